/*
 * Connects three buttons of the order-management screen to OrderManagmentActivity methods:
 * add-list, submit and search clicks are routed through debouncing listeners set in the
 * constructor, and unbind removes all three listeners and drops the references. The three view
 * fields keep the found views so unbind can reach them without another lookup.
 */
package tfl.com.cnhi.ui.ordermanagment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class OrderManagmentActivity_ViewBinding implements Unbinder {
  private OrderManagmentActivity target;

  private View view7f0a0075;

  private View view7f0a0152;

  private View view7f0a0097;

  @UiThread
  public OrderManagmentActivity_ViewBinding(OrderManagmentActivity target) {
    // Uses the activity's window decor view as the lookup root, so the content view must already
    // be set when this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagmentActivity_ViewBinding(final OrderManagmentActivity target, View source) {
    this.target = target;

    View view;
    // If any id is missing the constructor throws partway, leaving listeners already set on
    // earlier views attached.
    view = Utils.findRequiredView(source, R.id.btn_add_list, "method 'addList$app_release'");
    view7f0a0075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addList$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitOrder$app_release'");
    view7f0a0152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'serachFilter$app_release'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serachFilter$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works once; calling it again throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;
    view7f0a0152.setOnClickListener(null);
    view7f0a0152 = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
  }
}
