/*
 * Injects PartsCategoryActivity's partsCategoryPresenter field. injectMembers asks the stored
 * Provider for one presenter each time it runs and passes it to injectPartsCategoryPresenter, a
 * static method that other code can also call to set the field without a provider.
 */
package tfl.com.cnhi.ui.partsCategory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsCategoryActivity_MembersInjector
    implements MembersInjector<PartsCategoryActivity> {
  private final Provider<PartsCategoryPresenter> partsCategoryPresenterProvider;

  public PartsCategoryActivity_MembersInjector(
      Provider<PartsCategoryPresenter> partsCategoryPresenterProvider) {
    this.partsCategoryPresenterProvider = partsCategoryPresenterProvider;
  }

  public static MembersInjector<PartsCategoryActivity> create(
      Provider<PartsCategoryPresenter> partsCategoryPresenterProvider) {
    return new PartsCategoryActivity_MembersInjector(partsCategoryPresenterProvider);
  }

  @Override
  public void injectMembers(PartsCategoryActivity instance) {
    // The provider is consulted here rather than at construction, so the injector can exist before
    // any presenter does.
    injectPartsCategoryPresenter(instance, partsCategoryPresenterProvider.get());
  }

  public static void injectPartsCategoryPresenter(PartsCategoryActivity instance,
      PartsCategoryPresenter partsCategoryPresenter) {
    instance.partsCategoryPresenter = partsCategoryPresenter;
  }
}
