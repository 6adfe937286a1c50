/*
 * Assigns a ViewCartPresenter to a ViewCartFragment's viewCartPresenter field. It takes the value
 * from the provider held since construction when injectMembers runs, or from the caller when
 * injectViewCartPresenter is used directly.
 */
package tfl.com.cnhi.ui.cart.viewCart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewCartFragment_MembersInjector implements MembersInjector<ViewCartFragment> {
  private final Provider<ViewCartPresenter> viewCartPresenterProvider;

  public ViewCartFragment_MembersInjector(
      Provider<ViewCartPresenter> viewCartPresenterProvider) {
    this.viewCartPresenterProvider = viewCartPresenterProvider;
  }

  public static MembersInjector<ViewCartFragment> create(
      Provider<ViewCartPresenter> viewCartPresenterProvider) {
    return new ViewCartFragment_MembersInjector(viewCartPresenterProvider);
  }

  @Override
  public void injectMembers(ViewCartFragment instance) {
    injectViewCartPresenter(instance, viewCartPresenterProvider.get());
  }

  public static void injectViewCartPresenter(ViewCartFragment instance,
      ViewCartPresenter viewCartPresenter) {
    // The field is overwritten without any check, so a later injection replaces any presenter
    // already set.
    instance.viewCartPresenter = viewCartPresenter;
  }
}
