/*
 * Binds two image views of a DashBoardPanIndiaActivity layout to click handlers: img_filte_new
 * calls gotoFilterScreen and img_add_user calls addUser. Each view is fetched, kept in a field and
 * given a debouncing listener. unbind clears the target first, so a repeated call fails fast, then
 * detaches both listeners and nulls the fields.
 */
package tfl.com.cnhi.ui.homeScreen;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class DashBoardPanIndiaActivity_ViewBinding implements Unbinder {
  private DashBoardPanIndiaActivity target;

  private View view2131296560;

  private View view2131296558;

  @UiThread
  public DashBoardPanIndiaActivity_ViewBinding(DashBoardPanIndiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardPanIndiaActivity_ViewBinding(final DashBoardPanIndiaActivity target,
      View source) {
    this.target = target;

    View view;
    // The single local view is reused for both lookups, so each result must be copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.img_filte_new, "method 'gotoFilterScreen'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFilterScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_user, "method 'addUser'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUser();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
  }
}
