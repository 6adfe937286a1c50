/*
 * Injects a BusinessInfoPresenter into a BusinessInfoFragment. create wraps the Dagger Provider in
 * a new injector, and injectMembers requests one presenter from the provider per call and forwards
 * it. The static injectPresenter writes the fragment's presenter field, replacing any earlier
 * value.
 */
package tfl.com.cnhi.ui.adduser.businessInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessInfoFragment_MembersInjector
    implements MembersInjector<BusinessInfoFragment> {
  private final Provider<BusinessInfoPresenter> presenterProvider;

  public BusinessInfoFragment_MembersInjector(Provider<BusinessInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessInfoFragment> create(
      Provider<BusinessInfoPresenter> presenterProvider) {
    return new BusinessInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusinessInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      BusinessInfoFragment instance, BusinessInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
