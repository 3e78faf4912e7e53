/*
 * Holds one page of notices: a total count, an unread count and a list of rows. Each row can be a
 * plain notice, a questionnaire, an account (income or expenditure) notice or an order/dm notice,
 * and all of these share one row type. Rows keep raw codes and timestamp strings, and their
 * display getters turn codes into Chinese labels and reformat times through TimeUtil. A row also
 * builds a content URL from the current user held by the UserManager singleton. It also decides,
 * by comparing calendar days, whether a questionnaire must be answered yet.
 */
package com.sytania.ygf.shop.ui.newui.bean;

import android.util.Log;

import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NoticesBean implements Serializable {



    /**
     * One notice row of any kind; the fields a given kind does not use keep Java defaults (null, 0
     * or false) unless set.
     */
    public static class RowsDTO {

        private Integer id;
        private Integer subjectId;
        private String noticeType;
        private String noticeTitle;
        private String noticeContent;
        private String noticeStatus;
        private String startTime;
        private String endTime;
        /**
         * Day from which a questionnaire becomes compulsory; isMustWriteNow reads only its first
         * eight characters after spaces, colons and dashes are removed.
         */
        private String startForceTime;
        private boolean isMustWrite;
        private boolean isWrite;
        /**
         * Read flag stored as an int; getIsRead turns it into a boolean.
         */
        private int isRead;
        private String expiredDate;
        private String pushType;
        private Boolean isBindLabel;
        private int requiredSeconds;

        // 账目通知
        public String accountReceivableType;
        public String businessType;
        public String bankTransNo;
        public String money;
        public String moneyCode;
        public String effectiveTime;
        public String accountsDate;
        // 账目通知-ACCOUNT_RECEIVABLE_TYPE_INCOME-收入通知 ACCOUNT_RECEIVABLE_TYPE_EXPENDITURE-支出通知
        public String getAccountReceivableTxt() {
            // Any value other than the expenditure code, including null, falls through to the
            // income label.
            if ("ACCOUNT_RECEIVABLE_TYPE_EXPENDITURE".equals(accountReceivableType))
                return "支出通知";
            return "收入通知";
        }
        // 业务场景枚举值-BUSINESS_TYPE_MEMBER_SAVE-会员-储值 BUSINESS_TYPE_STALL_PAYMENT-门店收款 BUSINESS_TYPE_REALIZATION-提现 BUSINESS_TYPE_ORDER_PAYMENT-订单
        public String getBusinessTxt() {
            // The null check is needed because switching on a null String throws
            // NullPointerException; null and unknown codes both end at the fallback label.
            if (businessType != null)
                switch (businessType) {
                    case "BUSINESS_TYPE_MEMBER_SAVE":
                        return "会员-储值";
                    case "BUSINESS_TYPE_STALL_PAYMENT":
                        return "门店收款";
                    case "BUSINESS_TYPE_REALIZATION":
                        return "提现";
                    case "BUSINESS_TYPE_ORDER_PAYMENT":
                        return "订单";
                }
            return "其他";
        }
        // 时间格式化
        public String getEffectiveTime() {
            // Values of ten or more characters go through TimeUtil.getNew2Data, then T becomes a
            // space and dashes become slashes, and the first 16 characters are kept, so a result
            // shaped yyyy-MM-ddTHH:mm:ss becomes yyyy/MM/dd HH:mm. Null or shorter values are
            // returned untouched, and the converted string needs at least 16 characters or
            // substring throws.
            return effectiveTime!=null&&effectiveTime.length()>9?(TimeUtil.getNew2Data(effectiveTime).replace("T", " ").replace("-", "/").substring(0,16)):effectiveTime;
        }
        public String getNoticeTime() {
            // Same trimming and separator rules as getEffectiveTime, but the conversion uses
            // TimeUtil.getDate.
            return noticeTime!=null&&noticeTime.length()>9?(TimeUtil.getDate(noticeTime).replace("T", " ").replace("-", "/").substring(0,16)):noticeTime;
        }
        public String getOrderDate() {
            // Same rule as getNoticeTime, applied to orderDate.
            return orderDate!=null&&orderDate.length()>9?(TimeUtil.getDate(orderDate).replace("T", " ").replace("-", "/").substring(0,16)):orderDate;
        }
        public String getAccountsDate() {
            // Keeps the dashes and cuts to 19 characters, so a converted value shaped
            // yyyy-MM-ddTHH:mm:ss keeps its seconds as yyyy-MM-dd HH:mm:ss.
            return accountsDate!=null&&accountsDate.length()>9?(TimeUtil.getDate(accountsDate).replace("T", " ").substring(0,19)):accountsDate;
        }


        // 订单通知、dm通知
        public int sourceId;
        public String noticeTime;
        public String orderContent;
        public String orderDate;
        public List<Integer> ids;

        public int getRequiredSeconds() {
            return requiredSeconds;
        }

        public String getStartForceTime() {
            return startForceTime;
        }

        /**
         * Gives an empty string when either the client id or the user code is empty. Otherwise it
         * appends both as clientId and clientCode query parameters, which assumes noticeContent
         * holds a URL with no query string of its own.
         */
        public String queUrlStr() {
            if (StringUtils.isEmpty(UserManager.getInstance().getClientId())||StringUtils.isEmpty(UserManager.getInstance().getUserCode()))
                return "";
            return getNoticeContent() + "?clientId=" + UserManager.getInstance().getClientId() + "&clientCode=" + UserManager.getInstance().getUserCode();
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Integer subjectId) {
            this.subjectId = subjectId;
        }

        // 0-通知 1-问卷
        public int getNoticeType() {
            // Maps the stored code to the int the views use: only the questionnaire code gives 1,
            // while null or any other code gives 0. The setter still takes the raw string.
            return "CLIENT_NOTICE_NOTICE_TYPE_QUESTIONNAIRE".equals(noticeType) ? 1 : 0;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getNoticeStatus() {
            return noticeStatus;
        }

        public void setNoticeStatus(String noticeStatus) {
            this.noticeStatus = noticeStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isMustWrite() {
            return isMustWrite;
        }

        public void setMustWrite(boolean mustWrite) {
            isMustWrite = mustWrite;
        }

        public boolean isWrite() {
            return isWrite;
        }

        public void setWrite(boolean write) {
            isWrite = write;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        public String getPushType() {
            return pushType;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }

        public Boolean getIsBindLabel() {
            return isBindLabel;
        }

        public void setIsBindLabel(Boolean isBindLabel) {
            this.isBindLabel = isBindLabel;
        }

        public boolean getIsRead() {
            // Any positive value counts as read; zero or a negative value counts as unread.
            return isRead > 0;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        /**
         * 判断当前日期是否强制可答问题
         */
        public boolean isMustWriteNow() {
            // 时间比较
            String today = TimeUtil.getDateStrFromDate(new Date(), "yyyyMMdd");
            Log.d("today", "isCanPay: " + today);
//        获取当前时间
            long time = 0;
//        获取生效时间
            long effectiveTime = 0;

            // With no force-start time, effectiveTime stays 0 and any parsed day passes, so
            // answering is compulsory at once. Otherwise the stripped string's first eight
            // characters, the yyyyMMdd digits of a value shaped yyyy-MM-dd HH:mm:ss, are parsed.
            // Fewer than eight characters, or any non-digit among them, throws.
            if (null != startForceTime && startForceTime.length() > 0) {
                String effectiveT = startForceTime.replace(" ", "").replace(":", "").replace("-", "");
                effectiveT = effectiveT.substring(0, 8);
                effectiveTime = Long.parseLong(effectiveT);
            }

            // Both numbers are fixed-width yyyyMMdd, so numeric order matches calendar order. The
            // time of day is ignored, and the start day itself already counts as allowed.
            if (null != today)
                time = Long.parseLong(today);


//        判断当前时间是否大于生效时间  是：允许填写  否：不允许填写

            return time >= effectiveTime;
        }

    }

    /**
     * count and unReadCount are plain values set from outside; nothing here derives them from
     * rows, so they can differ from the list size.
     */
    private Integer count;
    private Integer unReadCount;
    private List<RowsDTO> rows;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }


}
