/*
 * Fills the presenter field of a CashRedemptionHistoryActivity for Dagger. injectMembers pulls one
 * RedemptionHistoryPresenter from the stored provider and hands it to injectPresenter, which
 * writes the field directly. The provider is called again on every injection, so whether
 * activities share a presenter depends on the provider passed to create.
 */
package tfl.com.cnhi.ui.cashRedemptionHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashRedemptionHistoryActivity_MembersInjector implements MembersInjector<CashRedemptionHistoryActivity> {
  private final Provider<RedemptionHistoryPresenter> presenterProvider;

  public CashRedemptionHistoryActivity_MembersInjector(
      Provider<RedemptionHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashRedemptionHistoryActivity> create(
      Provider<RedemptionHistoryPresenter> presenterProvider) {
    return new CashRedemptionHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashRedemptionHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CashRedemptionHistoryActivity instance, RedemptionHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
