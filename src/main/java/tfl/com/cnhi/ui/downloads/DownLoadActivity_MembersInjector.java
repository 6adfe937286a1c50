/*
 * Sets the presenter field of a DownLoadActivity from a DownloadsPresenter provider. injectMembers
 * fetches one presenter per call and routes it through the static injectPresenter, and the
 * provider is held without being invoked until injectMembers runs.
 */
package tfl.com.cnhi.ui.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownLoadActivity_MembersInjector implements MembersInjector<DownLoadActivity> {
  private final Provider<DownloadsPresenter> presenterProvider;

  public DownLoadActivity_MembersInjector(Provider<DownloadsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownLoadActivity> create(
      Provider<DownloadsPresenter> presenterProvider) {
    return new DownLoadActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownLoadActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DownLoadActivity instance, DownloadsPresenter presenter) {
    instance.presenter = presenter;
  }
}
