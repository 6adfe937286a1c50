/*
 * Supplies PartsListPresenter instances: create returns one shared factory object, and its get
 * builds a fresh presenter with the no-argument constructor each time.
 */
package tfl.com.cnhi.ui.partsList;

import dagger.internal.Factory;

public final class PartsListPresenter_Factory implements Factory<PartsListPresenter> {
  private static final PartsListPresenter_Factory INSTANCE = new PartsListPresenter_Factory();

  @Override
  public PartsListPresenter get() {
    return new PartsListPresenter();
  }

  public static Factory<PartsListPresenter> create() {
    return INSTANCE;
  }
}
