/*
 * Produces ShareFeedbackPresenter instances without dependencies: create returns the one static
 * factory held in INSTANCE, and every get builds a new presenter.
 */
package tfl.com.cnhi.ui.shareFeedback;

import dagger.internal.Factory;

public final class ShareFeedbackPresenter_Factory implements Factory<ShareFeedbackPresenter> {
  private static final ShareFeedbackPresenter_Factory INSTANCE = new ShareFeedbackPresenter_Factory();

  @Override
  public ShareFeedbackPresenter get() {
    return new ShareFeedbackPresenter();
  }

  public static Factory<ShareFeedbackPresenter> create() {
    return INSTANCE;
  }
}
