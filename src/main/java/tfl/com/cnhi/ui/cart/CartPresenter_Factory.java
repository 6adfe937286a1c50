/*
 * Hands out CartPresenter objects: create returns the one static factory, and its get builds a new
 * presenter on each call.
 */
package tfl.com.cnhi.ui.cart;

import dagger.internal.Factory;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private static final CartPresenter_Factory INSTANCE = new CartPresenter_Factory();

  @Override
  public CartPresenter get() {
    return new CartPresenter();
  }

  public static Factory<CartPresenter> create() {
    return INSTANCE;
  }
}
