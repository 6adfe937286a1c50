/*
 * Supplies GenInfoPresenter objects: create returns one shared factory, and each get call builds a
 * new presenter.
 */
package tfl.com.cnhi.ui.adduser.personalInformation;

import dagger.internal.Factory;

public final class GenInfoPresenter_Factory implements Factory<GenInfoPresenter> {
  private static final GenInfoPresenter_Factory INSTANCE = new GenInfoPresenter_Factory();

  @Override
  public GenInfoPresenter get() {
    return new GenInfoPresenter();
  }

  public static Factory<GenInfoPresenter> create() {
    return INSTANCE;
  }
}
