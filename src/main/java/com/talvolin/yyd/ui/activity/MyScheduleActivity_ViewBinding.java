/*
 * Connects MyScheduleActivity to its layout. The constructor finds five views in the root view,
 * checks each one's type and stores it in the matching activity field. unbind sets those fields
 * and the target back to null. Construction comes first, and a second unbind throws.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class MyScheduleActivity_ViewBinding<T extends MyScheduleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyScheduleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Any missing id or wrong view type throws here, naming the field in the message.
        target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTtb = null;
        target.mTvDate = null;
        target.mFlContent = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;

        // Clearing target makes a later unbind call fail at the null check above.
        this.target = null;
    }
}
