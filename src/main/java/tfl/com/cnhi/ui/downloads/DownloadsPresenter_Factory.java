/*
 * Gives Dagger one shared, stateless factory whose get returns a new DownloadsPresenter each time
 * it is called.
 */
package tfl.com.cnhi.ui.downloads;

import dagger.internal.Factory;

public final class DownloadsPresenter_Factory implements Factory<DownloadsPresenter> {
  private static final DownloadsPresenter_Factory INSTANCE = new DownloadsPresenter_Factory();

  @Override
  public DownloadsPresenter get() {
    return new DownloadsPresenter();
  }

  public static Factory<DownloadsPresenter> create() {
    return INSTANCE;
  }
}
