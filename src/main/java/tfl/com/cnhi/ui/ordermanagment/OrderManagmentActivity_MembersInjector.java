/*
 * Assigns an OrderMangementPresenter to OrderManagmentActivity's presenter field; the provider
 * stored at construction is asked for a value on every injectMembers call, and injectPresenter
 * performs the plain field write.
 */
package tfl.com.cnhi.ui.ordermanagment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderManagmentActivity_MembersInjector
    implements MembersInjector<OrderManagmentActivity> {
  private final Provider<OrderMangementPresenter> presenterProvider;

  public OrderManagmentActivity_MembersInjector(
      Provider<OrderMangementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderManagmentActivity> create(
      Provider<OrderMangementPresenter> presenterProvider) {
    return new OrderManagmentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderManagmentActivity instance) {
    // The provider passed to create decides whether activities receive shared or separate
    // presenters.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderManagmentActivity instance,
      OrderMangementPresenter presenter) {
    instance.presenter = presenter;
  }
}
