/*
 * Injects a HomePresenter into a DashBoardPanIndiaActivity. injectMembers fetches one from the
 * provider captured by create or the constructor and assigns it through the static
 * injectPresenter. HomeActivity uses the same presenter type through its own injector, and each
 * activity receives whatever its own provider returns.
 */
package tfl.com.cnhi.ui.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashBoardPanIndiaActivity_MembersInjector implements MembersInjector<DashBoardPanIndiaActivity> {
  private final Provider<HomePresenter> presenterProvider;

  public DashBoardPanIndiaActivity_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashBoardPanIndiaActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new DashBoardPanIndiaActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DashBoardPanIndiaActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DashBoardPanIndiaActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
