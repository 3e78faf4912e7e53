/*
 * Static helpers that do double arithmetic through BigDecimal built from each value's decimal
 * string form, so sum(0.1, 0.2) gives 0.3 rather than 0.30000000000000004. Each result is
 * converted back to double, except in big, which returns a two-decimal string.
 */
package com.sytania.ygf.shop.util;

import java.math.BigDecimal;

/**
 * <p/>类说明  double 运算处理工具类
 */
public  class DoubleUtils {
    /**
     *
     * @param p1
     * @param p2
     * @return 0 表示两个相等，  -1 表示p1大于p2， 1 表示p1小于p2
     */
    public static int compare(double p1, double p2) {
        // The result is the reverse of Comparator order: compare(2.5, 1.0) gives -1 and
        // compare(1.0, 2.5) gives 1.
        BigDecimal b1 = BigDecimal.valueOf(p1);
        BigDecimal b2 = BigDecimal.valueOf(p2);
        double v = b1.subtract(b2).doubleValue();
        if (b1.subtract(b2).doubleValue() == 0) {
            return 0;
        } else if (b1.subtract(b2).doubleValue() > 0) {
            return -1;
        } else {
            return 1;
        }
    }

    public static double sum(double d1,double d2){
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public static double sub(double d1,double d2){
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    public static double mul(double d1,double d2){
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.multiply(bd2).doubleValue();
    }

    public static double div(double d1,double d2,int v){
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        // v is the scale, so the quotient is rounded half up to v decimal places; div(10, 3, 2)
        // gives 3.33, and a zero d2 throws ArithmeticException.
        return bd1.divide(bd2,v, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String big(double b){
        BigDecimal bd1 = new BigDecimal(Double.toString(b));
        BigDecimal bd2 = new BigDecimal(Integer.toString(1));
        // Dividing by one at scale 2 only rounds to two places and keeps trailing zeros, so
        // big(2.5) returns "2.50" and big(1.005) returns "1.01".
        return bd1.divide(bd2,2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
