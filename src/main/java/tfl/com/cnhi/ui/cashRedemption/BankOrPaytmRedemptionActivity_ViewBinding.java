/*
 * Connects the redeem button in a BankOrPaytmRedemptionActivity to redeemCash$app_release through
 * a debouncing click listener, and unbind removes that link again; unbind can run only once.
 */
package tfl.com.cnhi.ui.cashRedemption;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class BankOrPaytmRedemptionActivity_ViewBinding implements Unbinder {
  private BankOrPaytmRedemptionActivity target;

  private View view2131296332;

  @UiThread
  public BankOrPaytmRedemptionActivity_ViewBinding(BankOrPaytmRedemptionActivity target) {
    // The window's decor view is the search root, so the button must already be in the activity's
    // content view when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankOrPaytmRedemptionActivity_ViewBinding(final BankOrPaytmRedemptionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_redeem_cash, "method 'redeemCash$app_release'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemCash$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captures target, so it is cleared to stop the button from keeping the activity
    // reachable.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
