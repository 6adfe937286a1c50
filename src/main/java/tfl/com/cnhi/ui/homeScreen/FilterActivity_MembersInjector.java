/*
 * Supplies a FilterActivity with a FilterPresenter from the screenFilter package. injectMembers
 * calls the stored provider once per injection, and the static injectPresenter writes the result
 * into the activity's presenter field.
 */
package tfl.com.cnhi.ui.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import tfl.com.cnhi.ui.screenFilter.FilterPresenter;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterPresenter> presenterProvider;

  public FilterActivity_MembersInjector(Provider<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilterActivity> create(Provider<FilterPresenter> presenterProvider) {
    return new FilterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FilterActivity instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
