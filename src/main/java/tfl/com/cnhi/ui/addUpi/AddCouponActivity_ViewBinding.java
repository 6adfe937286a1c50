/*
 * Connects three buttons in an AddCouponActivity layout to the activity's methods through
 * ButterKnife. The constructor finds each view by id, keeps it in a field and attaches a
 * debouncing click listener that calls the activity. unbind later detaches those listeners and
 * drops every reference.
 */
package tfl.com.cnhi.ui.addUpi;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class AddCouponActivity_ViewBinding implements Unbinder {
  private AddCouponActivity target;

  private View barcodeView;

  private View addUpiView;

  private View submitUpiView;

  @UiThread
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    // This one-argument form searches the activity's whole window decor view, so each id below may
    // sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its error message names the quoted method,
    // so a layout missing this button fails here.
    view = Utils.findRequiredView(source, R.id.bt_scan, "method 'onClickBarcode$app_release'");
    barcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarcode$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_upi, "method 'addCoupons$app_release'");
    addUpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCoupons$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitUPI, "method 'onClickSubmitUpi$app_release'");
    submitUpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitUpi$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is cleared on the first one; after that, removing the
    // listeners stops the buttons from calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    barcodeView.setOnClickListener(null);
    barcodeView = null;
    addUpiView.setOnClickListener(null);
    addUpiView = null;
    submitUpiView.setOnClickListener(null);
    submitUpiView = null;
  }
}
