/*
 * Clamps an order quantity against stock, a starting amount and a step size, and converts prices
 * for overseas currencies. The double checkNum overloads share one body, the short one supplying
 * default messages; DoubleUtils comparisons and small tolerances keep float error from moving a
 * value off the step grid. The int overload does the same clamping with whole numbers, and symbol
 * lookup is passed on to MoneyCodeUtil.
 */
package com.sytania.ygf.shop.util;

import android.content.Context;

import com.wangxing.code.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 商品规则数量
 */
public class OrderNumUtils {
    /**
     * @param num         当前数字
     * @param showToast   是否显示库存不足
     * @param miniNum     最小值
     * @param startNum    初始值
     * @param step        步长
     * @param inventoryNo 库存
     */
    public static double checkNum(double num, boolean showToast, Context context, double miniNum, double startNum, double step, double inventoryNo) {
        return checkNum(num, showToast, context, miniNum, startNum, step, inventoryNo, "订购商品数量不能大于", "订购商品数量不能小于");
    }


    public static double checkNum(double num, boolean showToast, Context context, double miniNum, double startNum, double step, double inventoryNo, String bigMessage, String minMessage) {
        int xCount;
        double miniNumTem = 0;
        String limit = "";
        //如果总库存小于最小数量,用最小数量做计算
        if (DoubleUtils.compare(inventoryNo, miniNum) == -1) {
            // The bound is the larger of inventoryNo and miniNum, plus a small tolerance.
            miniNumTem = miniNum + 0.00001d;
            limit = "" + miniNumTem;
        } else {
            miniNumTem = inventoryNo + 0.0001d;
            limit = "库存";
        }
        //如果数量大于库存数量
        if (DoubleUtils.compare(num, miniNumTem) == -1) {
            // Both sides are scaled by 100000 and cast to int to test whether the bound lies on
            // the grid from startNum; e.g. bound 10.00001, startNum 2, step 2 gives 800001 %
            // 200000 = 1, so num becomes 4 * 2 + 2 = 10.
            if (((int) ((miniNumTem - startNum + 0.0000000001d) * 100000)) % (int) (100000 * (step + 0.00000001d)) == 0) {
                xCount = (int) ((miniNumTem - startNum + 0.00000000001d) / step + 0.0000001d);
                num = miniNumTem;
            } else {
                xCount = (int) ((miniNumTem - startNum + 0.00000000001d) / step + 0.0000001d);
                num = DoubleUtils.mul(xCount, step) + startNum;
            }
            if (showToast) {
                if (limit.contains("库存")) {
                    ToastUtil.showShort(context, "库存不足或购买已超出限量");
                } else {
                    ToastUtil.showShort(context, "库存不足或购买已超出限量");
                }
                // Cleared so the minimum-message toast below is not also shown in this call.
                showToast = false;
            }
        }
        //如果起批量是小于等于0,取步长作为起批量
        double startNumTem = startNum;
        if (startNum <= 0.00001) {
            // Only this threshold uses step; the final snap still counts from startNum.
            startNumTem = step;
        }
        //如果数量大于最大起订数量
        if (DoubleUtils.compare(num, startNumTem) == 1) {
            if (showToast) {
                ToastUtil.showShort(context, minMessage + startNumTem);
            }
            num = startNumTem;
        }
        // Floors num onto startNum + k * step; e.g. num 7, startNum 2, step 2 gives k = 2 and
        // returns 6.
        xCount = (int) ((num - startNum + 0.00000000001d) / step + 0.0000001d);
        num = DoubleUtils.mul(xCount, step) + startNum;
        return num;

    }

    public static int checkNum(int input, double miniNum, double startNum, double step, double inventoryNo) {
        // The bound is the smaller of miniNum and inventoryNo, truncated; startNum and step round
        // up. Example: input 9, miniNum 8, inventory 20, startNum 1, step 3 gives max 8, (8 - 1) %
        // 3 = 1, so input becomes 7.
        int max = inventoryNo > miniNum ? (int) miniNum : (int) inventoryNo;
        int startNumN = (int) Math.ceil(startNum);
        // stepN must be positive; zero makes the divisions below throw ArithmeticException.
        int stepN = (int) Math.ceil(step);
        if (input > max) {
            if ((max - startNumN) % stepN != 0) {
                //不是整倍数
                input = (max - startNumN) / stepN * stepN + startNumN;
            } else {
                //是整倍数
                input = max;
            }
        }
        //如果起批量是小于等于0,取步长作为起批量
        int minNum = startNumN;
        if (startNumN <= 0.00001) {
            minNum = stepN;
        }
        if (input < minNum) {
            input = minNum;
        }
        int xCount = (input - startNumN) / stepN;
        input = xCount * stepN + startNumN;
        return input;
    }

    /**
     * Divides price * 10000 by the rounded originalRate * 100 * (100 - floatingRate). Example:
     * price 100, originalRate 7, floatingRate 2 gives 1000000 / 68600 = 14.58, returned as 15;
     * with no matching code the price is only rounded.
     */
    public static long getOverseaMoneyPrice(double price, List<Map> dataList, String currencyCode) {
        for (Map map : dataList) {
            if (map.get("currencyCode").equals(currencyCode)) {
                price = price * 10000;
                double rateTerm = Double.parseDouble("" + map.get("originalRate")) * 100 * (100 - Double.parseDouble("" + map.get("floatingRate")));
                return Math.round(price / Math.round(rateTerm));
            }
        }
        return Math.round(price);
    }


    public static String getMoneyCodeStr(List<Map> dataList, String currencyCode) {
        return MoneyCodeUtil.getMoneyCodeStr(dataList, currencyCode);
    }

    public static boolean checkStock(double surplusStock, double stock, double num) {
        double surplusStockTem = 0;
        // Uses surplusStock when positive, else stock, and treats a result near zero as 1; e.g.
        // both 0 allows num 0 but not 1.
        surplusStockTem = surplusStock > 0.00001 ? surplusStock : stock;
        if (surplusStockTem < 0.000001) {
            surplusStockTem = 1;
        }
        return num + 0.000001 < surplusStockTem;
    }
}
