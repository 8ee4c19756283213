/*
 * Binds OutInviteFragment's views for Butter Knife. The constructor looks up each required view by
 * ID in the inflated layout, casts it to the field's type and stores it on the fragment. For
 * clickable views it also installs a debouncing listener that forwards to the fragment's onClick,
 * and keeps the view in a private field so unbind can detach that listener later. unbind clears
 * every fragment field and listener; a second call fails because target is null by then.
 */
package com.talvolin.yyd.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.WrapEmptyLayout;

public class OutInviteFragment_ViewBinding<T extends OutInviteFragment> implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * These view fields exist only so unbind can remove the click listeners.
     */
    private View viewTeamName;
    private View viewDate;
    private View viewTime;
    private View viewIPay;
    private View viewAAPay;
    private View viewPublish;
    private View viewAgreeImage;
    private View viewChoiceRef;
    private View viewAgree;
    @UiThread
    public OutInviteFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mWrapEmptyLayout = Utils.findRequiredViewAsType(source, R.id.wrapEmptyLayout, "field 'mWrapEmptyLayout'", WrapEmptyLayout.class);
        View view;
        // findRequiredView followed by castView is used for views that need both a field and a
        // click listener; findRequiredViewAsType does the lookup and the cast in one step for
        // views that only need a field.
        view = Utils.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName' and method 'onClick'");
        target.mTvTeamName = Utils.castView(view, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
        viewTeamName = view;
        // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
        // thread has run. Every listener here forwards to the same fragment onClick, which
        // switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtField = Utils.findRequiredViewAsType(source, R.id.et_field, "field 'mEtField'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mRbRefereeYes = Utils.findRequiredViewAsType(source, R.id.rb_referee_yes, "field 'mRbRefereeYes'", RadioButton.class);
        target.mRbRefereeNo = Utils.findRequiredViewAsType(source, R.id.rb_referee_no, "field 'mRbRefereeNo'", RadioButton.class);
        target.mRgReferee = Utils.findRequiredViewAsType(source, R.id.rg_referee, "field 'mRgReferee'", RadioGroup.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mIvIPay = Utils.findRequiredViewAsType(source, R.id.iv_i_pay, "field 'mIvIPay'", ImageView.class);
        target.mTvIPay = Utils.findRequiredViewAsType(source, R.id.tv_i_pay, "field 'mTvIPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_i_pay, "field 'mLlIPay' and method 'onClick'");
        target.mLlIPay = Utils.castView(view, R.id.ll_i_pay, "field 'mLlIPay'", LinearLayout.class);
        viewIPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvAAPay = Utils.findRequiredViewAsType(source, R.id.iv_AA_pay, "field 'mIvAAPay'", ImageView.class);
        target.mTvAAPay = Utils.findRequiredViewAsType(source, R.id.tv_AA_pay, "field 'mTvAAPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_AA_pay, "field 'mLlAAPay' and method 'onClick'");
        target.mLlAAPay = Utils.castView(view, R.id.ll_AA_pay, "field 'mLlAAPay'", LinearLayout.class);
        viewAAPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onClick'");
        target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRbRefereeYes1 = Utils.findRequiredViewAsType(source, R.id.rb_referee_yes1, "field 'mRbRefereeYes1'", RadioButton.class);
        target.mRbRefereeNo1 = Utils.findRequiredViewAsType(source, R.id.rb_referee_no1, "field 'mRbRefereeNo1'", RadioButton.class);
        target.mRgReferee1 = Utils.findRequiredViewAsType(source, R.id.rg_referee1, "field 'mRgReferee1'", RadioGroup.class);
        // No cast is needed because netNeedView is declared as a plain View.
        target.netNeedView = Utils.findRequiredView(source, R.id.NtNeed_View, "field 'netNeedView'");
        target.userKnowView = Utils.findRequiredViewAsType(source, R.id.user_must_know, "field 'userKnowView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_agree_imageView, "field 'agreeMentImage' and method 'onClick'");
        target.agreeMentImage = Utils.castView(view, R.id.iv_agree_imageView, "field 'agreeMentImage'", ImageView.class);
        viewAgreeImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.choice_ref_tv, "field 'ref_tv' and method 'onClick'");
        target.ref_tv = Utils.castView(view, R.id.choice_ref_tv, "field 'ref_tv'", TextView.class);
        viewChoiceRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_agree is bound only for its click, so viewAgree is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the fragment stop holding the views once its view is torn down.
        target.mWrapEmptyLayout = null;
        target.mTvTeamName = null;
        target.mTvDate = null;
        target.mTvTime = null;
        target.mEtField = null;
        target.mEtPhone = null;
        target.mRbRefereeYes = null;
        target.mRbRefereeNo = null;
        target.mRgReferee = null;
        target.mTvMoney = null;
        target.mIvIPay = null;
        target.mTvIPay = null;
        target.mLlIPay = null;
        target.mIvAAPay = null;
        target.mTvAAPay = null;
        target.mLlAAPay = null;
        target.mBtnPublish = null;
        target.mRbRefereeYes1 = null;
        target.mRbRefereeNo1 = null;
        target.mRgReferee1 = null;
        target.netNeedView = null;
        target.userKnowView = null;
        target.agreeMentImage = null;
        target.ref_tv = null;

        // Listeners are removed through the saved view references, because the fragment fields
        // were already cleared above.
        viewTeamName.setOnClickListener(null);
        viewTeamName = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewIPay.setOnClickListener(null);
        viewIPay = null;
        viewAAPay.setOnClickListener(null);
        viewAAPay = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewAgreeImage.setOnClickListener(null);
        viewAgreeImage = null;
        viewChoiceRef.setOnClickListener(null);
        viewChoiceRef = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;

        // Cleared last so that the guard at the top catches any later call.
        this.target = null;
    }
}
