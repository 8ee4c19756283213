/*
 * Static helpers shared by the screens. They launch activities, optionally finishing the caller,
 * and show a styled two-button confirm dialog. They load images with Picasso, turning relative
 * paths into server URLs, and build date and time pickers whose ranges start at today's midnight.
 * They also encode per-player game records as JSON and open the user and team info screens for a
 * result. The only state they keep is the image host, read once when the class loads.
 */
package com.talvolin.yyd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.bean.Record;
import com.talvolin.yyd.util2.DateUtil;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.Logger2;
import com.talvolin.yyd.resp.TeamResp;
import com.talvolin.yyd.ui.activity.TeamInfoActivity;
import com.talvolin.yyd.ui.activity.UserInfoActivity;
import com.talvolin.yyd.ui.dialog.BackgroundColorDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UiUtils {
    /**
     * Base of the image server used for relative paths. It is read once from the yyd.imageHost
     * system property, falling back to a built-in value, so changing the property later has no
     * effect.
     */
    private static final String IMAGE_HOST = System.getProperty("yyd.imageHost", "http://203.0.113.10:8280");

    /**
     * Starts the target and then finishes the caller, so back navigation skips the caller.
     */
    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
        activity.finish();
    }

    public static void startActivityAndFinish(Activity activity, Intent intent) {

        startActivity(activity, intent);
        activity.finish();
    }

    public static void startActivityAndFinish(Activity activity,
                                              Class<?> cls, Bundle bundle) {
        startActivity(activity, cls, bundle);
        activity.finish();
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> cls,
                                     Bundle bundle) {
        // Copies the bundle onto a fresh intent aimed at cls.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    public static void showConfirmDialog(Activity activity, String msg, DialogInterface.OnClickListener onOkListener,
                                         DialogInterface.OnClickListener onCancelListener) {
        // Convenience overload that uses the app's OK and Cancel strings as the button labels.
        showConfirmDialog(activity, msg,
                activity.getString(R.string.ok),
                activity.getString(R.string.cancel),
                onOkListener,
                onCancelListener);
    }

    public static void showConfirmDialog(final Activity activity, String msg,
                                         String btnText1, String btnText2, final DialogInterface.OnClickListener onOkListener,
                                         final DialogInterface.OnClickListener onCancelListener) {

        // Hides the soft keyboard first so it does not cover the dialog.
        KeyboardUtil.hideKeyboard(activity);
        final BackgroundColorDialog dialog = new BackgroundColorDialog(activity);
        dialog
                .content(msg)
                .widthScale(0.7f)
                .titleTextSize(0.0f)
                .style(NormalDialog.STYLE_TWO)
                .isTitleShow(false)
                .btnTextSize(new float[]{23})
                .contentGravity(Gravity.CENTER)
                .btnText(btnText1, btnText2)
                .btnTextColor(ActivityCompat.getColor(activity, R.color.white), ActivityCompat.getColor(activity, R.color.white)).btnPressColor(ActivityCompat.getColor(activity, R.color.btn_red_p));
        dialog.setBackgroundColor(ActivityCompat.getColor(activity, R.color.circe_red));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The first listener serves the first button (btnText1) and the second serves the other.
        // Both are passed 0 as the which argument, so a shared listener cannot tell the buttons
        // apart by it. A null listener makes its button do nothing here.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {

                    @Override
                    public void onBtnClick() {
                        if (onOkListener != null)
                            onOkListener.onClick(dialog, 0);
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (onCancelListener != null)
                            onCancelListener.onClick(dialog, 0);
                    }
                }
        );
        dialog.show();
    }

    /**
     * Picks the image source from the form of imgUrl. An empty or null value shows the placeholder
     * and sends no request.
     */
    public static void loadImage(Context context, ImageView img, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            img.setImageResource(R.drawable.ic_holder);
        } else {
            // Paths on the device's primary storage become file URLs. Anything else that is not
            // already http or https is treated as a server path, so "/a/b.png" becomes the image
            // host followed by "/file/a/b.png". Picasso shows the same placeholder while loading
            // and on error.
            if (imgUrl.startsWith("/storage/emulated/0/"))
                imgUrl = "file://" + imgUrl;
            else if (!imgUrl.startsWith("http:") && !imgUrl.startsWith("https:"))
                imgUrl = IMAGE_HOST + "/file" + imgUrl;
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.ic_holder).error(R.drawable.ic_holder).into(img);
        }
    }

    /**
     * Resolves the URL the same way as loadImage and logs it before and after the rewrite.
     */
    public static void loadImageWithLog(Context context, ImageView img, String imgUrl) {
        Logger2.debug("imageUrl +" + imgUrl);
        if (TextUtils.isEmpty(imgUrl)) {
            img.setImageResource(R.drawable.ic_holder);
        } else {
            if (imgUrl.startsWith("/storage/emulated/0/"))
                imgUrl = "file://" + imgUrl;
            else if (!imgUrl.startsWith("http:") && !imgUrl.startsWith("https:"))
                imgUrl = IMAGE_HOST + "/file" + imgUrl;
            Logger2.debug("imageUrl +" + imgUrl);
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.ic_holder).error(R.drawable.ic_holder).into(img);
        }
    }

    /**
     * Shared builder for both pickers. The labels are fixed strings, the wheel does not wrap, and
     * the selection is bounded by minTime and maxTime in epoch milliseconds.
     */
    private static TimePickerDialog buildTimePicker(Activity activity, long selectedTime, long minTime, long maxTime, Type type, OnDateSetListener listener) {
        return new TimePickerDialog.Builder()
                .setCallBack(listener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(minTime)
                .setMaxMillseconds(maxTime)
                .setCurrentMillseconds(selectedTime)
                .setThemeColor(ActivityCompat.getColor(activity, R.color.top_title_bar))
                .setType(type)
                .setWheelItemTextNormalColor(ActivityCompat.getColor(activity, R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(ActivityCompat.getColor(activity, R.color.top_title_bar))
                .setWheelItemTextSize(14)
                .build();
    }

    public static TimePickerDialog createDatePicker(Activity activity, long selectedTime, OnDateSetListener listener) {
        // Formatting to a day string and parsing it back drops the time of day, so both values are
        // local midnight.
        long selected = DateUtil.parseDate(DateUtil.formatDate(selectedTime, "yyyy-MM-dd"), "yyyy-MM-dd");
        long minTime = DateUtil.parseDate(DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        // A past date is raised to today, so the picker never opens below its own minimum.
        if (selected < minTime)
            selected = minTime;
        // 315360000000 ms is 3650 days of 86400000 ms each, so the range ends ten 365-day years
        // after today's midnight, ignoring leap days.
        long maxTime = minTime + 315360000000l; // minTime + 十年
        return buildTimePicker(activity, selected, minTime, maxTime, Type.YEAR_MONTH_DAY, listener);
    }

    public static TimePickerDialog createDateTimePicker(Activity activity, OnDateSetListener listener) {
        long curTime = System.currentTimeMillis();
        long minTime = DateUtil.parseDate(DateUtil.formatDate(curTime, "yyyy-MM-dd"), "yyyy-MM-dd");
        // Truncates the current time to the whole minute, which the HOURS_MINS picker can show
        // exactly.
        long selectedTime = DateUtil.parseDate(DateUtil.formatDate(curTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
        // The range covers today only, from this midnight to the next.
        long maxTime = minTime + 86400000l; //minTime + 一天
        return buildTimePicker(activity, selectedTime, minTime, maxTime, Type.HOURS_MINS, listener);
    }

    /**
     * Builds one map per record, in list order, then serialises the list with Gson.
     */
    public static String buildRecordJson(List<Record> records) {
        List<Map<String, Object>> recordMap = new ArrayList<>();
        // The first pass adds up every record's personal total as the team score, and the same
        // total goes into every map. An empty list yields "[]".
        int recordTeamScore = 0;
        for (int i = 0; i < records.size(); i++) {
            recordTeamScore += records.get(i).getPersonalTotal();
        }
        for (int i = 0; i < records.size(); i++) {
            Record record = records.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("ballNum", record.getNum());
            map.put("pactId", record.getPactId());
            map.put("teamId", record.getTeamId());
            map.put("recordRebound", record.getLb());
            map.put("recordAssist", record.getZg());
            map.put("recordBlockshot", record.getGm());
            // Made and attempted counts are written as "in/all" strings, so 3 made of 5 gives
            // "3/5".
            map.put("recordServe", record.getScore1In() + "/" + record.getScore1All());
            map.put("recordTrisection", record.getScore3In() + "/" + record.getScore3All());
            map.put("recordDichotomy", record.getScore2In() + "/" + record.getScore2All());
            // The hit rate counts two- and three-point attempts only, not score1. Integer division
            // truncates: 5 made of 8 gives 500/8 = 62, so "62%". Zero attempts gives the literal
            // "0.00%".
            int makeGoals = record.getScore3All() + record.getScore2All();
            int inGoals = record.getScore3In() + record.getScore2In();
            if (makeGoals == 0)
                map.put("recordHitrate", "0.00%");
            else
                map.put("recordHitrate", inGoals * 100 / makeGoals + "%");
            map.put("recordFault", record.getSw());
            map.put("recordTeamScore", recordTeamScore);
            map.put("recordFoul", record.getFg());
            map.put("steals", record.getQd());
            map.put("userId", record.getUserId());
            map.put("recordIndividual", record.getPersonalTotal());
            recordMap.add(map);
        }

        return new Gson().toJson(recordMap);
    }

    public static void startUserInfoForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startTeamInfoForResult(BaseActivity activity, TeamResp.Data teamData, int requestCode) {
        Intent intent = new Intent(activity, TeamInfoActivity.class);
        // The extra is added only when teamData is present, so the target must cope with no
        // key_team_data extra.
        if (teamData != null) {
            intent.putExtra("key_team_data", teamData);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
