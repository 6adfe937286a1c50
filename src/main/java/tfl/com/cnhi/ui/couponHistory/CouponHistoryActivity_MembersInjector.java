/*
 * Fills the presenter field of a CouponHistoryActivity. injectMembers asks the stored provider for
 * a CouponPresenter and passes it to the static injectPresenter, which assigns the field directly.
 */
package tfl.com.cnhi.ui.couponHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponHistoryActivity_MembersInjector implements MembersInjector<CouponHistoryActivity> {
  private final Provider<CouponPresenter> presenterProvider;

  public CouponHistoryActivity_MembersInjector(Provider<CouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponHistoryActivity> create(
      Provider<CouponPresenter> presenterProvider) {
    return new CouponHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponHistoryActivity instance) {
    // The provider is queried on each call, not when the injector is built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponHistoryActivity instance, CouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
