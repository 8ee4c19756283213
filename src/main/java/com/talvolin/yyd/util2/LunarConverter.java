/*
 * Converts a solar date to a lunar date by counting days from the first lunar new year in the
 * table. It then subtracts whole lunar years and finally months, with each length read from the
 * table's bit fields. dayNumber supplies the absolute day counts. yearDays, monthDays and leapDays
 * decode one year's entry. A leap month is checked right after the regular month with the same
 * number.
 */
package com.talvolin.yyd.util2;

import com.talvolin.yyd.resp.datebean.Lunar;
import com.talvolin.yyd.resp.datebean.Solar;

/**
 * 公历转农历 (Chinese lunisolar calendar, China standard time), table based, for the solar days
 * 1900-01-31 (农历 1900 正月初一) through the end of 农历 2100.
 */
public final class LunarConverter {

    /**
     * One entry per lunar year 1900-2100. Bits 0-3: leap month (0 = none); bit 4: the leap month
     * has 30 days; bit 4+m (m = 1..12): month m has 30 days. Other months have 29 days.
     */
    private static final int[] LUNAR_INFO = {
            0x17a48, 0x0ea40, 0x1d4a0, 0x16545, 0x0c960, 0x15360, 0x154d4, 0x0ad40, 0x16b20, 0x17542,
            0x0ea40, 0x1b4a6, 0x164a0, 0x14960, 0x14975, 0x055a0, 0x0ad60, 0x0b633, 0x1b520, 0x1d257,
            0x1d240, 0x1a4a0, 0x1a1b6, 0x14ac0, 0x056c0, 0x15ab4, 0x0da80, 0x1d520, 0x1e942, 0x1d240,
            0x0d4c6, 0x0a560, 0x14ae0, 0x12ad5, 0x16b40, 0x0da80, 0x0ec33, 0x0e920, 0x16277, 0x15260,
            0x0a560, 0x0a376, 0x155a0, 0x0ad40, 0x1b4b4, 0x17480, 0x16920, 0x1a962, 0x152a0, 0x155a7,
            0x0a6c0, 0x155a0, 0x15955, 0x1b640, 0x1b480, 0x1d433, 0x1a940, 0x0b2a8, 0x152e0, 0x0aac0,
            0x0aea6, 0x15aa0, 0x0da40, 0x0eaa4, 0x1d4a0, 0x0c940, 0x0c9e3, 0x15360, 0x15b47, 0x0ad40,
            0x16d20, 0x17645, 0x16a40, 0x164a0, 0x16564, 0x14960, 0x15568, 0x055a0, 0x0ada0, 0x0b536,
            0x1b520, 0x1b240, 0x1d2a4, 0x1a4a0, 0x1c9aa, 0x14ac0, 0x056c0, 0x056b7, 0x0daa0, 0x1d520,
            0x1ea45, 0x1d240, 0x1a4c0, 0x0a5c3, 0x14ae0, 0x15ac8, 0x06b40, 0x0daa0, 0x0ed25, 0x0e920,
            0x0d260, 0x15364, 0x0a560, 0x14b60, 0x155c2, 0x0ad40, 0x1baa7, 0x17480, 0x16920, 0x1aa65,
            0x152a0, 0x0a5a0, 0x0a7a4, 0x156a0, 0x17549, 0x0ba40, 0x1b4a0, 0x1d156, 0x1c940, 0x192a0,
            0x153c4, 0x0aac0, 0x156a0, 0x15b42, 0x0da40, 0x0eca6, 0x1e4a0, 0x0c940, 0x0cae5, 0x09560,
            0x0ab60, 0x0adc3, 0x16d20, 0x1ea4b, 0x16a40, 0x164a0, 0x1a176, 0x14960, 0x09560, 0x05765,
            0x0b5a0, 0x16d40, 0x1b542, 0x1b240, 0x1d4a7, 0x1a4a0, 0x14aa0, 0x149b5, 0x096c0, 0x0b6a0,
            0x0da53, 0x1d920, 0x1f248, 0x1d240, 0x1a4c0, 0x0a2d6, 0x14ae0, 0x09ac0, 0x06cb4, 0x0eaa0,
            0x0e920, 0x0e963, 0x0d260, 0x15567, 0x0a560, 0x14b60, 0x15745, 0x0ad40, 0x16ca0, 0x17544,
            0x16920, 0x1b2a8, 0x152a0, 0x0a5a0, 0x0ada6, 0x156a0, 0x0b540, 0x0baa4, 0x1b4a0, 0x1a940,
            0x1c9a3, 0x192c0, 0x199c7, 0x0aac0, 0x156a0, 0x15a55, 0x0da40, 0x1d4a0, 0x0e544, 0x0d160,
            0x0d2e8, 0x09560, 0x0ab60, 0x0aad6, 0x16d40, 0x0ea40, 0x172a4, 0x168a0, 0x15160, 0x149e2,
            0x09560
    };

    /**
     * Index 0 of LUNAR_INFO is this lunar year; year - FIRST_YEAR gives each year's entry.
     */
    private static final int FIRST_YEAR = 1900;

    /**
     * Day number (days since 1970-01-01) of 1900-01-31, the first day of 农历 1900.
     */
    private static final long BASE_DAY = dayNumber(1900, 1, 31);

    /**
     * Static helpers only; no instances.
     */
    private LunarConverter() {
    }

    /**
     * Returns the lunar date of the given solar day; outside the table's range the returned Lunar
     * stays all zero.
     */
    public static Lunar solarToLunar(Solar solar) {
        Lunar lunar = new Lunar();
        // Zero-based days since 农历 1900 正月初一, e.g. 1900-02-01 gives offset 1 and so lunar day 2.
        long offset = dayNumber(solar.solarYear, solar.solarMonth, solar.solarDay) - BASE_DAY;
        // Dates before the table start return the all-zero Lunar.
        if (offset < 0) {
            return lunar;
        }
        int year = FIRST_YEAR;
        // The bounds test comes first, so yearDays never indexes past the table; each pass removes
        // one full lunar year.
        while (year - FIRST_YEAR < LUNAR_INFO.length && offset >= yearDays(year)) {
            offset -= yearDays(year);
            year++;
        }
        // Past the end of 农历 2100 the loop ran out of table, so the all-zero Lunar is returned.
        if (year - FIRST_YEAR >= LUNAR_INFO.length) {
            return lunar;
        }
        int leapMonth = leapMonth(year);
        for (int month = 1; month <= 12; month++) {
            int days = monthDays(year, month);
            if (offset < days) {
                // offset is zero-based within the month, and lunar days start at 1.
                setLunar(lunar, year, month, (int) offset + 1, false);
                return lunar;
            }
            offset -= days;
            if (month == leapMonth) {
                days = leapDays(year);
                if (offset < days) {
                    // Same month number as the regular month, flagged as leap.
                    setLunar(lunar, year, month, (int) offset + 1, true);
                    return lunar;
                }
                offset -= days;
            }
        }
        // Reached only if offset exceeded the year's total length, which the year loop already
        // rules out.
        return lunar;
    }

    private static void setLunar(Lunar lunar, int year, int month, int day, boolean isLeap) {
        lunar.lunarYear = year;
        lunar.lunarMonth = month;
        lunar.lunarDay = day;
        lunar.isLeap = isLeap;
    }

    private static int leapMonth(int year) {
        // Low four bits; 0 means the year has no leap month.
        return LUNAR_INFO[year - FIRST_YEAR] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        // Bit 4 decides 30 or 29 days for the leap month.
        return (LUNAR_INFO[year - FIRST_YEAR] & 0x10) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month m tests bit 4 + m, e.g. month 1 tests 0x20 and month 12 tests 0x10000.
        return (LUNAR_INFO[year - FIRST_YEAR] & (1 << (4 + month))) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        // Leap days (0 when none) plus twelve regular months, e.g. no leap month and six 30-day
        // months gives 6*30 + 6*29 = 354.
        int days = leapDays(year);
        for (int month = 1; month <= 12; month++) {
            days += monthDays(year, month);
        }
        return days;
    }

    /**
     * Days since 1970-01-01 of a proleptic Gregorian date (month 1-12).
     */
    private static long dayNumber(int year, int month, int day) {
        // January and February count as months of the previous year, so each year starts in March
        // and a leap day falls at its end; e.g. 1970-01-01 uses y = 1969.
        long y = month <= 2 ? year - 1 : year;
        // Floor division into 400-year eras of 146097 days, also for negative years; for 1969, era
        // = 4 and yoe = 369.
        long era = (y >= 0 ? y : y - 399) / 400;
        long yoe = y - era * 400;
        // Day of the year counted from March 1; for January (month 1) this is (153*10 + 2)/5 =
        // 306, plus day - 1.
        long doy = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // For 1970-01-01, doe = 369*365 + 92 - 3 + 306 = 135080 and 4*146097 + 135080 = 719468, so
        // this constant makes that date day 0.
        return era * 146097 + doe - 719468;
    }
}
