/*
 * Holds one after-sales return record and turns raw fields into display values: a reason code
 * becomes a fixed label, amount strings become doubles, and long apply dates are reformatted
 * through TimeUtil.
 */
package com.sytania.ygf.shop.bean;

import com.sytania.ygf.shop.util.TimeUtil;

import java.util.List;

public class ReturnformOrderBean {

    public int id;
    public String code;
    public int afterSaleType;
    public String orderCode;
    public int approveStatus;
    public String applyDate;
    public int reasonType;
    public String detail;
    public String rejectReason;
    public String totalRefundAmount;
    public String afterSalesServiceFee;
    public List<String> imgUrlList;
    public List<ReturnFormOrderSkuBean> skuList;
    public List<String> rejectUrls;

    public int getReasonType() {
        return reasonType;
    }

    /**
     * Maps the six known reason codes 10319 to 10324 to their fixed labels; any other code,
     * including the default 0, yields an empty string.
     */
    public String getReasonTypeStr() {
        switch (getReasonType()) {
            case 10319:
                return "多订/少订";
            case 10320:
                return "订错";
            case 10321:
                return "其他";
            case 10322:
                return "常规产品质量问题（如漏袋、变质等）";
            case 10323:
                return "非产品质量问题（如退餐）";
            case 10324:
                return "其他诉求";
        }
        return "";
    }

    public int getAfterSaleType() {
        return afterSaleType;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    /**
     * Null or empty text gives 0, and parsed values below 1e-9, negatives included, are also
     * reported as 0; non-numeric text makes Double.parseDouble throw.
     */
    public double getTotalRefundAmount() {
        double total = 0;
        if (totalRefundAmount != null && totalRefundAmount.length() > 0) {
            total = Double.parseDouble(totalRefundAmount);
            if (total < 1e-9) {
                total = 0;
            }
        }
        return total;
    }

    /**
     * Same parsing and clamping as getTotalRefundAmount, applied to the service-fee string.
     */
    public double getAfterSalesServiceFee() {
        double total = 0;
        if (afterSalesServiceFee != null && afterSalesServiceFee.length() > 0) {
            total = Double.parseDouble(afterSalesServiceFee);
            if (total < 1e-9) {
                total = 0;
            }
        }
        return total;
    }

    /**
     * Only strings longer than nine characters go through TimeUtil.getNewDatayMd2; shorter values
     * and null are returned unchanged.
     */
    public String getApplyDate() {
        if (applyDate != null && applyDate.length() > 9) {
            return TimeUtil.getNewDatayMd2(applyDate);
        }
        return applyDate;
    }
}
