package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.a;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.NoScrollGridView;

/**
 * Binds the four views of TransferActivity and routes the confirm button's click to its
 * no-argument onClick.
 */
public class TransferActivity_ViewBinding<T extends TransferActivity> implements Unbinder {
    protected T target;

    private View clickableView;

    @UiThread
    public TransferActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTtb = butterknife.a.b.a(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        target.mWrapEmptyLayout =
                butterknife.a.b.a(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
        target.mNgv = butterknife.a.b.a(source, R.id.ngv, "field 'mNgv'", NoScrollGridView.class);
        View view;
        // The button lookup is split in two so the same view can be both stored in mBtnOk and kept
        // as clickableView for unbinding.
        view = butterknife.a.b.a(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = butterknife.a.b.b(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        clickableView = view;
        clickableView.setOnClickListener(new a() {
            @Override public void a(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * May run only once; a second call throws because target is already cleared.
     */
    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTtb = null;
        target.mWrapEmptyLayout = null;
        target.mNgv = null;
        target.mBtnOk = null;

        // Removes the listener so the button no longer keeps the activity reachable through the
        // click closure.
        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
