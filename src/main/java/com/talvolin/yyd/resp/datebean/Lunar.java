package com.talvolin.yyd.resp.datebean;

/**
 * 农历日期; lunarMonth runs 1-12, isLeap marks a leap (闰) month.
 */
public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    /**
     * Needed with lunarMonth, since a leap month repeats the number of the month before it.
     */
    public boolean isLeap;
}
