/*
 * Puts an OrderHistoryPresenter into OrderHistoryActivity's presenter field: injectMembers fetches
 * a presenter from the provider given at construction and leaves the assignment to
 * injectPresenter.
 */
package tfl.com.cnhi.ui.orderHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryActivity_MembersInjector
    implements MembersInjector<OrderHistoryActivity> {
  private final Provider<OrderHistoryPresenter> presenterProvider;

  public OrderHistoryActivity_MembersInjector(Provider<OrderHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderHistoryActivity> create(
      Provider<OrderHistoryPresenter> presenterProvider) {
    return new OrderHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderHistoryActivity instance,
      OrderHistoryPresenter presenter) {
    // The field is written directly from this class, so it must not be private in
    // OrderHistoryActivity.
    instance.presenter = presenter;
  }
}
