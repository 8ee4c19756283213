/*
 * Lets a team captain or manager publish an invitation for a match against an outside team. The
 * form collects the team, venue, jersey colour, start date and time, referee and statistics
 * options and the payment method, then posts them. bindListeners loads the referee and statistics
 * prices. After that, every change to the two radio groups or to the referee count recomputes the
 * shared payAmount string and refreshes the three price labels through refreshPayText. The team is
 * picked in JoinTeamActivity and comes back in onActivityResult. Publishing checks the fields in
 * order, sends the request and calls resetForm when the server reports success.
 */
package com.talvolin.yyd.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.base.BaseWebActivity;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.JudgeMoneyResp;
import com.talvolin.yyd.resp.TeamListResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.activity.JoinTeamActivity;
import com.talvolin.yyd.util2.DateUtil;
import com.talvolin.yyd.util2.DecimalUtil;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.EmptyLayout;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.jzxiang.pickerview.TimePickerDialog;
import com.yolanda.nohttp.rest.Request;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class OutInviteFragment extends BaseFragment {

    @BindView(R.id.wrapEmptyLayout) WrapEmptyLayout mWrapEmptyLayout;

    @BindView(R.id.tv_team_name) TextView mTvTeamName;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.et_field) EditText mEtField;
    @BindView(R.id.et_phone) EditText mEtPhone;
    @BindView(R.id.rb_referee_yes) RadioButton mRbRefereeYes;
    @BindView(R.id.rb_referee_no) RadioButton mRbRefereeNo;
    @BindView(R.id.rg_referee) RadioGroup mRgReferee;
    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.iv_i_pay) ImageView mIvIPay;
    @BindView(R.id.tv_i_pay) TextView mTvIPay;
    @BindView(R.id.ll_i_pay) LinearLayout mLlIPay;
    @BindView(R.id.iv_AA_pay) ImageView mIvAAPay;
    @BindView(R.id.tv_AA_pay) TextView mTvAAPay;
    @BindView(R.id.ll_AA_pay) LinearLayout mLlAAPay;
    @BindView(R.id.btn_publish) Button mBtnPublish;
    @BindView(R.id.rb_referee_yes1)
    RadioButton mRbRefereeYes1;
    @BindView(R.id.rb_referee_no1)
    RadioButton mRbRefereeNo1;
    @BindView(R.id.rg_referee1)
    RadioGroup mRgReferee1;
    @BindView(R.id.NtNeed_View)
    View netNeedView;
    @BindView(R.id.user_must_know)
    TextView userKnowView;

    @BindView(R.id.iv_agree_imageView)
    ImageView agreeMentImage;
    @BindView(R.id.choice_ref_tv)
    TextView ref_tv;

    /**
     * Set only from the team picker result in onActivityResult and cleared by resetForm;
     * publishing is refused while it is null.
     */
    private TeamListResp.Data selectedTeam;
    /**
     * 0 means the publisher pays the whole amount and 1 means the cost is split; these are sent as
     * "1" and "2".
     */
    private int payMethod;
    /**
     * Holds the chosen date and seeds the date picker; resetForm sets it back to now, while the
     * chosen time lives only in the mTvTime label.
     */
    private Calendar calendar;
    /**
     * Two-decimal string shared by the price labels and the pactMoney request field; it stays null
     * until the price request succeeds.
     */
    private String payAmount;

    private double judgePrice;//裁判费
    private double statisticPrice;//技术统计费
    private boolean needJudge = true;//是否需要裁判
    private boolean needStatistic = true;//是否统计技术
    /**
     * Multiplied by judgePrice in every total; 2 by default and changed only through the referee
     * dialog.
     */
    int judgeCount = 2;//判罚人数
    private boolean agreeChecked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts at the current moment so the form first shows today's date and the current time.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
    }

    @SuppressLint("InflateParams")
    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_out_invite, null);
    }

    @Override protected void bindListeners() {
        super.bindListeners();
        // The agreement starts accepted, with the checked icon to match; clicking the icon toggles
        // the flag and the icon together.
        agreeChecked = true;
        agreeMentImage.setImageResource(R.drawable.ic_check3_p);
        mTvDate.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        mTvTime.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "HH:mm"));
        userKnowView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Shows the loading state while the price request runs; the same wrapper layout is handed
        // to the loader.
        mWrapEmptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        new RequestLoader<JudgeMoneyResp>(activity,mWrapEmptyLayout) {

            @Override
            protected Request<JudgeMoneyResp> createRequest() {
                return RequestFactory.JudgeRequests.getJudgeMoney();
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onDataLoaded(JudgeMoneyResp resp) {
                // Worked example: with judgePrice 50, statisticPrice 30 and the default two
                // referees, the first total is 30 + 50 × 2 = 130, stored as "130.00".
                judgePrice = resp.getData().getJudgePrice();
                statisticPrice = resp.getData().getStatisticPrice();
                // Both "yes" options are checked because the first total above assumes that a
                // referee and statistics are both wanted.
                mRbRefereeYes.setChecked(true);
                mRbRefereeYes1.setChecked(true);
                payAmount = formatMoney(DecimalUtil.add(statisticPrice,judgePrice*judgeCount));
                refreshPayText();
            }
        }.load();
    }

    /**
     * Shows the total, the full amount for a single payer, and half of it for the split option, so
     * "130.00" gives "65.00" on the split label; payAmount must already hold a number.
     */
    public void refreshPayText(){
            mTvMoney.setText("总计¥" + payAmount);
            mTvIPay.setText("¥" + payAmount);
            mTvAAPay.setText("¥" + formatMoney(Float.parseFloat(payAmount)/2));
    }

    /**
     * The pattern "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5
     * becomes "0.50" and 130 becomes "130.00"; a new formatter is built on each call.
     */
    private String formatMoney(double d) {
        DecimalFormat dc = new DecimalFormat("#0.00");
       return dc.format(d);
    }

    @Override protected void onFirstVisible() {
        super.onFirstVisible();
        // Checked before the listeners below are attached, so this call does not trigger a
        // recalculation.
        mRbRefereeYes.setChecked(true);
        mRgReferee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkId) {
                // Choosing "no" only hides netNeedView: payAmount and the labels keep their last
                // value, and the publish request then leaves out the payment fields.
                needJudge = (checkId == R.id.rb_referee_yes);
                if (needJudge) {
                  // The total is the statistics fee plus one fee per referee; without statistics
                  // only the referee fees count.
                  if (needStatistic){
                      payAmount = formatMoney(DecimalUtil.add(statisticPrice, judgePrice * judgeCount));
                  }else {
                      payAmount = formatMoney(judgePrice * judgeCount);
                  }
                    refreshPayText();
                    netNeedView.setVisibility(View.VISIBLE);
                }else {
                    netNeedView.setVisibility(View.INVISIBLE);
                }
            }
        });
       mRgReferee1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, int checkId) {
               // The statistics group recalculates whatever needJudge is, using the same two
               // formulas as the referee group.
               needStatistic = (checkId == R.id.rb_referee_yes1);
               if (needStatistic) {
                  payAmount = formatMoney(DecimalUtil.add(statisticPrice, judgePrice * judgeCount));
               } else {
                   payAmount = formatMoney(judgePrice * judgeCount);
               }
               refreshPayText();
           }
       });
    }

    @Override protected void onVisible() {
        super.onVisible();
        // Only captains or team managers get an enabled publish button; other members see it
        // disabled, with a label saying players cannot publish.
        if (UserSession.getInstance().isCaptain() || UserSession.getInstance().isTeamManager()) {
            mBtnPublish.setText("发　布");
            mBtnPublish.setEnabled(true);
        } else {
            mBtnPublish.setText("队员不能发布");
            mBtnPublish.setEnabled(false);
        }
    }

    @Override protected void onInvisible() {
        super.onInvisible();
        // Hides the soft keyboard that the form fields may have opened when the page is left.
        KeyboardUtil.hideKeyboard(activity);
    }

    /**
     * Built on first use and reused, so the item listener is created only once.
     */
    AlertDialog.Builder refereeDialog;
    public void showRefereeDialog(){
        if (refereeDialog == null){
            refereeDialog = new AlertDialog.Builder(getActivity());
            String[] arrayOfString = {"一位裁判","两位裁判"};
            refereeDialog.setItems(arrayOfString, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which){
                     // Item 0 selects one referee and any other index selects two, updating
                     // judgeCount and the label. The total is recomputed only while a referee is
                     // required; otherwise the new count takes effect at the next recalculation.
                     if (which == 0){
                         judgeCount = 1;
                         ref_tv.setText("一位裁判");
                     }else {
                         judgeCount = 2;
                         ref_tv.setText("两位裁判");
                     }
                    if (needJudge) {
                        if (needStatistic){
                            payAmount = formatMoney(DecimalUtil.add(statisticPrice, judgePrice * judgeCount));
                        }else {
                            payAmount = formatMoney(judgePrice * judgeCount);
                        }
                        refreshPayText();
                        netNeedView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        refereeDialog.show();
    }

    /**
     * Receives the clicks wired up by the view binding class; the annotation itself names no IDs.
     */
    @OnClick @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree://点击条例
                openAgreement();
                break;
            case R.id.tv_date://日期
                showDatePicker();
                break;
            case R.id.tv_time://时间
                showTimePicker();
                break;
            case R.id.tv_team_name: {//选择队伍
                Intent intent = new Intent(activity, JoinTeamActivity.class);
                // The flag makes JoinTeamActivity act as a picker; its result arrives in
                // onActivityResult under request code 101.
                intent.putExtra("key_is_select_team", true);
                startActivityForResult(intent, 101);
            }
            break;
            case R.id.btn_publish: {//发布
                // Checks run in the order team, venue, jersey colour, start time, agreement, and
                // the first failure shows a toast and stops. For empty fields the toast text is
                // the field's hint, so the hints also serve as error messages.
                if (selectedTeam == null || TextUtils.isEmpty(mTvTeamName.getText().toString().trim())) {
                    ToastUtil.show(mTvTeamName.getHint().toString());
                    return;
                }
                String pactAddress = mEtField.getText().toString().trim();
                if (TextUtils.isEmpty(pactAddress)) {
                    ToastUtil.show(mEtField.getHint().toString());
                    mEtField.requestFocus();
                    KeyboardUtil.showKeyboard(mEtField);
                    return;
                }
                // The text of mEtPhone is what is sent as the jersey colour.
                String jerseyColorStr = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(jerseyColorStr)) {
                    ToastUtil.show(mEtPhone.getHint().toString());
                    mEtPhone.requestFocus();
                    KeyboardUtil.showKeyboard(mEtPhone);
                    return;
                }
                // Both labels hold yyyy-MM-dd and HH:mm text, so joined with a space they parse
                // with the single pattern below and are sent unchanged as pactStartTime.
                String date = mTvDate.getText().toString().trim();
                String time = mTvTime.getText().toString().trim();
                // A start before the current minute is refused.
                if (DateUtil.parseDate(date + " " + time, "yyyy-MM-dd HH:mm")
                        < DateUtil.parseDate(DateUtil.formatDate(DateUtil.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
                    ToastUtil.show("请选择当前时间以后");
                    return;
                }

                if (!agreeChecked){
                    ToastUtil.show("请勾选约球条例");
                    return;
                }

                // 请求参数
                Request request = RequestFactory.launchPactBall();
                // pactType is always "1" from this form, and yes/no flags are sent as "1" for yes
                // and "2" for no.
                request.add("id", UserSession.getInstance().getUserId());
                request.add("pactType", "1");
                request.add("pactTeamId", selectedTeam.getTeamId());
                request.add("pactAddress", pactAddress);
                request.add("judgeNum",judgeCount);
                request.add("pactNeedJudge",needJudge?"1":"2");
                request.add("pactStartTime", date + " " + time);
                request.add("jerseyColor", jerseyColorStr);
                // Statistics, payment method and amount are sent only when a referee is required.
                if (needJudge) {
                    request.add("pactNeedStatistic", needStatistic ? "1" : "2");
                    request.add("payMethod", payMethod == 0 ? "1" : "2");
                    request.add("pactMoney", payAmount);
                }

                // 发起网络请求
                activity.doRequest(1, request, new DefaultResponseCallback<BaseResp>() {

                    @Override public void onSucceed(int what, BaseResp resp) {
                        ToastUtil.show(resp.getMessage());
                        // The server message is shown in either case; the form is cleared only on
                        // success.
                        if (resp.success()) {
                            resetForm();
                        }
                    }
                }, false, true);
            }
            break;
            case R.id.choice_ref_tv:
                showRefereeDialog();
                break;
            case R.id.ll_i_pay:
                // Choosing the option that is already active does nothing; otherwise the two check
                // icons swap.
                if (0 != payMethod) {
                    payMethod = 0;
                    mIvIPay.setImageResource(R.drawable.ic_check4_p);
                    mIvAAPay.setImageResource(R.drawable.ic_check4);
                }
                break;
            case R.id.ll_AA_pay:
                if (1 != payMethod) {
                    payMethod = 1;
                    mIvIPay.setImageResource(R.drawable.ic_check4);
                    mIvAAPay.setImageResource(R.drawable.ic_check4_p);
                }
                break;
            case R.id.user_must_know:
                openAgreement();
                break;
            case R.id.iv_agree_imageView:
                // Flips the agreement flag and its icon together; publishing refuses while the
                // flag is false.
                if (agreeChecked){
                    agreeMentImage.setImageResource(R.drawable.ic_check3);
                }else {
                    agreeMentImage.setImageResource(R.drawable.ic_check3_p);
                }
                agreeChecked = !agreeChecked;
                break;
        }
    }

    /** 重置表单 */
    private void resetForm() {
        selectedTeam = null;
        mTvTeamName.setText(null);
        mEtPhone.setText(null);
        calendar.setTime(new Date());
        mTvDate.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        mTvTime.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "HH:mm"));
        mEtField.setText(null);
        // check() runs the groups' listeners when the selection actually changes, and those
        // listeners recompute needJudge, needStatistic and payAmount. judgeCount, the referee
        // label and agreeChecked keep their values.
        mRgReferee.check(R.id.rb_referee_yes);
        mRgReferee1.check(R.id.rb_referee_yes1);
        payMethod = 0;
        mIvIPay.setImageResource(R.drawable.ic_check4_p);
        mIvAAPay.setImageResource(R.drawable.ic_check4);
    }

    /** 选择日期 */
    private void showDatePicker() {
        // The picker opens at the stored calendar time.
        UiUtils.createDatePicker(activity, calendar.getTimeInMillis(), new com.jzxiang.pickerview.listener.OnDateSetListener() {
            @Override public void onDateSet(TimePickerDialog timePickerDialog, long l) {
                // The chosen instant and the current one are both cut to midnight of their day
                // before subtracting. Any time today therefore gives 0 and is accepted, while
                // yesterday gives a negative value and leaves the stored date unchanged.
                long dateDifference = DateUtil.parseDate(DateUtil.formatDate(l, "yyyy-MM-dd"), "yyyy-MM-dd") -
                        DateUtil.parseDate(DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd"), "yyyy-MM-dd");

                if (dateDifference < 0) {
                    ToastUtil.show("请选择今天或者今天以后");
                    return;
                }
                calendar.setTimeInMillis(l);
                mTvDate.setText(DateUtil.formatDate(l, "yyyy-MM-dd"));
            }
        }).show(getFragmentManager(), "dateDialog");
    }

    /** 选择时间 */
    private void showTimePicker() {
        // Only the label changes and the calendar keeps just the date; publishing reads the date
        // and the time from the two labels.
        UiUtils.createDateTimePicker(activity, new com.jzxiang.pickerview.listener.OnDateSetListener() {
            @Override public void onDateSet(TimePickerDialog timePickerDialog, long l) {
                mTvTime.setText(DateFormat.format("HH:mm", l));
            }
        }).show(getFragmentManager(), "timeDialog");
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 matches the request code used when the team picker is opened; any other result goes
        // to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            selectedTeam = (TeamListResp.Data) data.getSerializableExtra("key_select_team");
            mTvTeamName.setText(selectedTeam.getTeamName());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     *  条款查看
     * */
    public void openAgreement(){
        // Opens the match agreement page in the shared web activity, which receives the page
        // address under the "WEBVIEW_URL_KEY" extra.
        Intent intent = new Intent(getActivity() , BaseWebActivity.class);
        intent.putExtra("WEBVIEW_URL_KEY","http://www.company.example/file/resources/matchAgreement.html");
        startActivity(intent);
    }
}
