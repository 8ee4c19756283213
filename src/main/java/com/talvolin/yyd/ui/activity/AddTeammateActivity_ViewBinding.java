/*
 * Binds AddTeammateActivity's search field, delete icon, cancel label, list and empty layout to
 * its fields. Taps on the delete icon and the cancel label go to its onClick, which tells them
 * apart by view id. unbind clears every field and detaches both listeners. A required view missing
 * from the layout makes construction fail through Utils.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.EmptyLayout;

public class AddTeammateActivity_ViewBinding<T extends AddTeammateActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the click listeners installed on these views.
     */
    private View viewTvCancel;
    private View viewIvDel;

    @UiThread
    public AddTeammateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // Fetched as a plain View so the same reference can be cast into the field, kept, and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onClick'");
        target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        viewIvDel = view;
        // Debounced so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Returns early on a repeated unbind, since target is set to null at the end.
        if (target == null)
            return;

        target.mEtSearch = null;
        target.mIvDel = null;
        target.mTvCancel = null;
        target.mLv = null;
        target.mEmptyLayout = null;

        // Removing the listeners stops taps from reaching an activity whose view fields are
        // already null.
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;

        this.target = null;
    }

}
