/*
 * Connects RefereeRecordActivity3's title bar, tab strip and pager fields to views found by id
 * under the given root. Each lookup fails if the id is absent or the view has another type. unbind
 * clears the fields again so the activity no longer holds those views.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class RefereeRecordActivity3_ViewBinding<T extends RefereeRecordActivity3> implements Unbinder {
    protected T target;

    @UiThread
    public RefereeRecordActivity3_ViewBinding(T target, View source) {
        this.target = target;

        target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout,"field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager,"field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so a second call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTtb = null;

        target.tabLayout=null;
        target.viewPager=null;

        this.target = null;
    }
}
