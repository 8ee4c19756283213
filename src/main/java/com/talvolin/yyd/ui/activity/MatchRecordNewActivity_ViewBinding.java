/*
 * Connects MatchRecordNewActivity's annotated view fields to the views of an inflated layout, and
 * later releases them. The constructor looks up each id in the source view, checks that it is
 * present and of the declared type, and assigns it to the matching field. unbind sets the same
 * fields to null and drops the target reference, so a second unbind call throws.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.widget.CircleImageView;

public class MatchRecordNewActivity_ViewBinding<T extends MatchRecordNewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public MatchRecordNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another class, so a layout mismatch shows up at bind time rather than as a later null.
    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.team1Image = Utils.findRequiredViewAsType(source, R.id.team1_image, "field 'team1Image'", CircleImageView.class);
    target.team1NameTv = Utils.findRequiredViewAsType(source, R.id.team1_name_tv, "field 'team1NameTv'", TextView.class);
    target.team2Image = Utils.findRequiredViewAsType(source, R.id.team2_image, "field 'team2Image'", CircleImageView.class);
    target.team2NameTv = Utils.findRequiredViewAsType(source, R.id.team2_name_tv, "field 'team2NameTv'", TextView.class);
    target.team1RecordTv = Utils.findRequiredViewAsType(source, R.id.team1_record_tv, "field 'team1RecordTv'", TextView.class);
    target.team2RecordTv = Utils.findRequiredViewAsType(source, R.id.team2_record_tv, "field 'team2RecordTv'", TextView.class);
    target.nameTvTeam1 = Utils.findRequiredViewAsType(source, R.id.name_tv_team1, "field 'nameTvTeam1'", TextView.class);
    target.recyclerViewTeam1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_team1, "field 'recyclerViewTeam1'", RecyclerView.class);
    target.nameTvTeam2 = Utils.findRequiredViewAsType(source, R.id.name_tv_team2, "field 'nameTvTeam2'", TextView.class);
    target.recyclerViewTeam2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_team2, "field 'recyclerViewTeam2'", RecyclerView.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", NestedScrollView.class);
    target.listViewTeam1 = Utils.findRequiredViewAsType(source, R.id.listView_team1, "field 'listViewTeam1'", ListView.class);
    target.listViewTeam2 = Utils.findRequiredViewAsType(source, R.id.listView_team2, "field 'listViewTeam2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the activity no longer holds the
    // views once the bindings are released.
    target.mTtb = null;
    target.team1Image = null;
    target.team1NameTv = null;
    target.team2Image = null;
    target.team2NameTv = null;
    target.team1RecordTv = null;
    target.team2RecordTv = null;
    target.nameTvTeam1 = null;
    target.recyclerViewTeam1 = null;
    target.nameTvTeam2 = null;
    target.recyclerViewTeam2 = null;
    target.nestScrollView = null;
    target.listViewTeam1 = null;
    target.listViewTeam2 = null;

    this.target = null;
  }
}
