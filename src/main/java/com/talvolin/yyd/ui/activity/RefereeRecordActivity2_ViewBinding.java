package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.EmptyLayout;
import com.talvolin.yyd.view.TopTitleBar;

public class RefereeRecordActivity2_ViewBinding<T extends RefereeRecordActivity2> implements Unbinder {
    protected T target;

    private View ivAddView;
    private View btnSaveView;
    private View tv3fLeftView;
    private View tv3fRightView;
    private View tv3fmzLeftView;
    private View tv3fmzRightView;
    private View tv2fLeftView;
    private View tv2fRightView;
    private View tv2fmzLeftView;
    private View tv2fmzRightView;
    private View tvFqLeftView;
    private View tvFqRightView;
    private View tvFqmzLeftView;
    private View tvFqmzRightView;
    private View tvLbLeftView;
    private View tvLbRightView;
    private View tvZgLeftView;
    private View tvZgRightView;
    private View tvFgLeftView;
    private View tvFgRightView;
    private View tvQdLeftView;
    private View tvQdRightView;
    private View tvSwLeftView;
    private View tvSwRightView;
    private View tvGmLeftView;
    private View tvGmRightView;

    @UiThread
    public RefereeRecordActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mLlNums = Utils.findRequiredViewAsType(source, R.id.ll_nums, "field 'mLlNums'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAddHint = Utils.findRequiredViewAsType(source, R.id.tv_add_hint, "field 'mTvAddHint'", TextView.class);
        target.mHsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'mHsv'", HorizontalScrollView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mTvPersonalTotal = Utils.findRequiredViewAsType(source, R.id.tv_personal_total, "field 'mTvPersonalTotal'", TextView.class);
        View saveButton;
        saveButton = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(saveButton, R.id.btn_save, "field 'mBtnSave'", Button.class);
        btnSaveView = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.teamNameTv = Utils.findRequiredViewAsType(source,R.id.team_name_tv,"field 'teamNameTv'",TextView.class);
        target.invitedNameTv = Utils.findRequiredViewAsType(source,R.id.invited_teamName_tv,"field 'invitedNameTv'",TextView.class);

        target.childView = Utils.findRequiredView(source,R.id.child_s_view,"field 'childView'");

        tv3fLeftView = Utils.findRequiredView(source, R.id.tv_3f_left, "method 'onClick'");
        tv3fLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tv3fRightView = Utils.findRequiredView(source, R.id.tv_3f_right, "method 'onClick'");
        tv3fRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tv3fmzLeftView = Utils.findRequiredView(source, R.id.tv_3fmz_left, "method 'onClick'");
        tv3fmzLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tv3fmzRightView = Utils.findRequiredView(source, R.id.tv_3fmz_right, "method 'onClick'");
        tv3fmzRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tv2fLeftView = Utils.findRequiredView(source, R.id.tv_2f_left, "method 'onClick'");
        tv2fLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tv2fRightView = Utils.findRequiredView(source, R.id.tv_2f_right, "method 'onClick'");
        tv2fRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tv2fmzLeftView = Utils.findRequiredView(source, R.id.tv_2fmz_left, "method 'onClick'");
        tv2fmzLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tv2fmzRightView = Utils.findRequiredView(source, R.id.tv_2fmz_right, "method 'onClick'");
        tv2fmzRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvFqLeftView = Utils.findRequiredView(source, R.id.tv_fq_left, "method 'onClick'");
        tvFqLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvFqRightView = Utils.findRequiredView(source, R.id.tv_fq_right, "method 'onClick'");
        tvFqRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvFqmzLeftView = Utils.findRequiredView(source, R.id.tv_fqmz_left, "method 'onClick'");
        tvFqmzLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvFqmzRightView = Utils.findRequiredView(source, R.id.tv_fqmz_right, "method 'onClick'");
        tvFqmzRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvLbLeftView = Utils.findRequiredView(source, R.id.tv_lb_left, "method 'onClick'");
        tvLbLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvLbRightView = Utils.findRequiredView(source, R.id.tv_lb_right, "method 'onClick'");
        tvLbRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvZgLeftView = Utils.findRequiredView(source, R.id.tv_zg_left, "method 'onClick'");
        tvZgLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvZgRightView = Utils.findRequiredView(source, R.id.tv_zg_right, "method 'onClick'");
        tvZgRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvFgLeftView = Utils.findRequiredView(source, R.id.tv_fg_left, "method 'onClick'");
        tvFgLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvFgRightView = Utils.findRequiredView(source, R.id.tv_fg_right, "method 'onClick'");
        tvFgRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvQdLeftView = Utils.findRequiredView(source, R.id.tv_qd_left, "method 'onClick'");
        tvQdLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvQdRightView = Utils.findRequiredView(source, R.id.tv_qd_right, "method 'onClick'");
        tvQdRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvSwLeftView = Utils.findRequiredView(source, R.id.tv_sw_left, "method 'onClick'");
        tvSwLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvSwRightView = Utils.findRequiredView(source, R.id.tv_sw_right, "method 'onClick'");
        tvSwRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvGmLeftView = Utils.findRequiredView(source, R.id.tv_gm_left, "method 'onClick'");
        tvGmLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvGmRightView = Utils.findRequiredView(source, R.id.tv_gm_right, "method 'onClick'");
        tvGmRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTtb = null;
        target.mLlTop = null;
        target.mTvTotal = null;
        target.mLlNums = null;
        target.mIvAdd.setOnClickListener(null);
        target.mIvAdd = null;
        target.mTvAddHint = null;
        target.mHsv = null;
        target.mEmptyLayout = null;
        target.mTvPersonalTotal = null;
        target.mBtnSave.setOnClickListener(null);
        target.mBtnSave = null;

        target.teamNameTv=null;
        target.invitedNameTv=null;
        target.childView=null;

        ivAddView = null;
        btnSaveView = null;
        tv3fLeftView.setOnClickListener(null);
        tv3fLeftView = null;
        tv3fRightView.setOnClickListener(null);
        tv3fRightView = null;
        tv3fmzLeftView.setOnClickListener(null);
        tv3fmzLeftView = null;
        tv3fmzRightView.setOnClickListener(null);
        tv3fmzRightView = null;
        tv2fLeftView.setOnClickListener(null);
        tv2fLeftView = null;
        tv2fRightView.setOnClickListener(null);
        tv2fRightView = null;
        tv2fmzLeftView.setOnClickListener(null);
        tv2fmzLeftView = null;
        tv2fmzRightView.setOnClickListener(null);
        tv2fmzRightView = null;
        tvFqLeftView.setOnClickListener(null);
        tvFqLeftView = null;
        tvFqRightView.setOnClickListener(null);
        tvFqRightView = null;
        tvFqmzLeftView.setOnClickListener(null);
        tvFqmzLeftView = null;
        tvFqmzRightView.setOnClickListener(null);
        tvFqmzRightView = null;
        tvLbLeftView.setOnClickListener(null);
        tvLbLeftView = null;
        tvLbRightView.setOnClickListener(null);
        tvLbRightView = null;
        tvZgLeftView.setOnClickListener(null);
        tvZgLeftView = null;
        tvZgRightView.setOnClickListener(null);
        tvZgRightView = null;
        tvFgLeftView.setOnClickListener(null);
        tvFgLeftView = null;
        tvFgRightView.setOnClickListener(null);
        tvFgRightView = null;
        tvQdLeftView.setOnClickListener(null);
        tvQdLeftView = null;
        tvQdRightView.setOnClickListener(null);
        tvQdRightView = null;
        tvSwLeftView.setOnClickListener(null);
        tvSwLeftView = null;
        tvSwRightView.setOnClickListener(null);
        tvSwRightView = null;
        tvGmLeftView.setOnClickListener(null);
        tvGmLeftView = null;
        tvGmRightView.setOnClickListener(null);
        tvGmRightView = null;

        this.target = null;
    }
}
