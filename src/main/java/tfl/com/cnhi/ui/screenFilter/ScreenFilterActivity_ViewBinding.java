/*
 * Connects the screen filter activity's views to its handler methods and later detaches them. The
 * constructor looks up a title frame and three spinners by resource id under the source view. It
 * wires a click on the frame to gotoMechanicDashBoard and each spinner's item selection to
 * onZoneSelect, onRpmSelect or onStockSelect with the selected position. Each view is kept in a
 * field so that unbind, which may run only once after binding, can clear the target and every
 * listener.
 */
package tfl.com.cnhi.ui.screenFilter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class ScreenFilterActivity_ViewBinding implements Unbinder {
  private ScreenFilterActivity target;

  private View view2131296559;

  private View view2131296805;

  private View view2131296802;

  private View view2131296803;

  @UiThread
  public ScreenFilterActivity_ViewBinding(ScreenFilterActivity target) {
    // Uses the activity's window decor view as the lookup root, so the activity's content must
    // already be in place when this constructor runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenFilterActivity_ViewBinding(final ScreenFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source, and the quoted method name
    // only serves to describe the binding in that failure.
    view = Utils.findRequiredView(source, R.id.left_icon_frame_title, "method 'gotoMechanicDashBoard'");
    view2131296559 = view;
    // The debouncing listener ignores a click that follows another before the first has been
    // released, so a quick double tap runs gotoMechanicDashBoard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMechanicDashBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_zone, "method 'onZoneSelect'");
    view2131296805 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on, so selecting the third entry calls onZoneSelect(2);
        // the row view and id are dropped.
        target.onZoneSelect(p2);
      }

      // Losing the selection calls nothing on the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_rpm, "method 'onRpmSelect'");
    view2131296802 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onRpmSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_stock, "method 'onStockSelect'");
    view2131296803 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStockSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    ScreenFilterActivity target = this.target;
    // A null target means unbind already ran, and a second unbind is treated as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later unbind call fail at the check above.
    this.target = null;

    // Removing each listener drops the anonymous classes that capture the activity, so views that
    // outlive it no longer keep it reachable through them.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    ((AdapterView<?>) view2131296805).setOnItemSelectedListener(null);
    view2131296805 = null;
    ((AdapterView<?>) view2131296802).setOnItemSelectedListener(null);
    view2131296802 = null;
    ((AdapterView<?>) view2131296803).setOnItemSelectedListener(null);
    view2131296803 = null;
  }
}
