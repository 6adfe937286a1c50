/*
 * Gives a TermsAndConditionsActivity its presenter. The injector keeps a
 * TermsAndConditionsPresenter provider, and each injectMembers call takes one presenter from it
 * and stores it through the static injectPresenter. Calling injectMembers twice replaces the field
 * with whatever the provider returns the second time.
 */
package tfl.com.cnhi.ui.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsActivity_MembersInjector implements MembersInjector<TermsAndConditionsActivity> {
  private final Provider<TermsAndConditionsPresenter> presenterProvider;

  public TermsAndConditionsActivity_MembersInjector(
      Provider<TermsAndConditionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermsAndConditionsActivity> create(
      Provider<TermsAndConditionsPresenter> presenterProvider) {
    return new TermsAndConditionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TermsAndConditionsActivity instance,
      TermsAndConditionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
