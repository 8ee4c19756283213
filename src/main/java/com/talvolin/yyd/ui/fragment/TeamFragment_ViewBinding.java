/*
 * Binds the views of a team screen layout into a TeamFragment's fields and wires one click
 * handler, then undoes all of it on demand. The constructor looks up each view id in the source
 * view, casts it to the field's type and stores it on the target; unbind is meant to be called
 * afterwards to drop those references. The binding keeps the target and the clickable team row so
 * that unbind can clear both. A second unbind throws.
 */
package com.talvolin.yyd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.coverflow.FancyCoverFlow;

public class TeamFragment_ViewBinding<T extends TeamFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the click listener installed on the team row.
   */
  private View viewRlTeam;

  /**
   * Each required lookup fails with an exception naming the field from the quoted description if
   * the id is missing from source or the view has another type, so the layout must contain every
   * id used here.
   */
  @UiThread
  public TeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mWrapEmptyLayout = Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
    target.mIvTeamPic = Utils.findRequiredViewAsType(source, R.id.iv_team_pic, "field 'mIvTeamPic'", ImageView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvTeamWinInfo = Utils.findRequiredViewAsType(source, R.id.tv_team_win_info, "field 'mTvTeamWinInfo'", TextView.class);
    target.mTvTeamCourt = Utils.findRequiredViewAsType(source, R.id.tv_team_HomeCourt, "field 'mTvTeamCourt'", TextView.class);
    target.mTvTeamSlogan = Utils.findRequiredViewAsType(source, R.id.tv_team_slogan, "field 'mTvTeamSlogan'", TextView.class);
    // The team row is fetched once as a plain View, so the same object is both cast into mRlTeam
    // and given the click listener.
    View view = Utils.findRequiredView(source, R.id.rl_team, "field 'mRlTeam' and method 'onClick'");
    target.mRlTeam = Utils.castView(view, R.id.rl_team, "field 'mRlTeam'", RelativeLayout.class);
    viewRlTeam = view;
    // The debouncing listener drops clicks that arrive in quick succession, so target.onClick sees
    // one click per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'mTvWin'", TextView.class);
    target.mTvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'mTvFail'", TextView.class);
    target.mTvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'mTvWinRate'", TextView.class);
    target.mWrapEmptyLayout2 = Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout2, "field 'mWrapEmptyLayout2'", WrapEmptyLayout.class);
    target.mFcf = Utils.findRequiredViewAsType(source, R.id.fcf, "field 'mFcf'", FancyCoverFlow.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.teamNameTv = Utils.findRequiredViewAsType(source, R.id.team_name_tv, "field 'teamNameTv'", TextView.class);
    target.item_image1 = Utils.findRequiredViewAsType(source, R.id.item_trophy_image1, "field 'item_image1'", ImageView.class);
    target.item_image2 = Utils.findRequiredViewAsType(source, R.id.item_trophy_image2, "field 'item_image2'", ImageView.class);
    target.item_image3 = Utils.findRequiredViewAsType(source, R.id.item_trophy_image3, "field 'item_image3'", ImageView.class);
    target.item_image4 = Utils.findRequiredViewAsType(source, R.id.item_trophy_image4, "field 'item_image4'", ImageView.class);
    target.item_image5 = Utils.findRequiredViewAsType(source, R.id.item_trophy_image5, "field 'item_image5'", ImageView.class);
  }

  /**
   * Call at most once after construction; an override in a subclass has to call this method as
   * well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTtb = null;
    target.mWrapEmptyLayout = null;
    target.mIvTeamPic = null;
    target.mTvTeamName = null;
    target.mTvTeamWinInfo = null;
    target.mTvTeamCourt = null;
    target.mTvTeamSlogan = null;
    target.mRlTeam = null;
    target.mTvWin = null;
    target.mTvFail = null;
    target.mTvWinRate = null;
    target.mWrapEmptyLayout2 = null;
    target.mFcf = null;
    target.swipeRefreshLayout = null;
    target.teamNameTv = null;
    target.item_image1 = null;
    target.item_image2 = null;
    target.item_image3 = null;
    target.item_image4 = null;
    target.item_image5 = null;

    // Removing the listener matters because the anonymous listener captures target, so the row
    // view would otherwise keep the fragment reachable.
    viewRlTeam.setOnClickListener(null);
    viewRlTeam = null;

    this.target = null;
  }
}
