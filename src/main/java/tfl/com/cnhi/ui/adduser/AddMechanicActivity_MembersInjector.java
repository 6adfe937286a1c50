/*
 * Assigns an AddMechanicPresenter to an AddMechanicActivity's presenter field. create stores the
 * Dagger Provider, and injectMembers takes one presenter from it per call and passes it to the
 * static injectPresenter, which can also be called directly with a ready presenter.
 */
package tfl.com.cnhi.ui.adduser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMechanicActivity_MembersInjector
    implements MembersInjector<AddMechanicActivity> {
  private final Provider<AddMechanicPresenter> presenterProvider;

  public AddMechanicActivity_MembersInjector(Provider<AddMechanicPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMechanicActivity> create(
      Provider<AddMechanicPresenter> presenterProvider) {
    return new AddMechanicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddMechanicActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddMechanicActivity instance, AddMechanicPresenter presenter) {
    instance.presenter = presenter;
  }
}
