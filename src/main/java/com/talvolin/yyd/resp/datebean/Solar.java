package com.talvolin.yyd.resp.datebean;

import java.util.Locale;

/**
 * 公历日期; solarMonth runs 1-12.
 */
public class Solar {
    public int solarYear;
    public int solarMonth;
    public int solarDay;

    /**
     * "yyyy-MM-dd", zero padded, the form in which the server sends a match day.
     */
    public String getDateTime() {
        // Locale.US keeps the digits ASCII, and %02d turns month 3 into "03".
        return String.format(Locale.US, "%04d-%02d-%02d", solarYear, solarMonth, solarDay);
    }
}
