/*
 * Lets the user publish a match invitation with a venue, a start date and a start time. The
 * calendar holds the chosen date and seeds the date picker. The time picker only writes the HH:mm
 * label. On publish, the form checks that the venue isn't blank and that the date and time labels
 * together are not before the current minute. It then sends launchPactBall with pactType "2" and,
 * on success, resets every field to now.
 */
package com.talvolin.yyd.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.DateUtil;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.ToastUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yolanda.nohttp.rest.Request;

import java.util.Calendar;
import java.util.Date;

/**
 * 邀请约赛
 */

public class InInviteFragment extends BaseFragment {
    @BindView(R.id.et_field)
    EditText mEtField;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_publish)
    Button mBtnPublish;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;

    /**
     * Tracks the selected date only. The time picker never writes back here, and resetForm sets it
     * back to the current moment.
     */
    private Calendar calendar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
    }

    @SuppressLint("InflateParams")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_in_invite, null);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Fills both labels from the calendar's initial value, which is the moment onCreate ran.
        mTvDate.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        mTvTime.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "HH:mm"));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The publish button is re-enabled every time the page becomes visible.
        mBtnPublish.setEnabled(true);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Hides any open keyboard when the page is switched away from, because the venue field may
        // still have focus.
        KeyboardUtil.hideKeyboard(activity);
    }

    @OnClick({R.id.tv_team_name, R.id.tv_date, R.id.tv_time, R.id.btn_publish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.btn_publish:
                // The venue is trimmed, so whitespace alone counts as empty. Its hint text is
                // reused as the error message.
                String field = mEtField.getText().toString().trim();
                if (TextUtils.isEmpty(field)) {
                    ToastUtil.show(mEtField.getHint().toString());
                    mEtField.requestFocus();
                    KeyboardUtil.showKeyboard(mEtField);
                    return;
                }

                String strDate = mTvDate.getText().toString().trim();
                String strTime = mTvTime.getText().toString().trim();
                // A start before the current minute is refused.
                long time = DateUtil.parseDate(strDate + " " + strTime, "yyyy-MM-dd HH:mm");
                // The current time is cut to the minute by formatting and re-parsing it. For
                // example, 14:30:45 becomes 14:30, so a chosen 14:30 is not less and passes, while
                // 14:29 is refused.
                long nowTime = DateUtil.parseDate(DateUtil.formatDate(DateUtil.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                if (time < nowTime) {
                    ToastUtil.show("请选择当前时间以后");
                    return;
                }

                Request<BaseResp> request = RequestFactory.launchPactBall();
                request.add("id", UserSession.getInstance().getUserId());
                request.add("pactType", "2");
                request.add("pactAddress", field);
                // The start is sent as the two label texts joined into "yyyy-MM-dd HH:mm", the
                // same string that was validated above.
                request.add("pactStartTime", strDate + " " + strTime);

                activity.doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                    @Override
                    public void onSucceed(int what, BaseResp response) {
                        ToastUtil.show(response.getMessage());
                        // The server message is always shown, but the form is cleared only when
                        // the response reports success.
                        if (response.success())
                            resetForm();
                    }
                }, false, true);
                break;
        }
    }

    private void resetForm() {
        mTvTeamName.setText(null);
        // The calendar returns to now, so the next date picker opens on today.
        calendar.setTime(new Date());
        mTvDate.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        mTvTime.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "HH:mm"));
        mEtField.setText(null);
    }

    private void showDatePicker() {
        UiUtils.createDatePicker(activity, calendar.getTimeInMillis(), new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // Both values are cut to midnight so only the day is compared: any time today
                // passes, and yesterday is refused. On refusal, neither the calendar nor the label
                // changes.
                long timeSelect = DateUtil.parseDate(DateUtil.formatDate(millseconds, "yyyy-MM-dd"), "yyyy-MM-dd");
                long timeAfter = DateUtil.parseDate(DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
                if (timeSelect < timeAfter) {
                    ToastUtil.show("请选择今天或者今天以后");
                } else {
                    calendar.setTimeInMillis(millseconds);
                    mTvDate.setText(DateUtil.formatDate(millseconds, "yyyy-MM-dd"));
                }
            }
        })
                .show(getFragmentManager(), "dateDialog");
    }

    private void showTimePicker() {
        UiUtils.createDateTimePicker(activity, new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // Only hours and minutes are kept from the picked value. The date part is ignored
                // because the date comes from tv_date.
                mTvTime.setText(DateFormat.format("HH:mm", millseconds));
            }
        }).show(getFragmentManager(), "timeDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
