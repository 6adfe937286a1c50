/*
 * Produces PartsCategoryPresenter objects for injection: the single static INSTANCE is what create
 * returns, and its get method creates a new presenter on every call.
 */
package tfl.com.cnhi.ui.partsCategory;

import dagger.internal.Factory;

public final class PartsCategoryPresenter_Factory implements Factory<PartsCategoryPresenter> {
  private static final PartsCategoryPresenter_Factory INSTANCE = new PartsCategoryPresenter_Factory();

  @Override
  public PartsCategoryPresenter get() {
    return new PartsCategoryPresenter();
  }

  public static Factory<PartsCategoryPresenter> create() {
    return INSTANCE;
  }
}
