/*
 * Creates OrderPlacedPresenter objects through one shared factory: create returns the static
 * INSTANCE, and each get call constructs a new presenter.
 */
package tfl.com.cnhi.ui.cart.orderPlaced;

import dagger.internal.Factory;

public final class OrderPlacedPresenter_Factory implements Factory<OrderPlacedPresenter> {
  private static final OrderPlacedPresenter_Factory INSTANCE = new OrderPlacedPresenter_Factory();

  @Override
  public OrderPlacedPresenter get() {
    return new OrderPlacedPresenter();
  }

  public static Factory<OrderPlacedPresenter> create() {
    return INSTANCE;
  }
}
