/*
 * Produces AddressPresenter objects for Dagger; create always returns the same static factory,
 * while get constructs a new presenter on each call.
 */
package tfl.com.cnhi.ui.adduser.address;

import dagger.internal.Factory;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private static final AddressPresenter_Factory INSTANCE = new AddressPresenter_Factory();

  @Override
  public AddressPresenter get() {
    return new AddressPresenter();
  }

  public static Factory<AddressPresenter> create() {
    return INSTANCE;
  }
}
