/*
 * Connects TransferActivity's annotated fields and click handler to the views in a source view.
 * The constructor finds the required views by id, casts them, stores them in the activity's
 * fields, and routes btn_ok clicks to target.onClick() through a debouncing listener. unbind()
 * reverses all of this: it clears the fields, removes the click listener, and drops the target. A
 * second unbind() therefore throws IllegalStateException.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.NoScrollGridView;

public class TransferActivity_ViewBinding<T extends TransferActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the click listener it set.
     */
    private View clickableView;

    @UiThread
    public TransferActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTtb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        target.mWrapEmptyLayout =
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
        target.mNgv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ngv, "field 'mNgv'", NoScrollGridView.class);
        View view;
        // A single lookup supplies both the mBtnOk field and the view that gets the click
        // listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = butterknife.internal.Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        clickableView = view;
        // Debouncing drops rapid repeat taps, so a double tap does not open two confirmation
        // dialogs.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind(), so this guard stops double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTtb = null;
        target.mWrapEmptyLayout = null;
        target.mNgv = null;
        target.mBtnOk = null;

        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
