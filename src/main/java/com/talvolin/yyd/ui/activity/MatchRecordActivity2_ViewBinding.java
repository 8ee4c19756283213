/*
 * Connects MatchRecordActivity2's annotated view fields to views in an inflated layout. The
 * constructor looks up each id under the source view and stores the view, cast to the declared
 * type, in the matching field of target. unbind later sets those same fields back to null. Butter
 * Knife's findRequiredViewAsType throws if an id is missing or of the wrong type, and uses the
 * quoted field description in its message.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.CircleImageView;
import com.talvolin.yyd.widget.NestListView;
import com.talvolin.yyd.widget.SyncHorizontalScrollView;

/**
 * Provide views binding for {@link MatchRecordActivity2}.
 *
 * @see MatchRecordActivity2
 */
public class MatchRecordActivity2_ViewBinding<T extends MatchRecordActivity2> implements Unbinder {
  /**
   * Activity whose fields are filled. It is held until unbind clears it.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the activity's layout has been set, so that every id can be
   * found under source.
   */
  @UiThread
  public MatchRecordActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mWrapEmptyLayout = Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
    target.mSvTop = Utils.findRequiredViewAsType(source, R.id.sv_top, "field 'mSvTop'", SyncHorizontalScrollView.class);
    target.mNlvLeft = Utils.findRequiredViewAsType(source, R.id.nlv_left, "field 'mNlvLeft'", NestListView.class);
    target.mNlvRight = Utils.findRequiredViewAsType(source, R.id.nlv_right, "field 'mNlvRight'", NestListView.class);
    target.mSvRight = Utils.findRequiredViewAsType(source, R.id.sv_right, "field 'mSvRight'", SyncHorizontalScrollView.class);
    target.mSvTop1 = Utils.findRequiredViewAsType(source, R.id.sv_top1, "field 'mSvTop1'", SyncHorizontalScrollView.class);
    target.mNlvLeft1 = Utils.findRequiredViewAsType(source, R.id.nlv_left1, "field 'mNlvLeft1'", NestListView.class);
    target.mNlvRight1 = Utils.findRequiredViewAsType(source, R.id.nlv_right1, "field 'mNlvRight1'", NestListView.class);
    target.mSvRight1 = Utils.findRequiredViewAsType(source, R.id.sv_right1, "field 'mSvRight1'", SyncHorizontalScrollView.class);
    target.team1Image = Utils.findRequiredViewAsType(source, R.id.team1_image, "field 'team1Image'", CircleImageView.class);
    target.team1NameTv = Utils.findRequiredViewAsType(source, R.id.team1_name_tv, "field 'team1NameTv'", TextView.class);
    target.team2Image = Utils.findRequiredViewAsType(source, R.id.team2_image, "field 'team2Image'", CircleImageView.class);
    target.team2NameTv = Utils.findRequiredViewAsType(source, R.id.team2_name_tv, "field 'team2NameTv'", TextView.class);
    target.team1RecordTv = Utils.findRequiredViewAsType(source, R.id.team1_record_tv, "field 'team1RecordTv'", TextView.class);
    target.team2RecordTv = Utils.findRequiredViewAsType(source, R.id.team2_record_tv, "field 'team2RecordTv'", TextView.class);
    target.mvpImageview = Utils.findRequiredViewAsType(source, R.id.mvp_imageview, "field 'mvpImageview'", CircleImageView.class);
    target.mvpTeamName = Utils.findRequiredViewAsType(source, R.id.mvp_team_name, "field 'mvpTeamName'", TextView.class);
  }

  /**
   * Releases every bound view and then the activity itself. The early return makes a second call
   * do nothing, because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      return;
    }

    target.mTtb = null;
    target.mLlTitle = null;
    target.mWrapEmptyLayout = null;
    target.mSvTop = null;
    target.mNlvLeft = null;
    target.mNlvRight = null;
    target.mSvRight = null;
    target.mSvTop1 = null;
    target.mNlvLeft1 = null;
    target.mNlvRight1 = null;
    target.mSvRight1 = null;
    target.team1Image = null;
    target.team1NameTv = null;
    target.team2Image = null;
    target.team2NameTv = null;
    target.team1RecordTv = null;
    target.team2RecordTv = null;
    target.mvpImageview = null;
    target.mvpTeamName = null;

    // Cleared last, after the field writes that still need target.
    this.target = null;
  }
}
