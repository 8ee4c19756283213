/*
 * Does double arithmetic through BigDecimal built from each value's decimal string, so add(0.1,
 * 0.2) returns 0.3 rather than 0.30000000000000004.
 */
package com.talvolin.yyd.util2;

import java.math.BigDecimal;

public class DecimalUtil {

    public static double add(double d1,double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    public static double multiply(double d1,double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Decimal places used by divideDefault, so divideDefault(1, 3) gives 0.3333333333.
     */
    private static final int DEF_DIV_SCALE = 10;

    public static double divideDefault(double d1, double d2){
        return divide(d1, d2, DEF_DIV_SCALE);
    }

    public static double divide(double d1, double d2, int scale){
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // Rounds half up to scale decimal places, e.g. divide(2, 3, 2) gives 0.67; a zero divisor
        // throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
