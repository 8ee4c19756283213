/*
 * Binds ConventionMatchFragment's four annotated views. The constructor looks each id up under the
 * inflated root and assigns it to the fragment's package-visible field, and unbind clears those
 * fields again. The Butter Knife lookup throws when an id is missing or the view has the wrong
 * type, so a layout change surfaces as soon as the binder is constructed.
 */
package com.talvolin.yyd.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.widget.NoScrollViewPager;

public class ConventionMatchFragment_ViewBinding<T extends ConventionMatchFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ConventionMatchFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRbOut = Utils.findRequiredViewAsType(source, R.id.rb_out, "field 'mRbOut'", RadioButton.class);
        target.mRbIn = Utils.findRequiredViewAsType(source, R.id.rb_in, "field 'mRbIn'", RadioButton.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already nulled by the first and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRbOut = null;
        target.mRbIn = null;
        target.mRg = null;
        target.mViewpager = null;

        this.target = null;
    }
}
