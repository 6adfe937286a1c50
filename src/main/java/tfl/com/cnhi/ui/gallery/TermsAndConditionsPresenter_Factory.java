/*
 * Provides TermsAndConditionsPresenter to Dagger through a single shared factory: create always
 * returns INSTANCE, and get builds a new presenter on every call.
 */
package tfl.com.cnhi.ui.gallery;

import dagger.internal.Factory;

public final class TermsAndConditionsPresenter_Factory implements Factory<TermsAndConditionsPresenter> {
  private static final TermsAndConditionsPresenter_Factory INSTANCE = new TermsAndConditionsPresenter_Factory();

  @Override
  public TermsAndConditionsPresenter get() {
    return new TermsAndConditionsPresenter();
  }

  public static Factory<TermsAndConditionsPresenter> create() {
    return INSTANCE;
  }
}
