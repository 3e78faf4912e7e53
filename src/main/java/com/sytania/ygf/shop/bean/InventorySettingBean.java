/*
 * Holds an inventory sheet's expire status, start and end times, sheet id and the force-complete
 * and review flags, read through getters.
 */
package com.sytania.ygf.shop.bean;

public class InventorySettingBean {

    private String sheetExpireStatus;//开始盘点：START,状态进入盘点中： BEFORE_START,结束盘点：END
    private String startAt;
    private String endAt;
    private int sheetId;
    private boolean isForceComplete;
    private boolean isReview;
    private int sheetSheetStatus;//100：新创建，等待盘点，200：盘点中，待审核，300：已完成，500：过期已作废
    public boolean isForceTrue;
    private int sheetStatus;

    public String getEndAt() {
        return endAt;
    }

    public int getSheetId() {
        return sheetId;
    }

    public String getSheetExpireStatus() {
        return sheetExpireStatus;
    }

    public void setSheetExpireStatus(String sheetExpireStatus) {
        this.sheetExpireStatus = sheetExpireStatus;
    }

    public String getStartAt() {
        return startAt;
    }

    /**
     * Returns sheetSheetStatus, whose codes are listed on that field, rather than the separate
     * sheetStatus field.
     */
    public int getSheetStatus() {
        return sheetSheetStatus;
    }

    public boolean isForceComplete() {
        return isForceComplete;
    }

    public boolean isReview() {
        return isReview;
    }
}
