/*
 * Gives Dagger AddMechanicPresenter objects: create hands back the single static factory, and get
 * makes a fresh no-argument presenter on each call.
 */
package tfl.com.cnhi.ui.adduser;

import dagger.internal.Factory;

public final class AddMechanicPresenter_Factory implements Factory<AddMechanicPresenter> {
  private static final AddMechanicPresenter_Factory INSTANCE = new AddMechanicPresenter_Factory();

  @Override
  public AddMechanicPresenter get() {
    return new AddMechanicPresenter();
  }

  public static Factory<AddMechanicPresenter> create() {
    return INSTANCE;
  }
}
