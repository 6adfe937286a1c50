/*
 * Supplies RedemptionHistoryPresenter instances to Dagger through one shared, stateless factory:
 * create always returns that single INSTANCE, and each get call builds a new presenter.
 */
package tfl.com.cnhi.ui.cashRedemptionHistory;

import dagger.internal.Factory;

public final class RedemptionHistoryPresenter_Factory implements Factory<RedemptionHistoryPresenter> {
  private static final RedemptionHistoryPresenter_Factory INSTANCE = new RedemptionHistoryPresenter_Factory();

  @Override
  public RedemptionHistoryPresenter get() {
    return new RedemptionHistoryPresenter();
  }

  public static Factory<RedemptionHistoryPresenter> create() {
    return INSTANCE;
  }
}
