/*
 * Attaches four listeners in a FilterActivity layout: clicks on btn_search and img_back_filter
 * call search and close, and item selection on spinner_zone and spinner_rpm calls onZoneSelected
 * and onRpmSelected. Each view is kept in its own field so that unbind can detach exactly the
 * listener it attached. unbind nulls target before anything else, so a second call throws
 * IllegalStateException.
 */
package tfl.com.cnhi.ui.homeScreen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View view2131296322;

  private View view2131296559;

  private View view2131296805;

  private View view2131296802;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_filter, "method 'close'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The spinner callback does not pass on the adapter, view, position or id, because
    // onZoneSelected takes no arguments.
    view = Utils.findRequiredView(source, R.id.spinner_zone, "method 'onZoneSelected'");
    view2131296805 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Android also reports the initial selection once the spinner is laid out, so this call
        // can happen without any user action.
        target.onZoneSelected();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_rpm, "method 'onRpmSelected'");
    view2131296802 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onRpmSelected();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // left to that view.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    ((AdapterView<?>) view2131296805).setOnItemSelectedListener(null);
    view2131296805 = null;
    ((AdapterView<?>) view2131296802).setOnItemSelectedListener(null);
    view2131296802 = null;
  }
}
