/*
 * Sends clicks on the referee and player tiles of ClientSelectActivity to its onClick method. Each
 * tile is found by id and fails with a named error if missing, and clicks go through a debounced
 * listener that drops rapid repeat taps. The views are kept so unbind can remove the listeners.
 * unbind may run only once.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;

public class ClientSelectActivity_ViewBinding<T extends ClientSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener, and the same applies to playerView below.
   */
  private View refereeView;

  private View playerView;

  @UiThread
  public ClientSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_referee, "method 'onClick'");
    refereeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_player, "method 'onClick'");
    playerView = view;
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

    refereeView.setOnClickListener(null);
    refereeView = null;
    playerView.setOnClickListener(null);
    playerView = null;

    this.target = null;
  }
}
