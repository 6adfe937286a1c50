/*
 * Ties LoginActivity's sign-in button and forgot-password text view to its click methods through
 * debouncing listeners set in the constructor; unbind, allowed once per binding, removes both
 * listeners and drops the held references.
 */
package tfl.com.cnhi.ui.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a0076;

  private View view7f0a00cb;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the root for the id lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the string only names the bound
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "method 'onClickSignIn$app_release'");
    view7f0a0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForGotPasword, "method 'onClickForgotPassword$app_release'");
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0076.setOnClickListener(null);
    view7f0a0076 = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
  }
}
