/*
 * Sets MechanicsActivity's presenter field: injectMembers takes a value from the stored Provider
 * on every call and passes it to injectPresenter, which can also be called directly with an
 * existing presenter.
 */
package tfl.com.cnhi.ui.mechanics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MechanicsActivity_MembersInjector
    implements MembersInjector<MechanicsActivity> {
  private final Provider<MechanicsPresenter> presenterProvider;

  public MechanicsActivity_MembersInjector(Provider<MechanicsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MechanicsActivity> create(
      Provider<MechanicsPresenter> presenterProvider) {
    return new MechanicsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MechanicsActivity instance) {
    // No null check is made here; whatever get returns is stored.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MechanicsActivity instance,
      MechanicsPresenter presenter) {
    instance.presenter = presenter;
  }
}
