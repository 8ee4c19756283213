/*
 * Finds the nine views that UserInfoNewActivity marks with @BindView and assigns them to its
 * fields, then clears them again in unbind(). Every lookup is required, so a missing id or a view
 * of another type in the layout throws during binding. No listeners are attached, so unbind() only
 * nulls fields, and a second call throws because target is already null.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.RadarView;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.CircleImageView;

public class UserInfoNewActivity_ViewBinding<T extends UserInfoNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups do not depend on each other, so their order need not follow the order in which
    // the fields are declared.
    target.mWrapEmptyLayout = Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
    target.ttb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'ttb'", TopTitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.meUserNameTv = Utils.findRequiredViewAsType(source, R.id.me_user_name_tv, "field 'meUserNameTv'", TextView.class);
    target.teamPlaceTv = Utils.findRequiredViewAsType(source, R.id.team_place_tv, "field 'teamPlaceTv'", TextView.class);
    target.teamUserHeightTv = Utils.findRequiredViewAsType(source, R.id.team_user_height_tv, "field 'teamUserHeightTv'", TextView.class);
    target.teamUserWeightTv = Utils.findRequiredViewAsType(source, R.id.team_user_weight_tv, "field 'teamUserWeightTv'", TextView.class);
    target.teamUserNumberTv = Utils.findRequiredViewAsType(source, R.id.team_user_number_tv, "field 'teamUserNumberTv'", TextView.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes unbind() single-use, because the last step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWrapEmptyLayout = null;
    target.ttb = null;
    target.ivHead = null;
    target.meUserNameTv = null;
    target.teamPlaceTv = null;
    target.teamUserHeightTv = null;
    target.teamUserWeightTv = null;
    target.teamUserNumberTv = null;
    target.radarView = null;

    this.target = null;
  }
}
