/*
 * Supplies a ScreenFilterActivity with its presenter field, which is typed FilterPresenter rather
 * than a presenter named after the activity. injectMembers fetches one instance from the stored
 * provider and passes it to injectPresenter, which assigns it directly to the field.
 */
package tfl.com.cnhi.ui.screenFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenFilterActivity_MembersInjector implements MembersInjector<ScreenFilterActivity> {
  private final Provider<FilterPresenter> presenterProvider;

  public ScreenFilterActivity_MembersInjector(Provider<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScreenFilterActivity> create(
      Provider<FilterPresenter> presenterProvider) {
    return new ScreenFilterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScreenFilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScreenFilterActivity instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
