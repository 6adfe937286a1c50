/*
 * Sets orderPlacedPresenter on an OrderPlacedFragment. injectMembers takes one value from the
 * provider given at construction and passes it to the static injectOrderPlacedPresenter, which
 * callers holding a presenter can also use directly.
 */
package tfl.com.cnhi.ui.cart.orderPlaced;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPlacedFragment_MembersInjector implements MembersInjector<OrderPlacedFragment> {
  private final Provider<OrderPlacedPresenter> orderPlacedPresenterProvider;

  public OrderPlacedFragment_MembersInjector(
      Provider<OrderPlacedPresenter> orderPlacedPresenterProvider) {
    this.orderPlacedPresenterProvider = orderPlacedPresenterProvider;
  }

  public static MembersInjector<OrderPlacedFragment> create(
      Provider<OrderPlacedPresenter> orderPlacedPresenterProvider) {
    return new OrderPlacedFragment_MembersInjector(orderPlacedPresenterProvider);
  }

  @Override
  public void injectMembers(OrderPlacedFragment instance) {
    // get is called on every injection, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns next.
    injectOrderPlacedPresenter(instance, orderPlacedPresenterProvider.get());
  }

  public static void injectOrderPlacedPresenter(OrderPlacedFragment instance,
      OrderPlacedPresenter orderPlacedPresenter) {
    instance.orderPlacedPresenter = orderPlacedPresenter;
  }
}
