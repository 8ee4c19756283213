/*
 * Binds AboutActivity's views to its fields and routes label clicks to its onClick; unbind undoes
 * both. Construction fails through Utils if a required view id is missing from the layout.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View viewUserMustKnow;

    @UiThread
    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.user_must_know, "field 'userKnowView' and method 'onClick'");
        target.userKnowView = Utils.castView(view, R.id.user_must_know, "field 'userKnowView'", TextView.class);
        viewUserMustKnow = view;
        // The debouncing listener drops rapid repeat taps before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topTitleBar = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'topTitleBar'", TopTitleBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind returns here because target is cleared at the end of the first.
        if (target == null)
            return;

        target.userKnowView = null;
        target.topTitleBar = null;

        viewUserMustKnow.setOnClickListener(null);
        viewUserMustKnow = null;

        this.target = null;
    }

}
