/*
 * Binds JoinTeamActivity's six views by id onto its fields. It attaches no click listeners,
 * because the activity sets its own listeners in onCreate, so unbind only clears the fields and
 * the target.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class JoinTeamActivity_ViewBinding<T extends JoinTeamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JoinTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids makes the constructor throw
    // rather than leave a field null.
    target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.etSearchEdt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearchEdt'", EditText.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTtb = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
    target.etSearchEdt = null;
    target.cancelTv = null;
    target.searchIcon = null;

    this.target = null;
  }
}
