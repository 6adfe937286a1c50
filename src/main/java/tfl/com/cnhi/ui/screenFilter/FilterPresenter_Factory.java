/*
 * Builds FilterPresenter objects: create always returns the same static factory, whose get makes a
 * new presenter per call.
 */
package tfl.com.cnhi.ui.screenFilter;

import dagger.internal.Factory;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private static final FilterPresenter_Factory INSTANCE = new FilterPresenter_Factory();

  @Override
  public FilterPresenter get() {
    return new FilterPresenter();
  }

  public static Factory<FilterPresenter> create() {
    return INSTANCE;
  }
}
