/*
 * Binds Me3Fragment's views and click handlers to one inflated layout, then releases them. The
 * constructor looks up each ID in source, casts it to the field's type and stores it on target.
 * The six clickable views also get a listener that forwards to target.onClick and are kept in
 * fields here. unbind runs after that: it nulls the target's fields, detaches the six listeners
 * and drops target, so a second call throws.
 */
package com.talvolin.yyd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.WrapEmptyLayout;

/**
 * Null after unbind, which is how a repeated unbind is detected.
 */
public class Me3Fragment_ViewBinding<T extends Me3Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next five fields do the same
   * for the other clickable views.
   */
  private View headClickView;

  private View sexClickView;

  private View saveClickView;

  private View refereeClickView1;

  private View refereeClickView2;

  private View refereeClickView3;

  @UiThread
  public Me3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWrapEmptyLayout = Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    headClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a fast double tap runs onClick only once.
    headClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mFlHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'mFlHead'", FrameLayout.class);
    target.barImageView1 = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right1, "field 'barImageView1'", ImageView.class);
    target.barImageView2 = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right2, "field 'barImageView2'", ImageView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'titleBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_sex_tv, "field 'userSexTv' and method 'onClick'");
    target.userSexTv = Utils.castView(view, R.id.user_sex_tv, "field 'userSexTv'", TextView.class);
    sexClickView = view;
    sexClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userCdNumberTv = Utils.findRequiredViewAsType(source, R.id.user_cdNumber_tv, "field 'userCdNumberTv'", EditText.class);
    target.userPlaceTv = Utils.findRequiredViewAsType(source, R.id.user_place_tv, "field 'userPlaceTv'", EditText.class);
    target.userZizhiTv = Utils.findRequiredViewAsType(source, R.id.user_zizhi_tv, "field 'userZizhiTv'", EditText.class);
    target.userMsgTv = Utils.findRequiredViewAsType(source, R.id.user_msg_tv, "field 'userMsgTv'", EditText.class);
    // The add placeholders only have their visibility toggled, so they are bound as plain View
    // without a cast.
    target.addImageView1 = Utils.findRequiredView(source, R.id.add_image1, "field 'addImageView1'");
    target.addImageView2 = Utils.findRequiredView(source, R.id.add_image2, "field 'addImageView2'");
    target.addImageView3 = Utils.findRequiredView(source, R.id.add_image3, "field 'addImageView3'");
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.btn_save, "field 'saveBtn'", Button.class);
    saveClickView = view;
    saveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.referee_ImageView1, "field 'refreeView1' and method 'onClick'");
    target.refreeView1 = Utils.castView(view, R.id.referee_ImageView1, "field 'refreeView1'", ImageView.class);
    refereeClickView1 = view;
    refereeClickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.referee_ImageView2, "field 'refreeView2' and method 'onClick'");
    target.refreeView2 = Utils.castView(view, R.id.referee_ImageView2, "field 'refreeView2'", ImageView.class);
    refereeClickView2 = view;
    refereeClickView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.referee_ImageView3, "field 'refreeView3' and method 'onClick'");
    target.refreeView3 = Utils.castView(view, R.id.referee_ImageView3, "field 'refreeView3'", ImageView.class);
    refereeClickView3 = view;
    refereeClickView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The order is fixed: first the fragment's fields are nulled, then the listeners are removed,
   * then target is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWrapEmptyLayout = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mFlHead = null;
    target.barImageView1 = null;
    target.barImageView2 = null;
    target.userPhoneTv = null;
    target.titleBarTv = null;
    target.userSexTv = null;
    target.userCdNumberTv = null;
    target.userPlaceTv = null;
    target.userZizhiTv = null;
    target.userMsgTv = null;
    target.addImageView1 = null;
    target.addImageView2 = null;
    target.addImageView3 = null;
    target.saveBtn = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.refreeView1 = null;
    target.refreeView2 = null;
    target.refreeView3 = null;

    // Removing the listeners stops these views from calling back into the fragment if they outlive
    // this binding.
    headClickView.setOnClickListener(null);
    headClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    refereeClickView1.setOnClickListener(null);
    refereeClickView1 = null;
    refereeClickView2.setOnClickListener(null);
    refereeClickView2 = null;
    refereeClickView3.setOnClickListener(null);
    refereeClickView3 = null;

    this.target = null;
  }
}
