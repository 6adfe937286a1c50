/*
 * Assigns the feedbackPresenter field of a FeedbackStatusActivity for Dagger. injectMembers draws
 * one FeedbackStatusPresenter from the provider kept at construction and passes it to the static
 * injectFeedbackPresenter, which writes the field. Because that method is static, a caller that
 * already holds a presenter can set the field without an injector instance.
 */
package tfl.com.cnhi.ui.feedbackStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackStatusActivity_MembersInjector implements MembersInjector<FeedbackStatusActivity> {
  private final Provider<FeedbackStatusPresenter> feedbackPresenterProvider;

  public FeedbackStatusActivity_MembersInjector(
      Provider<FeedbackStatusPresenter> feedbackPresenterProvider) {
    this.feedbackPresenterProvider = feedbackPresenterProvider;
  }

  public static MembersInjector<FeedbackStatusActivity> create(
      Provider<FeedbackStatusPresenter> feedbackPresenterProvider) {
    return new FeedbackStatusActivity_MembersInjector(feedbackPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackStatusActivity instance) {
    injectFeedbackPresenter(instance, feedbackPresenterProvider.get());
  }

  public static void injectFeedbackPresenter(FeedbackStatusActivity instance,
      FeedbackStatusPresenter feedbackPresenter) {
    instance.feedbackPresenter = feedbackPresenter;
  }
}
