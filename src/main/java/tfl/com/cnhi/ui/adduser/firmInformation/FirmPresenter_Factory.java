/*
 * Supplies FirmPresenter objects to Dagger: create returns a shared static factory, and get makes
 * a new presenter on each call.
 */
package tfl.com.cnhi.ui.adduser.firmInformation;

import dagger.internal.Factory;

public final class FirmPresenter_Factory implements Factory<FirmPresenter> {
  private static final FirmPresenter_Factory INSTANCE = new FirmPresenter_Factory();

  @Override
  public FirmPresenter get() {
    return new FirmPresenter();
  }

  public static Factory<FirmPresenter> create() {
    return INSTANCE;
  }
}
