/*
 * Creates RedemptionPresenter objects with no dependencies: create returns the single static
 * INSTANCE, and get constructs a new presenter on each call.
 */
package tfl.com.cnhi.ui.redemption;

import dagger.internal.Factory;

public final class RedemptionPresenter_Factory implements Factory<RedemptionPresenter> {
  private static final RedemptionPresenter_Factory INSTANCE = new RedemptionPresenter_Factory();

  @Override
  public RedemptionPresenter get() {
    return new RedemptionPresenter();
  }

  public static Factory<RedemptionPresenter> create() {
    return INSTANCE;
  }
}
