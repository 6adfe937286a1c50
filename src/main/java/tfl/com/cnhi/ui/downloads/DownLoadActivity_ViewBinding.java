/*
 * Connects the spCatagory spinner in a DownLoadActivity layout to its select$app_release method
 * under ButterKnife's Unbinder contract. The constructor looks up the view, keeps it in a field
 * and attaches an item-selected listener. unbind detaches that listener, drops both references and
 * may run only once.
 */
package tfl.com.cnhi.ui.downloads;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class DownLoadActivity_ViewBinding implements Unbinder {
  private DownLoadActivity target;

  private View view2131296789;

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadActivity_ViewBinding(final DownLoadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without this spinner
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.spCatagory, "method 'select$app_release'");
    view2131296789 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.select$app_release();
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

    ((AdapterView<?>) view2131296789).setOnItemSelectedListener(null);
    view2131296789 = null;
  }
}
