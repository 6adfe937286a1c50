/*
 * Attaches debouncing click listeners to two buttons in a FirmFragment layout with ButterKnife.
 * Each view is kept in a field so that unbind can remove the listeners and clear the references.
 */
package tfl.com.cnhi.ui.adduser.firmInformation;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class FirmFragment_ViewBinding implements Unbinder {
  private FirmFragment target;

  private View address2View;

  private View busiInfoView;

  @UiThread
  public FirmFragment_ViewBinding(FirmFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit_firm, "method 'openAddress2Fragment$app_release'");
    address2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddress2Fragment$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_firm_info, "method 'openBusiInfo$app_release'");
    busiInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBusiInfo$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    address2View.setOnClickListener(null);
    address2View = null;
    busiInfoView.setOnClickListener(null);
    busiInfoView = null;
  }
}
