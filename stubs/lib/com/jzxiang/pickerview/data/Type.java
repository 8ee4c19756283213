// Stand-in for TimePickerDialog's wheel set choice (com.jzxiang.pickerview.data), written from the app's calls.
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month and day wheels */
    YEAR_MONTH_DAY,
    /** hour and minute wheels */
    HOURS_MINS
}
