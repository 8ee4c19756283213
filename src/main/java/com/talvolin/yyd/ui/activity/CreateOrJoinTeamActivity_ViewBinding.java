/*
 * Sends clicks on the create and join buttons of CreateOrJoinTeamActivity to its onClick method.
 * Each button is found by id and fails with a named error if missing, and clicks pass through a
 * debounced listener that drops rapid repeat taps. The views are kept so unbind can remove the
 * listeners. unbind may run only once.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;

public class CreateOrJoinTeamActivity_ViewBinding<T extends CreateOrJoinTeamActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener, and the same applies to joinView below.
   */
  private View createView;

  private View joinView;

  @UiThread
  public CreateOrJoinTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onClick'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onClick'");
    joinView = view;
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
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    createView.setOnClickListener(null);
    createView = null;
    joinView.setOnClickListener(null);
    joinView = null;

    this.target = null;
  }
}
