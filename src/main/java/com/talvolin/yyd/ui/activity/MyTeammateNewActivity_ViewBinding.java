/*
 * Connects MyTeammateNewActivity to its layout: the constructor finds the title bar, refresh
 * layout and list in the root view and stores each one in the activity's fields, and unbind sets
 * those fields to null. Construction comes first, and only the first unbind succeeds.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class MyTeammateNewActivity_ViewBinding<T extends MyTeammateNewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyTeammateNewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        // The refresh layout is looked up by the swipeToLoadLayout id; a missing view or a
        // different view type throws, naming the field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTtb = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        // Clearing target is what makes a repeated unbind throw at the check above.
        this.target = null;
    }
}
