/*
 * Connects MyIncomeNewActivity to its layout: the constructor looks up the title bar, list and
 * refresh layout in the root view and stores them in the activity's fields, and unbind clears them
 * again. Construction must come first, and unbind may run only once.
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

public class MyIncomeNewActivity_ViewBinding<T extends MyIncomeNewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyIncomeNewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view there has a
        // different type, so a layout change fails on binding rather than later.
        target.ttb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'ttb'", TopTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first call set target to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ttb = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;

        this.target = null;
    }
}
