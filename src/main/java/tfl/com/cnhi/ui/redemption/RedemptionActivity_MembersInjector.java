/*
 * Injects a RedemptionPresenter into the redemptionPresenter field of a RedemptionActivity. The
 * provider is fixed at construction, and create is only a static wrapper around the constructor.
 * injectMembers calls the provider's get once per call and forwards the result to
 * injectRedemptionPresenter, whose plain assignment overwrites any presenter the field held
 * before.
 */
package tfl.com.cnhi.ui.redemption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedemptionActivity_MembersInjector implements MembersInjector<RedemptionActivity> {
  private final Provider<RedemptionPresenter> redemptionPresenterProvider;

  public RedemptionActivity_MembersInjector(
      Provider<RedemptionPresenter> redemptionPresenterProvider) {
    this.redemptionPresenterProvider = redemptionPresenterProvider;
  }

  public static MembersInjector<RedemptionActivity> create(
      Provider<RedemptionPresenter> redemptionPresenterProvider) {
    return new RedemptionActivity_MembersInjector(redemptionPresenterProvider);
  }

  @Override
  public void injectMembers(RedemptionActivity instance) {
    injectRedemptionPresenter(instance, redemptionPresenterProvider.get());
  }

  public static void injectRedemptionPresenter(
      RedemptionActivity instance, RedemptionPresenter redemptionPresenter) {
    instance.redemptionPresenter = redemptionPresenter;
  }
}
