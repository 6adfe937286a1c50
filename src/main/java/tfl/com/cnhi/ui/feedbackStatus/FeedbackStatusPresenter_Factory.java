/*
 * Serves FeedbackStatusPresenter to Dagger from one shared factory instance: create returns that
 * instance, and each get constructs a fresh presenter with no dependencies.
 */
package tfl.com.cnhi.ui.feedbackStatus;

import dagger.internal.Factory;

public final class FeedbackStatusPresenter_Factory implements Factory<FeedbackStatusPresenter> {
  private static final FeedbackStatusPresenter_Factory INSTANCE = new FeedbackStatusPresenter_Factory();

  @Override
  public FeedbackStatusPresenter get() {
    return new FeedbackStatusPresenter();
  }

  public static Factory<FeedbackStatusPresenter> create() {
    return INSTANCE;
  }
}
