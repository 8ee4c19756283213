/*
 * Wires RefereeRecordActivity's title bar, two team name views, two score fields and save button
 * to views found by id. Save-button clicks are routed through a debouncing listener to the
 * activity's onViewClicked. unbind detaches that listener and nulls each bound field. The binder
 * also keeps its own reference to the save view in saveTvView.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class RefereeRecordActivity_ViewBinding<T extends RefereeRecordActivity> implements Unbinder {
    protected T target;

    private View saveTvView;

    @UiThread
    public RefereeRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.topTitleBar = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'topTitleBar'", TopTitleBar.class);
        // Team names are bound as TextView and scores as EditText, so the layout must supply at
        // least those types under these ids.
        target.etTeam1Name = Utils.findRequiredViewAsType(source, R.id.et_team1_name, "field 'etTeam1Name'", TextView.class);
        target.etTeam1Record = Utils.findRequiredViewAsType(source, R.id.et_team1_record, "field 'etTeam1Record'", EditText.class);
        target.etTeam2Name = Utils.findRequiredViewAsType(source, R.id.et_team2_name, "field 'etTeam2Name'", TextView.class);
        target.etTeam2Record = Utils.findRequiredViewAsType(source, R.id.et_team2_record, "field 'etTeam2Record'", EditText.class);
        View view;
        // Found untyped first so the same view can both receive the listener and be cast into the
        // TextView field. The description names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
        target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
        saveTvView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which
        // keeps a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTitleBar = null;

        target.etTeam1Name = null;
        target.etTeam1Record = null;
        target.etTeam2Name = null;
        target.etTeam2Record = null;
        // The listener is removed while the button is still reachable through target.saveTv,
        // before that field is nulled.
        target.saveTv.setOnClickListener(null);
        target.saveTv = null;

        this.target = null;
    }
}
