/*
 * Keeps one shared factory for Dagger: create returns it, and every get call constructs a separate
 * HomePresenter.
 */
package tfl.com.cnhi.ui.homeScreen;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();

  @Override
  public HomePresenter get() {
    return new HomePresenter();
  }

  public static Factory<HomePresenter> create() {
    return INSTANCE;
  }
}
