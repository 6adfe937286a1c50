/*
 * Gives a BankOrPaytmRedemptionActivity its bankOrPaytmRedemptionPresenter. The provider passed to
 * the constructor or to create is kept and asked once per injectMembers call. The result goes
 * through the static setter, which writes the field directly.
 */
package tfl.com.cnhi.ui.cashRedemption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankOrPaytmRedemptionActivity_MembersInjector implements MembersInjector<BankOrPaytmRedemptionActivity> {
  private final Provider<BankOrPaytmRedemptionPresenter> bankOrPaytmRedemptionPresenterProvider;

  public BankOrPaytmRedemptionActivity_MembersInjector(
      Provider<BankOrPaytmRedemptionPresenter> bankOrPaytmRedemptionPresenterProvider) {
    this.bankOrPaytmRedemptionPresenterProvider = bankOrPaytmRedemptionPresenterProvider;
  }

  public static MembersInjector<BankOrPaytmRedemptionActivity> create(
      Provider<BankOrPaytmRedemptionPresenter> bankOrPaytmRedemptionPresenterProvider) {
    return new BankOrPaytmRedemptionActivity_MembersInjector(bankOrPaytmRedemptionPresenterProvider);
  }

  @Override
  public void injectMembers(BankOrPaytmRedemptionActivity instance) {
    // Because get runs on every call, injecting the same activity again may give it a different
    // presenter.
    injectBankOrPaytmRedemptionPresenter(instance, bankOrPaytmRedemptionPresenterProvider.get());
  }

  public static void injectBankOrPaytmRedemptionPresenter(
      BankOrPaytmRedemptionActivity instance,
      BankOrPaytmRedemptionPresenter bankOrPaytmRedemptionPresenter) {
    // There is no null check here, so a null presenter from the provider is stored as it is.
    instance.bankOrPaytmRedemptionPresenter = bankOrPaytmRedemptionPresenter;
  }
}
