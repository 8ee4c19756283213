// Stand-in for TimePickerDialog (com.jzxiang.pickerview 1.0.x), own code written from the app's calls: a dialog
// fragment at the bottom of the screen with a bar (cancel, title, sure) and number wheels for the Type's fields
// (year/month/day or hour/minute), starting at the current time of the Builder. "Sure" reports the chosen time,
// kept within [min, max], to the OnDateSetListener and closes; cancel or a tap outside only closes.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder config = new Builder();
    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker[] wheels;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        long now = config.current > 0 ? config.current : System.currentTimeMillis();
        calendar.setTimeInMillis(clamp(now));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(config.themeColor);
        TextView cancel = text(context, config.cancelText, Color.WHITE, 16);
        TextView title = text(context, config.titleText, Color.WHITE, 16);
        TextView sure = text(context, config.sureText, Color.WHITE, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (config.type == Type.HOURS_MINS) {
            wheels = new NumberPicker[]{
                    wheel(row, 0, 23, calendar.get(Calendar.HOUR_OF_DAY), config.hourText),
                    wheel(row, 0, 59, calendar.get(Calendar.MINUTE), config.minuteText)};
        } else {
            Calendar min = Calendar.getInstance(), max = Calendar.getInstance();
            if (config.min > 0) min.setTimeInMillis(config.min); else min.add(Calendar.YEAR, -10);
            if (config.max > 0) max.setTimeInMillis(config.max); else max.add(Calendar.YEAR, 10);
            wheels = new NumberPicker[]{
                    wheel(row, min.get(Calendar.YEAR), max.get(Calendar.YEAR), calendar.get(Calendar.YEAR), config.yearText),
                    wheel(row, 1, 12, calendar.get(Calendar.MONTH) + 1, config.monthText),
                    wheel(row, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), config.dayText)};
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                    wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    wheels[2].setWrapSelectorWheel(config.cyclic);
                }
            };
            wheels[0].setOnValueChangedListener(fixDays);
            wheels[1].setOnValueChangedListener(fixDays);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(row);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millis = selectedMillis();
                if (config.callBack != null) config.callBack.onDateSet(TimePickerDialog.this, millis);
                dismiss();
            }
        });

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** The time shown on the wheels, kept within [min, max]. */
    private long selectedMillis() {
        Calendar c = (Calendar) calendar.clone();
        if (config.type == Type.HOURS_MINS) {
            c.set(Calendar.HOUR_OF_DAY, wheels[0].getValue());
            c.set(Calendar.MINUTE, wheels[1].getValue());
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, wheels[0].getValue());
            c.set(Calendar.MONTH, wheels[1].getValue() - 1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return clamp(c.getTimeInMillis());
    }

    private long clamp(long millis) {
        if (config.min > 0 && millis < config.min) millis = config.min;
        if (config.max > 0 && millis > config.max) millis = config.max;
        return millis;
    }

    private TextView text(Context context, String s, int color, float sizeSp) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        return tv;
    }

    /**
     * Each wheel is a platform NumberPicker, not the library's own wheel view, so
     * setWheelItemTextNormalColor has no effect here.
     */
    private NumberPicker wheel(LinearLayout row, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(config.cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker);
        // The unit sits in a separate label to the right of each wheel, unlike the library, which
        // adds the unit to the text of every wheel item.
        row.addView(text(row.getContext(), unit, config.selectorColor, config.textSize));
        return picker;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelText = "取消", sureText = "确定", titleText = "";
        private String yearText = "年", monthText = "月", dayText = "日", hourText = "时", minuteText = "分";
        private boolean cyclic = true;
        private long min, max, current;
        private int themeColor = Color.parseColor("#3F51B5");
        private Type type = Type.YEAR_MONTH_DAY;
        private int normalColor = Color.parseColor("#999999");
        private int selectorColor = Color.parseColor("#404040");
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            titleText = text;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            current = millis;
            return this;
        }

        /** Colour of the top bar. */
        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Recorded only: the platform wheels keep their own text colour (setting it needs API 29).
         */
        public Builder setWheelItemTextNormalColor(int color) {
            normalColor = color;
            return this;
        }

        /** Colour of the unit labels beside the wheels. */
        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        /** Size (sp) of the unit labels beside the wheels. */
        public Builder setWheelItemTextSize(int sizeSp) {
            textSize = sizeSp;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
