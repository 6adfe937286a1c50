/*
 * Produces ViewCartPresenter objects: create returns one static factory, and each call to its get
 * builds a new presenter with the no-argument constructor.
 */
package tfl.com.cnhi.ui.cart.viewCart;

import dagger.internal.Factory;

public final class ViewCartPresenter_Factory implements Factory<ViewCartPresenter> {
  private static final ViewCartPresenter_Factory INSTANCE = new ViewCartPresenter_Factory();

  @Override
  public ViewCartPresenter get() {
    return new ViewCartPresenter();
  }

  public static Factory<ViewCartPresenter> create() {
    return INSTANCE;
  }
}
