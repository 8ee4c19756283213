/*
 * Reads parts of the current date in the default time zone and converts between millisecond
 * timestamps and formatted strings with SimpleDateFormat.
 */
package com.talvolin.yyd.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    public static int getCurrentMonth() {
        // Calendar months start at 0, so 1 is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long parseDate(String date, String dateFormat) {
        long time;
        try {
            time = new SimpleDateFormat(dateFormat).parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null or unmatched string, yields 0, the same value as the
            // epoch instant.
            time = 0;
        }
        return time;
    }

    public static String formatDate(long date, String dateFormat) {
        if (dateFormat == null || dateFormat.isEmpty()) dateFormat = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(dateFormat).format(new Date(date));
    }

}
