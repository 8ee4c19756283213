/*
 * Checks LunarConverter.solarToLunar on known Gregorian dates, building each Solar from a year,
 * month and day through the lunar helper.
 */
package com.talvolin.yyd.util2;

import com.talvolin.yyd.resp.datebean.Lunar;
import com.talvolin.yyd.resp.datebean.Solar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LunarConverterTest {

    private static Lunar lunar(int year, int month, int day) {
        Solar solar = new Solar();
        solar.solarYear = year;
        solar.solarMonth = month;
        solar.solarDay = day;
        return LunarConverter.solarToLunar(solar);
    }

    @Test
    public void newYearsDayAndLeapMonthOfKnownYears() {
        // 10 February 2024 is the first day of lunar 2024.
        Lunar springFestival = lunar(2024, 2, 10);
        assertEquals(2024, springFestival.lunarYear);
        assertEquals(1, springFestival.lunarMonth);
        assertEquals(1, springFestival.lunarDay);
        assertFalse(springFestival.isLeap);

        // The day before falls on day 30 of the twelfth month of lunar 2023, so the year must roll
        // back.
        Lunar eve = lunar(2024, 2, 9);
        assertEquals(2023, eve.lunarYear);
        assertEquals(12, eve.lunarMonth);
        assertEquals(30, eve.lunarDay);

        // 22 March 2023 began that year's leap second month, which isLeap flags.
        Lunar leap = lunar(2023, 3, 22);
        assertEquals(2, leap.lunarMonth);
        assertEquals(1, leap.lunarDay);
        assertTrue(leap.isLeap);
    }
}
