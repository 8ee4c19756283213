/*
 * Looks up the title bar, recycler view and swipe-refresh layout of UserRankListActivity by id and
 * assigns them to its fields, throwing if any is missing or of the wrong type. unbind() nulls the
 * three fields and the target, and throws if it is called again.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class UserRankListActivity_ViewBinding<T extends UserRankListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserRankListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ttb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'ttb'", TopTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ttb = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
