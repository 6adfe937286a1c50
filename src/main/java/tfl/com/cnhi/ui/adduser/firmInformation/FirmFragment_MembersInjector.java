/*
 * Sets a FirmFragment's presenter field. create keeps the given Dagger Provider, and injectMembers
 * fetches a presenter from it on each call. The static injectPresenter performs the direct field
 * assignment.
 */
package tfl.com.cnhi.ui.adduser.firmInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmFragment_MembersInjector implements MembersInjector<FirmFragment> {
  private final Provider<FirmPresenter> presenterProvider;

  public FirmFragment_MembersInjector(Provider<FirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirmFragment> create(Provider<FirmPresenter> presenterProvider) {
    return new FirmFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FirmFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FirmFragment instance, FirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
