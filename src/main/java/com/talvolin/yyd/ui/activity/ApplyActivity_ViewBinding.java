/*
 * Connects ApplyActivity's title bar, list and swipe layout to its fields, and sends logout_btn
 * clicks to its onClick method. Each view is looked up by id, and an error naming the field or
 * method is thrown if the view is missing or has the wrong type. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind reverses all of this and may
 * run only once.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
  protected T target;

  /**
   * This reference is kept only so that unbind can remove the click listener from the button.
   */
  private View logoutBtnView;

  @UiThread
  public ApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    logoutBtnView = view;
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
    // target is set to null at the end of unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTtb = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;

    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    this.target = null;
  }
}
