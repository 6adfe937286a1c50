/*
 * Injects NewProfileActivity's newProfilePresenter field. The constructor or create stores a
 * Provider; injectMembers then pulls one presenter from it per call and assigns it through the
 * static injectNewProfilePresenter, which writes the field without further checks.
 */
package tfl.com.cnhi.ui.newProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewProfileActivity_MembersInjector
    implements MembersInjector<NewProfileActivity> {
  private final Provider<NewProfilePresenter> newProfilePresenterProvider;

  public NewProfileActivity_MembersInjector(
      Provider<NewProfilePresenter> newProfilePresenterProvider) {
    this.newProfilePresenterProvider = newProfilePresenterProvider;
  }

  public static MembersInjector<NewProfileActivity> create(
      Provider<NewProfilePresenter> newProfilePresenterProvider) {
    return new NewProfileActivity_MembersInjector(newProfilePresenterProvider);
  }

  @Override
  public void injectMembers(NewProfileActivity instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns next.
    injectNewProfilePresenter(instance, newProfilePresenterProvider.get());
  }

  public static void injectNewProfilePresenter(NewProfileActivity instance,
      NewProfilePresenter newProfilePresenter) {
    instance.newProfilePresenter = newProfilePresenter;
  }
}
