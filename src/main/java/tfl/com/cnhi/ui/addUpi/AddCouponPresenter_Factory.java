/*
 * Supplies AddCouponPresenter instances to Dagger: create returns one shared factory, and each get
 * call builds a new presenter with the no-argument constructor.
 */
package tfl.com.cnhi.ui.addUpi;

import dagger.internal.Factory;

public final class AddCouponPresenter_Factory implements Factory<AddCouponPresenter> {
  private static final AddCouponPresenter_Factory INSTANCE = new AddCouponPresenter_Factory();

  @Override
  public AddCouponPresenter get() {
    return new AddCouponPresenter();
  }

  public static Factory<AddCouponPresenter> create() {
    return INSTANCE;
  }
}
