/*
 * Puts a presenter into an AddCouponActivity's presenter field. create stores a Dagger Provider,
 * and injectMembers takes one presenter from it on each call. It passes that presenter to the
 * static injectPresenter, which assigns the field directly.
 */
package tfl.com.cnhi.ui.addUpi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCouponActivity_MembersInjector
    implements MembersInjector<AddCouponActivity> {
  private final Provider<AddCouponPresenter> presenterProvider;

  public AddCouponActivity_MembersInjector(Provider<AddCouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCouponActivity> create(
      Provider<AddCouponPresenter> presenterProvider) {
    return new AddCouponActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCouponActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddCouponActivity instance, AddCouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
