/*
 * Connects MeFragment's widget fields and click handling to an inflated layout. The constructor
 * looks up each id in source, casts the view to the field's type and writes it into the target. It
 * then puts debouncing listeners on six views, and each listener forwards to target.onClick. Those
 * six views are kept in fields so unbind can detach their listeners after clearing the target's
 * fields. Butter Knife's required-view helpers throw when an id is missing or the type does not
 * match, and the error names the field or method from the description string.
 */
package com.talvolin.yyd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.MViewOne;
import com.talvolin.yyd.view.RadarView;
import com.talvolin.yyd.view.TopTitleBar;

/**
 * Wires the fragment's views and click handlers to the inflated layout. unbind() undoes that and may
 * run only once.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Click source views are kept so unbind() can detach their listeners.
   */
  private View headView;

  private View teammateView;

  private View settingView;

  private View scheduleView;

  private View scoreView;

  private View mvpView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    // Reused for each click view; it holds the current lookup just long enough to store it and add
    // its listener.
    View view;
    // iv_head is both a field and a click source. It is found as a plain View, cast separately for
    // the field, and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    headView = view;
    // The debouncing listener ignores further clicks, on any listener of that kind, until a
    // re-enable step that it posts to the main thread has run.
    headView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.me_user_name_tv, "field 'mTvName'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.ll_my_imageview = Utils.findRequiredViewAsType(source, R.id.ll_my_imageview, "field 'll_my_imageview'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
    target.mviewOne = Utils.findRequiredViewAsType(source, R.id.mviewOne, "field 'mviewOne'", MViewOne.class);
    // The remaining click targets have no fragment field. Each is only looked up, stored here and
    // given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_my_teammate, "method 'onClick'");
    teammateView = view;
    teammateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    settingView = view;
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule, "method 'onClick'");
    scheduleView = view;
    scheduleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_score, "method 'onClick'");
    scoreView = view;
    scoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mvp_tv, "method 'onClick'");
    mvpView = view;
    mvpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use: a second call throws instead of working on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTtb = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTeamName = null;
    target.ll_my_imageview = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.radarView = null;
    target.mviewOne = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    headView.setOnClickListener(null);
    headView = null;
    teammateView.setOnClickListener(null);
    teammateView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    mvpView.setOnClickListener(null);
    mvpView = null;

    // Cleared last, so the guard trips only after a complete unbind.
    this.target = null;
  }
}
