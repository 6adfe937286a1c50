/*
 * Fills the cartPresenter field of a CartActivity. injectMembers asks the stored provider on every
 * run, so whether activities share one presenter depends on that provider, and injectCartPresenter
 * does the field write directly.
 */
package tfl.com.cnhi.ui.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartActivity_MembersInjector implements MembersInjector<CartActivity> {
  private final Provider<CartPresenter> cartPresenterProvider;

  public CartActivity_MembersInjector(Provider<CartPresenter> cartPresenterProvider) {
    this.cartPresenterProvider = cartPresenterProvider;
  }

  public static MembersInjector<CartActivity> create(Provider<CartPresenter> cartPresenterProvider) {
    return new CartActivity_MembersInjector(cartPresenterProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    injectCartPresenter(instance, cartPresenterProvider.get());
  }

  public static void injectCartPresenter(CartActivity instance, CartPresenter cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }
}
