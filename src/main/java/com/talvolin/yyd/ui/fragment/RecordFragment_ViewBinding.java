/*
 * Attaches a RecordFragment's views to its fields and sends clicks from twenty-six views to the
 * fragment's single onClick(View). The constructor looks up each view in source by resource id, in
 * the same order the fields are later cleared. Ten views are stored on the target. Two of them,
 * mIvAdd and mBtnSave, also get a click listener, and twenty-four more views get only a listener.
 * Every view that gets a listener is also kept in a private field of this class, so that unbind()
 * can detach the listener again. unbind() works once per binding; it clears the target's fields,
 * the listeners and the stored target, and a second call throws.
 */
package com.talvolin.yyd.ui.fragment;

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

/**
 * Generic over T so the same binding code can store into any subclass of RecordFragment; the
 * target's bound fields must be non-private for the direct assignments below to compile.
 */
public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind(); unbind() uses a null value here
     * to detect that it already ran.
     */
    protected T target;
    /**
     * Each of these fields keeps a view that received a click listener, so unbind() can detach it
     * later; from viewTv3fLeft on, the views have no matching field on the target and are
     * reachable only through these references.
     */
    private View viewIvAdd;
    private View viewBtnSave;
    private View viewTv3fLeft;
    private View viewTv3fRight;
    private View viewTv3fmzLeft;
    private View viewTv3fmzRight;
    private View viewTv2fLeft;
    private View viewTv2fRight;
    private View viewTv2fmzLeft;
    private View viewTv2fmzRight;
    private View viewTvFqLeft;
    private View viewTvFqRight;
    private View viewTvFqmzLeft;
    private View viewTvFqmzRight;
    private View viewTvLbLeft;
    private View viewTvLbRight;
    private View viewTvZgLeft;
    private View viewTvZgRight;
    private View viewTvFgLeft;
    private View viewTvFgRight;
    private View viewTvQdLeft;
    private View viewTvQdRight;
    private View viewTvSwLeft;
    private View viewTvSwRight;
    private View viewTvGmLeft;
    private View viewTvGmRight;

    /**
     * Must run on the main thread because it installs click listeners on views; source is the root
     * view the fragment inflated, and every lookup below is relative to it.
     */
    @UiThread
    public RecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the cast; the quoted text only names the
        // field in the exception thrown when the id is missing or the view has another type.
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mLlNums = Utils.findRequiredViewAsType(source, R.id.ll_nums, "field 'mLlNums'", LinearLayout.class);
        // One local is reused for each view that needs both a lookup and a listener, so each view
        // is found only once.
        View view;
        // mIvAdd is both a field and a click source, so the view is found untyped first; castView
        // then checks its type for the field, and the same object gets the listener below.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        // Stored before the listener is added so unbind() can always reach the view whose listener
        // it must remove.
        viewIvAdd = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the main
        // thread's next frame, across all such listeners, so a fast double tap on any bound view
        // reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick, so the
                // fragment must tell the views apart by v.getId().
                target.onClick(v);
            }
        });
        target.mTvAddHint = Utils.findRequiredViewAsType(source, R.id.tv_add_hint, "field 'mTvAddHint'", TextView.class);
        target.mHsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'mHsv'", HorizontalScrollView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mTvPersonalTotal = Utils.findRequiredViewAsType(source, R.id.tv_personal_total, "field 'mTvPersonalTotal'", TextView.class);
        // The save button follows the same pattern as mIvAdd: one lookup, a typed cast for the
        // field, and a stored reference for unbind().
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // childView stays a plain View, so no cast is done and any view type with this id is
        // accepted.
        target.childView = Utils.findRequiredView(source, R.id.child_s_view, "field 'childView'");
        // From here on only a listener is needed, so the view is never cast; the description names
        // the method, which is what the missing-view error reports.
        view = Utils.findRequiredView(source, R.id.tv_3f_left, "method 'onClick'");
        viewTv3fLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3f_right, "method 'onClick'");
        viewTv3fRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3fmz_left, "method 'onClick'");
        viewTv3fmzLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3fmz_right, "method 'onClick'");
        viewTv3fmzRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2f_left, "method 'onClick'");
        viewTv2fLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2f_right, "method 'onClick'");
        viewTv2fRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2fmz_left, "method 'onClick'");
        viewTv2fmzLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2fmz_right, "method 'onClick'");
        viewTv2fmzRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fq_left, "method 'onClick'");
        viewTvFqLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fq_right, "method 'onClick'");
        viewTvFqRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fqmz_left, "method 'onClick'");
        viewTvFqmzLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fqmz_right, "method 'onClick'");
        viewTvFqmzRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lb_left, "method 'onClick'");
        viewTvLbLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lb_right, "method 'onClick'");
        viewTvLbRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zg_left, "method 'onClick'");
        viewTvZgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zg_right, "method 'onClick'");
        viewTvZgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fg_left, "method 'onClick'");
        viewTvFgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fg_right, "method 'onClick'");
        viewTvFgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qd_left, "method 'onClick'");
        viewTvQdLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qd_right, "method 'onClick'");
        viewTvQdRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sw_left, "method 'onClick'");
        viewTvSwLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sw_right, "method 'onClick'");
        viewTvSwRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gm_left, "method 'onClick'");
        viewTvGmLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last of the twenty-four listener-only bindings; any new clickable id needs a field,
        // a block like this one and a matching pair of lines in unbind().
        view = Utils.findRequiredView(source, R.id.tv_gm_right, "method 'onClick'");
        viewTvGmRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the fragment's view references and listeners, typically when its view is destroyed,
     * so neither side keeps the other's view tree alive.
     */
    @Override
    public void unbind() {
        // Copied to a local so the null check and the field clearing below work on one consistent
        // reference.
        T target = this.target;
        // A second unbind(), or one after a failed clear, stops here instead of failing later on
        // the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the ten fields set in the constructor are cleared; after this the fragment must not
        // touch these views until it binds again.
        target.mLlTop = null;
        target.mTvTotal = null;
        target.mLlNums = null;
        target.mIvAdd = null;
        target.mTvAddHint = null;
        target.mHsv = null;
        target.mEmptyLayout = null;
        target.mTvPersonalTotal = null;
        target.mBtnSave = null;
        target.childView = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // holds target and would otherwise keep the fragment reachable from the view.
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewTv3fLeft.setOnClickListener(null);
        viewTv3fLeft = null;
        viewTv3fRight.setOnClickListener(null);
        viewTv3fRight = null;
        viewTv3fmzLeft.setOnClickListener(null);
        viewTv3fmzLeft = null;
        viewTv3fmzRight.setOnClickListener(null);
        viewTv3fmzRight = null;
        viewTv2fLeft.setOnClickListener(null);
        viewTv2fLeft = null;
        viewTv2fRight.setOnClickListener(null);
        viewTv2fRight = null;
        viewTv2fmzLeft.setOnClickListener(null);
        viewTv2fmzLeft = null;
        viewTv2fmzRight.setOnClickListener(null);
        viewTv2fmzRight = null;
        viewTvFqLeft.setOnClickListener(null);
        viewTvFqLeft = null;
        viewTvFqRight.setOnClickListener(null);
        viewTvFqRight = null;
        viewTvFqmzLeft.setOnClickListener(null);
        viewTvFqmzLeft = null;
        viewTvFqmzRight.setOnClickListener(null);
        viewTvFqmzRight = null;
        viewTvLbLeft.setOnClickListener(null);
        viewTvLbLeft = null;
        viewTvLbRight.setOnClickListener(null);
        viewTvLbRight = null;
        viewTvZgLeft.setOnClickListener(null);
        viewTvZgLeft = null;
        viewTvZgRight.setOnClickListener(null);
        viewTvZgRight = null;
        viewTvFgLeft.setOnClickListener(null);
        viewTvFgLeft = null;
        viewTvFgRight.setOnClickListener(null);
        viewTvFgRight = null;
        viewTvQdLeft.setOnClickListener(null);
        viewTvQdLeft = null;
        viewTvQdRight.setOnClickListener(null);
        viewTvQdRight = null;
        viewTvSwLeft.setOnClickListener(null);
        viewTvSwLeft = null;
        viewTvSwRight.setOnClickListener(null);
        viewTvSwRight = null;
        viewTvGmLeft.setOnClickListener(null);
        viewTvGmLeft = null;
        viewTvGmRight.setOnClickListener(null);
        viewTvGmRight = null;

        // Cleared last, so the null check at the top of unbind() only sees null after every other
        // reference is gone.
        this.target = null;
    }
}
