/*
 * Turns the day list CalendarUtil returns for a year and month into CalendarDate entries, each
 * holding the solar date, its lunar equivalent from LunarConverter and whether it falls in the
 * requested month.
 */
package com.talvolin.yyd.calendar;

import com.talvolin.yyd.resp.datebean.CalendarDate;
import com.talvolin.yyd.resp.datebean.Lunar;
import com.talvolin.yyd.resp.datebean.Solar;
import com.talvolin.yyd.util2.CalendarUtil;
import com.talvolin.yyd.util2.LunarConverter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MonthDateFactory {


    /**
     * 生成指定月日历
     */
    public static List<CalendarDate> buildMonth(int year, int month) {
        List<CalendarDate> dates = new ArrayList<>();

        List<CalendarUtil.CalendarDay> calendarDays = null;
        try {
            calendarDays = CalendarUtil.getCalendarDays(year, month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0, size = calendarDays.size(); i < size; i++) {
            Solar solar = new Solar();
            solar.solarYear = calendarDays.get(i).getYear();
            solar.solarMonth = calendarDays.get(i).getMonth();
            solar.solarDay = calendarDays.get(i).getDay();
            Lunar lunar = LunarConverter.solarToLunar(solar);
            // Only the month number is compared, so days that CalendarUtil supplies from a
            // neighbouring month are marked as outside the requested one; the second argument is
            // always false here.
            CalendarDate calendarDate = new CalendarDate(month == calendarDays.get(i).getMonth(),
                    false, solar, lunar);

            dates.add(calendarDate);
        }

        return dates;
    }
}
