/*
 * Lets Dagger obtain BusinessInfoPresenter instances: create returns the one static factory
 * object, and every get call builds a new presenter through its no-argument constructor.
 */
package tfl.com.cnhi.ui.adduser.businessInformation;

import dagger.internal.Factory;

public final class BusinessInfoPresenter_Factory implements Factory<BusinessInfoPresenter> {
  private static final BusinessInfoPresenter_Factory INSTANCE = new BusinessInfoPresenter_Factory();

  @Override
  public BusinessInfoPresenter get() {
    return new BusinessInfoPresenter();
  }

  public static Factory<BusinessInfoPresenter> create() {
    return INSTANCE;
  }
}
