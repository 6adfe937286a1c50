/*
 * Wires two views of a TermsAndConditionsActivity layout to its methods: a click on btn_proceed
 * calls onProceed$app_release, and selecting an item in the sp_language spinner calls
 * onSelectLanguage$app_release. The constructor looks up and stores each view before attaching its
 * listener. unbind removes both listeners and clears every reference, and it throws if called
 * again.
 */
package tfl.com.cnhi.ui.gallery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  private View view2131296353;

  private View view2131296794;

  @UiThread
  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndConditionsActivity_ViewBinding(final TermsAndConditionsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onProceed$app_release'");
    view2131296353 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onProceed$app_release once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceed$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_language, "method 'onSelectLanguage$app_release'");
    view2131296794 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSelectLanguage$app_release();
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

    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    ((AdapterView<?>) view2131296794).setOnItemSelectedListener(null);
    view2131296794 = null;
  }
}
