/*
 * Injects a ShareFeedbackPresenter into the shareFeedbackPresenter field of a
 * ShareFeedbackActivity. A single provider is stored at construction and reused across calls. Each
 * injectMembers call requests one presenter from it and passes it to the static
 * injectShareFeedbackPresenter, which a caller can also use directly when a presenter is already
 * at hand, without going through a provider.
 */
package tfl.com.cnhi.ui.shareFeedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFeedbackActivity_MembersInjector implements MembersInjector<ShareFeedbackActivity> {
  private final Provider<ShareFeedbackPresenter> shareFeedbackPresenterProvider;

  public ShareFeedbackActivity_MembersInjector(
      Provider<ShareFeedbackPresenter> shareFeedbackPresenterProvider) {
    this.shareFeedbackPresenterProvider = shareFeedbackPresenterProvider;
  }

  public static MembersInjector<ShareFeedbackActivity> create(
      Provider<ShareFeedbackPresenter> shareFeedbackPresenterProvider) {
    return new ShareFeedbackActivity_MembersInjector(shareFeedbackPresenterProvider);
  }

  @Override
  public void injectMembers(ShareFeedbackActivity instance) {
    injectShareFeedbackPresenter(instance, shareFeedbackPresenterProvider.get());
  }

  public static void injectShareFeedbackPresenter(
      ShareFeedbackActivity instance, ShareFeedbackPresenter shareFeedbackPresenter) {
    instance.shareFeedbackPresenter = shareFeedbackPresenter;
  }
}
