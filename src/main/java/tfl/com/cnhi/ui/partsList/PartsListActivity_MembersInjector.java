/*
 * Fills the partsListPresenter field of a PartsListActivity with a presenter taken from the
 * provider held since construction. injectMembers asks that provider for one instance per call,
 * and the static injectPartsListPresenter writes a given presenter straight into the field without
 * using any provider.
 */
package tfl.com.cnhi.ui.partsList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsListActivity_MembersInjector implements MembersInjector<PartsListActivity> {
  private final Provider<PartsListPresenter> partsListPresenterProvider;

  public PartsListActivity_MembersInjector(Provider<PartsListPresenter> partsListPresenterProvider) {
    this.partsListPresenterProvider = partsListPresenterProvider;
  }

  public static MembersInjector<PartsListActivity> create(
      Provider<PartsListPresenter> partsListPresenterProvider) {
    return new PartsListActivity_MembersInjector(partsListPresenterProvider);
  }

  @Override
  public void injectMembers(PartsListActivity instance) {
    injectPartsListPresenter(instance, partsListPresenterProvider.get());
  }

  public static void injectPartsListPresenter(
      PartsListActivity instance, PartsListPresenter partsListPresenter) {
    instance.partsListPresenter = partsListPresenter;
  }
}
