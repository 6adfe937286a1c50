/*
 * Wires seven views in a GenInfoFragment's layout to its methods. Four click targets call
 * openDatePicker, openAnniversaryDatePicker, openAddressFragment and opengeninfo, and three
 * AdapterView spinners forward the selected position to their handlers. The constructor finds each
 * view under source, keeps it in a field and attaches a listener. unbind later detaches every
 * listener and drops every reference, and it may run only once.
 */
package tfl.com.cnhi.ui.adduser.personalInformation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class GenInfoFragment_ViewBinding implements Unbinder {
  private GenInfoFragment target;

  private View view2131296341;

  private View view2131296345;

  private View view2131296350;

  private View view2131296346;

  private View view2131296805;

  private View view2131296802;

  private View view2131296804;

  @UiThread
  public GenInfoFragment_ViewBinding(final GenInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source holds no view with this id, and the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_DOB, "method 'openDatePicker$app_release'");
    view2131296341 = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier handled click is still
    // pending, so a quick double tap reaches openDatePicker$app_release once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_anniversary, "method 'openAnniversaryDatePicker$app_release'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAnniversaryDatePicker$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'openAddressFragment$app_release'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddressFragment$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'opengeninfo$app_release'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.opengeninfo$app_release();
      }
    });
    // The cast assumes the view with this id is an AdapterView, and any other view type fails here
    // with a ClassCastException.
    view = Utils.findRequiredView(source, R.id.spinner_zone, "method 'onZoneSelected'");
    view2131296805 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onZoneSelected(p2);
      }

      // When the selection is cleared nothing is called, so the fragment keeps the last zone
      // position it received.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_rpm, "method 'onRpmSelected'");
    view2131296802 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onRpmSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_stockiest, "method 'onStockiestSelected'");
    view2131296804 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStockiestSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled because the anonymous listeners capture
    // the final target parameter, and otherwise the views would keep the fragment reachable.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    ((AdapterView<?>) view2131296805).setOnItemSelectedListener(null);
    view2131296805 = null;
    ((AdapterView<?>) view2131296802).setOnItemSelectedListener(null);
    view2131296802 = null;
    ((AdapterView<?>) view2131296804).setOnItemSelectedListener(null);
    view2131296804 = null;
  }
}
