/*
 * Binds the views of a user-info screen onto fields of the given activity, and sends clicks on
 * five of them to the activity's single onClick(View). The constructor looks up each view by id in
 * source, and ButterKnife's required lookups throw if an id is missing or the view has another
 * type, so the layout must contain every one of them. The five clickable views are also kept in
 * private fields so that unbind() can detach their listeners. unbind() may run only once; after
 * it, both the activity's fields and this object's references are null.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here as well as on target, because unbind() nulls the target
   * fields before it removes the listeners.
   */
  private View viewFlHead;

  private View viewLlTransfer;

  private View viewTvExit;

  private View viewBtnSubmit;

  /**
   * This clickable view has no field on the target, so this reference is the only handle for
   * removing its listener.
   */
  private View viewLl;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast into the target
    // field, and kept for unbind().
    View view;
    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mWrapEmptyLayout = Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // The description names both the field and the method and goes into the exception message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'mFlHead' and method 'onClick'");
    target.mFlHead = Utils.castView(view, R.id.fl_head, "field 'mFlHead'", FrameLayout.class);
    viewFlHead = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one. Every handler passes the clicked view to the same onClick, which has to
    // tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtMyNum = Utils.findRequiredViewAsType(source, R.id.et_my_num, "field 'mEtMyNum'", EditText.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The view is looked up as an EditText despite the field's name, so the activity must declare
    // mTvInLocation as EditText or a supertype.
    target.mTvInLocation = Utils.findRequiredViewAsType(source, R.id.tv_in_location, "field 'mTvInLocation'", EditText.class);
    target.mEtHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mEtHeight'", EditText.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    target.mEtSkilled = Utils.findRequiredViewAsType(source, R.id.et_skilled, "field 'mEtSkilled'", EditText.class);
    target.mTvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'mTvTransfer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transfer, "field 'mLlTransfer' and method 'onClick'");
    target.mLlTransfer = Utils.castView(view, R.id.ll_transfer, "field 'mLlTransfer'", LinearLayout.class);
    viewLlTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'mLlExit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.teanNameParentView = Utils.findRequiredView(source, R.id.tv_team_name_parentView, "field 'teanNameParentView'");
    target.myNumParentView = Utils.findRequiredView(source, R.id.et_my_num_parentView, "field 'myNumParentView'");
    // Only the click is bound here; the view is stored in no target field.
    view =Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
    viewLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

  }

  /**
   * target is nulled at the end, so a second call fails the guard and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTtb = null;
    target.mWrapEmptyLayout = null;
    target.mIvHead = null;
    target.mFlHead = null;
    target.mEtMyNum = null;
    target.mTvTeamName = null;
    target.mEtName = null;
    target.mTvInLocation = null;
    target.mEtHeight = null;
    target.mEtWeight = null;
    target.mEtSkilled = null;
    target.mTvTransfer = null;
    target.mLlTransfer = null;
    target.mLlExit = null;
    target.mTvExit = null;
    target.mBtnSubmit = null;
    target.teanNameParentView = null;
    target.myNumParentView = null;

    // Each anonymous listener captures target, so removing it stops these views from holding on to
    // the activity.
    viewFlHead.setOnClickListener(null);
    viewFlHead = null;
    viewLlTransfer.setOnClickListener(null);
    viewLlTransfer = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLl.setOnClickListener(null);
    viewLl = null;

    this.target = null;
  }
}
