/*
 * Hands out OrderMangementPresenter objects: create returns the shared field-free INSTANCE, and
 * each get call builds and returns a new presenter through the no-argument constructor.
 */
package tfl.com.cnhi.ui.ordermanagment;

import dagger.internal.Factory;

public final class OrderMangementPresenter_Factory implements Factory<OrderMangementPresenter> {
  private static final OrderMangementPresenter_Factory INSTANCE = new OrderMangementPresenter_Factory();

  @Override
  public OrderMangementPresenter get() {
    return new OrderMangementPresenter();
  }

  public static Factory<OrderMangementPresenter> create() {
    return INSTANCE;
  }
}
