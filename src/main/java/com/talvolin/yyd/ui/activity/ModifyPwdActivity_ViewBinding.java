/*
 * Connects ModifyPwdActivity's four fields and its OK button to views found in the source view,
 * and undoes this on unbind. The OK button gets a DebouncingOnClickListener that forwards to the
 * activity's onClick, so rapid repeat taps are dropped. unbind nulls every field and the target,
 * so a second call throws IllegalStateException.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View btnOkView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd1, "field 'mEtNewPwd1'", EditText.class);
    target.mEtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd2, "field 'mEtNewPwd2'", EditText.class);
    // The "method 'onClick'" text names the missing binding in the exception thrown when btn_ok is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTtb = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd1 = null;
    target.mEtNewPwd2 = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
