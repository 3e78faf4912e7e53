/*
 * Turns a currency code into a display symbol or a Chinese name. The list-based getMoneyCodeStr
 * prefers entries from a list of maps and falls back to the fixed switch table only when that list
 * is null.
 */
package com.sytania.ygf.shop.util;

import java.util.List;
import java.util.Map;

public class MoneyCodeUtil {


    /**
     * Checks run in order: CNY gives ¥, a null list uses the fixed table, an empty list with no
     * code gives ¥, otherwise the first map whose currencyCode equals the code supplies info.
     * Example: list [{currencyCode: EUR, info: €}] with JPY returns $, not the table's Ұ.
     */
    public static String getMoneyCodeStr(List<Map> currencyList, String moneyCode) {
        if (moneyCode != null && moneyCode.equals("CNY")) {
            return "¥";
        }
        if(currencyList==null){
            return getMoneyCodeStr(moneyCode);
        }
        if (currencyList.size() == 0 && (moneyCode == null || moneyCode.length() == 0)) {
            return "¥";
        }
        for (Map map : currencyList) {
            // Each map needs a currencyCode entry; a missing one makes this call throw
            // NullPointerException.
            if (map.get("currencyCode").equals(moneyCode)) {
                // String concatenation turns a null info into the text "null".
                return "" + map.get("info");
            }
        }
        return "$";
    }

    /**
     * Null, empty and unlisted codes all keep the default $.
     */
    public static String getMoneyCodeStr(String moneyCode) {
        if (moneyCode != null && moneyCode.equals("CNY")) {
            return "¥";
        }
        String moneyCodeStr = "$";
        if (moneyCode != null && moneyCode.length() > 0) {
            switch (moneyCode) {
                case "USD":
                    moneyCodeStr = "$"; //美元
                    break;
                case "EUR":
                    moneyCodeStr = "€"; // 欧元
                    break;
                case "JPY":
                    moneyCodeStr = "Ұ"; // 日元
                    break;
                case "HKD":
                    moneyCodeStr = "HK$"; // 港元
                    break;
                case "GBP":
                    moneyCodeStr = "£"; // 英镑
                    break;
                case "KRW":
                case "KAW":
                    moneyCodeStr = "₩"; // 韩元
                    break;
                case "RUB":
                    moneyCodeStr = "₽"; // 卢布
                    break;
            }
        }
        return moneyCodeStr;
    }

    /**
     * Here CNY is a switch case with its own label; null, empty and unlisted codes give 其他.
     */
    public static String getMoneyCnStr(String moneyCode) {
        if (moneyCode != null && moneyCode.length() > 0) {
            switch (moneyCode) {
                case "USD":
                    return "美元"; //美元
                case "EUR":
                    return "欧元"; // 欧元
                case "JPY":
                    return "日元"; // 日元
                case "HKD":
                    return "港元"; // 港元
                case "GBP":
                    return "英镑"; // 英镑
                case "KRW":
                case "KAW":
                    return "韩元"; // 韩元
                case "RUB":
                    return "卢布"; // 卢布
                case "CNY":
                    return "境外人民币"; // 境外人民币
            }
        }
        return "其他";
    }


}
