/*
 * Wires ForgetActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id and stores it on the target. It also attaches debouncing listeners that
 * forward taps on the send-code label, the ll view and the submit button to target.onClick, and
 * unbind undoes all of this.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  private View sendCodeView;

  private View backView;

  private View forgetButtonView;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    // tv_code is both a field and a click target, so it is found once, cast to TextView for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding one to onClick.
    sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
    backView = view;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onClick'");
    forgetButtonView = view;
    forgetButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTtb = null;
    target.mEtNum = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mEtPassword = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetButtonView.setOnClickListener(null);
    forgetButtonView = null;

    this.target = null;
  }
}
