/*
 * Produces MechanicsPresenter instances; the single static factory holds no state, so create
 * returns it every time, while get constructs a new presenter on each call.
 */
package tfl.com.cnhi.ui.mechanics;

import dagger.internal.Factory;

public final class MechanicsPresenter_Factory implements Factory<MechanicsPresenter> {
  private static final MechanicsPresenter_Factory INSTANCE = new MechanicsPresenter_Factory();

  @Override
  public MechanicsPresenter get() {
    return new MechanicsPresenter();
  }

  public static Factory<MechanicsPresenter> create() {
    return INSTANCE;
  }
}
