/*
 * Hands out one shared factory through create, and each get call builds a new ProfilePresenter
 * with no arguments.
 */
package tfl.com.cnhi.ui.profile;

import dagger.internal.Factory;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private static final ProfilePresenter_Factory INSTANCE = new ProfilePresenter_Factory();

  @Override
  public ProfilePresenter get() {
    return new ProfilePresenter();
  }

  public static Factory<ProfilePresenter> create() {
    return INSTANCE;
  }
}
