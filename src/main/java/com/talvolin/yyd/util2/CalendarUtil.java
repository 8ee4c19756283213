/*
 * Builds the day cells of a month view whose weeks start on Monday, padding the first week with
 * the previous month's last days and the last week with the next month's first days.
 * getCalendarDays finds the weekday of the 1st, uses the three getLast helpers for the previous
 * month's last date, month and year, then appends leading, current and trailing days in order.
 * Months are 1-based throughout.
 */
package com.talvolin.yyd.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtil {
    public static class CalendarDay {
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }
    /**
     * Returns the last day of the month before the calendar's month, e.g. 29 for March 2024, and
     * leaves the caller's calendar on the 1st of its month.
     */
    public static int getLastDayOfMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int lastDay=calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return lastDay;
    }
    public static int getLastMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int lastMonth=calendar.get(Calendar.MONTH) + 1;
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return lastMonth;
    }
    public static int getLastYear(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int lastYear=calendar.get(Calendar.YEAR);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return lastYear;
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 first so that switching to a shorter month cannot roll over, e.g.
        // from the 31st into March when asking for February.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month-1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static List<CalendarDay> getCalendarDays(int year, int month) throws ParseException {
        List<CalendarDay> orderCalendarDataItems = new ArrayList<>();
        int days = getDaysInMonth(year, month);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-" + 1));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;//直接算出的是日为1起始，-1后以周一为1开始
        if (week == 0)week = 7;//将周日为0改为周日为7
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-" + 1));
        int lastDay = getLastDayOfMonth(calendar);
        int lastMonth = getLastMonth(calendar);
        int lastYear = getLastYear(calendar);
        for (int i = 0; i < week - 1; i++) {
            if (week == 1) {
                continue;
            }
            // For March 2024 the 1st is a Friday (week 5), so four cells are added: 29 - 5 + 2 + i
            // gives February 26 to 29.
            CalendarDay item = new CalendarDay(lastYear, lastMonth, lastDay - week + 2 + i);
            orderCalendarDataItems.add(item);
        }

        for (int i = 1; i <= days; i++) {
            CalendarDay item = new CalendarDay(year, month, i);
            orderCalendarDataItems.add(item);
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-" + i));
        }
        // Fills the rest of the last week; when the cells so far are a multiple of seven the count
        // is 7 and the check below skips them all, e.g. March 2024 ends at 4 + 31 = 35 cells with
        // no trailing days.
        for (int i = 1; i <= 7 - ((week - 1 + days) % 7); i++) {
            if (7 - ((week - 1 + days) % 7) == 0 || 7 - ((week - 1 + days) % 7)==7) {
                continue;
            }
            int nextMonth=month+1;
            int nextYear=year;
            if (nextMonth==13){
                nextMonth=1;//1月份
                nextYear=year+1;
            }
            CalendarDay item = new CalendarDay(nextYear, nextMonth, i);
            orderCalendarDataItems.add(item);
        }
        return orderCalendarDataItems;
    }
}
