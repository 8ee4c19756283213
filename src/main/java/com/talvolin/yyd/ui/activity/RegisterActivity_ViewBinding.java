/*
 * Binds RegisterActivity's eight view fields by id and sends clicks on the code label, register
 * button, agreement text and outer layout to the single onClick(View). Each listener passes along
 * the clicked view, so the activity can switch on its id. Each lookup fails if the id is missing
 * or the view has another type. unbind removes every click listener and nulls each field. Because
 * the outer layout has no field on the activity, the binder keeps it in llView so its listener can
 * be removed.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Hold the clickable views found in the constructor. unbind relies on llView, since the outer
     * layout cannot be reached through any field of target.
     */
    private View tvCodeView;
    private View btnRegisterView;
    private View tvAgreeView;
    private View llView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTtb = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View view;
        // The view is found untyped so the listener can be attached to it, then cast into the
        // typed field. The description string names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
        target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on unchanged. Its id is what the activity's switch
                // dispatches on.
                target.onClick(v);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        View registerButton;
        registerButton = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
        target.mBtnRegister = Utils.castView(registerButton, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        btnRegisterView = registerButton;
        registerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
        View agreeText;
        agreeText = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onClick'");
        target.mTvAgree = Utils.castView(agreeText, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        tvAgreeView = agreeText;
        agreeText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View rootLayout;
        // The outer layout is bound only for its click, which the activity uses to hide the
        // keyboard.
        rootLayout = Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
        llView = rootLayout;
        rootLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTtb = null;
        target.mEtNum = null;
        target.mEtCode = null;
        // Each listener is removed while its view is still reachable through the field, before
        // that field is nulled.
        target.mTvCode.setOnClickListener(null);
        target.mTvCode = null;
        target.mEtPassword = null;
        target.mBtnRegister.setOnClickListener(null);
        target.mBtnRegister = null;
        target.mCbAgree = null;
        target.mTvAgree.setOnClickListener(null);
        target.mTvAgree = null;
        // The outer layout is reached through the binder's own reference, since the activity has
        // no field for it.
        llView.setOnClickListener(null);
        llView = null;

        this.target = null;
    }
}
