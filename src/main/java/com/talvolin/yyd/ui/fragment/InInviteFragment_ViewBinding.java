/*
 * Binds InInviteFragment's five views and routes taps on four of them (team name, date, time and
 * publish) to the fragment's single onClick, which switches on the view id. The venue EditText is
 * bound without a listener. The clickable views are also kept in this binder's own fields so that
 * unbind can detach their listeners before nulling the fragment's fields and the target.
 */
package com.talvolin.yyd.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;

public class InInviteFragment_ViewBinding<T extends InInviteFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listeners set below.
     */
    private View teamNameView;
    private View dateView;
    private View timeView;
    private View publishView;

    @UiThread
    public InInviteFragment_ViewBinding(T target, View source) {
        this.target = target;

        teamNameView = Utils.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName' and method 'onClick'");
        target.mTvTeamName = Utils.castView(teamNameView, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        teamNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        dateView = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
        target.mTvDate = Utils.castView(dateView, R.id.tv_date, "field 'mTvDate'", TextView.class);
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        timeView = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
        target.mTvTime = Utils.castView(timeView, R.id.tv_time, "field 'mTvTime'", TextView.class);
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mEtField = Utils.findRequiredViewAsType(source, R.id.et_field, "field 'mEtField'", EditText.class);

        publishView = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onClick'");
        target.mBtnPublish = Utils.castView(publishView, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTeamName = null;
        target.mTvDate = null;
        target.mTvTime = null;
        target.mEtField = null;
        target.mBtnPublish = null;

        // Detaching the listeners stops the views from keeping a reference to the fragment after
        // unbinding.
        teamNameView.setOnClickListener(null);
        teamNameView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        publishView.setOnClickListener(null);
        publishView = null;

        this.target = null;
    }
}
