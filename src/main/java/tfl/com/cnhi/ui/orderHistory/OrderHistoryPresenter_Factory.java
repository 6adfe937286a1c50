/*
 * Builds OrderHistoryPresenter values: create returns the one static factory, and each get call
 * constructs a separate presenter with the no-argument constructor.
 */
package tfl.com.cnhi.ui.orderHistory;

import dagger.internal.Factory;

public final class OrderHistoryPresenter_Factory implements Factory<OrderHistoryPresenter> {
  private static final OrderHistoryPresenter_Factory INSTANCE = new OrderHistoryPresenter_Factory();

  @Override
  public OrderHistoryPresenter get() {
    return new OrderHistoryPresenter();
  }

  public static Factory<OrderHistoryPresenter> create() {
    return INSTANCE;
  }
}
