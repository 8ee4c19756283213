/*
 * Connects the four view fields of RankinglistActivity to their views by id inside a source view,
 * and clears them again on unbind. The constructor fails if a required view is missing or has the
 * wrong type.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

/**
 * 排行榜
 */

public class RankinglistActivity_ViewBinding<T extends RankinglistActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled in. unbind sets it to null.
     */
    protected T target;

    @UiThread
    public RankinglistActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.titleView = Utils.findRequiredView(source,R.id.titleView,"field 'titleView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After a first unbind the target is null, so calling unbind again does nothing.
        if (target == null) {
            return;
        }
        target.mTtb = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
        target.titleView = null;
        // Dropping the reference lets the activity be collected and marks this binding as used.
        this.target = null;
    }

}
