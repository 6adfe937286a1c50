/*
 * Creates NewProfilePresenter objects: the shared INSTANCE returned by create carries no fields,
 * and every get call returns a newly constructed presenter.
 */
package tfl.com.cnhi.ui.newProfile;

import dagger.internal.Factory;

public final class NewProfilePresenter_Factory implements Factory<NewProfilePresenter> {
  private static final NewProfilePresenter_Factory INSTANCE = new NewProfilePresenter_Factory();

  @Override
  public NewProfilePresenter get() {
    return new NewProfilePresenter();
  }

  public static Factory<NewProfilePresenter> create() {
    return INSTANCE;
  }
}
