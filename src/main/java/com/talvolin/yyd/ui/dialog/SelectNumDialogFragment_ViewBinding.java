/*
 * Binds SelectNumDialogFragment's views from an inflated layout: it assigns mGv and mEtName and
 * routes clicks on four views to target.onClick. The clickable views are kept in fields so unbind
 * can detach their listeners later. unbind clears the fragment's view fields and every listener,
 * and may run only once per binding.
 */
package com.talvolin.yyd.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;

public class SelectNumDialogFragment_ViewBinding<T extends SelectNumDialogFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that tells unbind whether it
   * has already run.
   */
  protected T target;

  private View doneView;

  private View closeView;

  private View cancelView;

  private View sureView;

  @UiThread
  public SelectNumDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field or method if an id is
    // missing from the layout.
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'onClick'");
    doneView = view;
    // All four clickable views use DebouncingOnClickListener, so quick repeat taps are dropped
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_textView, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_textView, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGv = null;
    target.mEtName = null;

    // Clearing each listener stops the views from keeping a reference to the fragment after
    // unbinding.
    doneView.setOnClickListener(null);
    doneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
