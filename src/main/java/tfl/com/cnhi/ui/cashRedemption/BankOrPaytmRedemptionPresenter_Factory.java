/*
 * Provides BankOrPaytmRedemptionPresenter objects: create returns the one static INSTANCE of this
 * factory, and each get call on it constructs a new presenter with no arguments.
 */
package tfl.com.cnhi.ui.cashRedemption;

import dagger.internal.Factory;

public final class BankOrPaytmRedemptionPresenter_Factory implements Factory<BankOrPaytmRedemptionPresenter> {
  private static final BankOrPaytmRedemptionPresenter_Factory INSTANCE = new BankOrPaytmRedemptionPresenter_Factory();

  @Override
  public BankOrPaytmRedemptionPresenter get() {
    return new BankOrPaytmRedemptionPresenter();
  }

  public static Factory<BankOrPaytmRedemptionPresenter> create() {
    return INSTANCE;
  }
}
