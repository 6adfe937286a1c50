/*
 * Hands Dagger a single shared factory whose get builds a new CouponPresenter on every call, with
 * no arguments or cached state.
 */
package tfl.com.cnhi.ui.couponHistory;

import dagger.internal.Factory;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private static final CouponPresenter_Factory INSTANCE = new CouponPresenter_Factory();

  @Override
  public CouponPresenter get() {
    return new CouponPresenter();
  }

  public static Factory<CouponPresenter> create() {
    return INSTANCE;
  }
}
