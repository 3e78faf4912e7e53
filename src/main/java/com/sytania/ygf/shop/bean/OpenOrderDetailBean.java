/*
 * Carries one order's data (amounts, currency codes, shipping, invoice and tracking fields, and
 * line items) and derives display values from it. The money helpers choose between stored amounts
 * and converted ones: when a pay currency is set and differs from currencyCode, they convert an
 * RMB-based amount through OrderNumUtils with the currency list; otherwise they round the stored
 * amount. The logistics helpers compare the send and predicted-receive days to decide what to show
 * and which days to list. initCombineData must run after details and collectionItems are both set,
 * because it copies parent SKU names onto line items. Nested classes hold line items, tracking
 * data, reward campaigns and currency rates.
 */
package com.sytania.ygf.shop.bean;

import com.google.gson.Gson;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Most fields are plain values with matching accessors; amounts mix float and double, and several
 * float amounts also have int setter overloads.
 */
public class OpenOrderDetailBean {

    private int id;
    private String code;
    private String status;
    private String trackingNo;
    private String supplierName;//供应商名称;
    private int orderId;
    private String beanType;
    private String supplier;
    private String name;
    private String mobile;
    private String address;
    private String date;
    private float amount;
    private float discountAmount;
    private float receivedAmount;
    private String orderStatus;
    private String paidAt;
    /**
     * Line items; initCombineData walks this list whenever collectionItems is non-empty, so it
     * must be set by then.
     */
    private List<DetailsBean> details;
    private ArrayList<CouponListBean> usedCampaigns;
    private boolean isResellerOrderAbnormal;
    private double totalReceivedPrice;
    private double paidAmount;
    private String updatedAt;

    private String signedAddress;
    private String confirmedAt;
    private String receivingAddress;
    private String receivingPhone;
    private String note;
    private String receiver;
    private String clientName;
    private String workingTime;

    private boolean cancelable;
    private ArrayList<RewardCampaignBean> rewardCampaigns;
    private boolean displayLogistic;
    /**
     * hasLogisInfo falls back to whether this list holds at least one entry.
     */
    private List<String> supplierMobiles;
    /**
     * Both this and sendAt are timestamps whose date part TimeUtil.getDateNoTime extracts, and the
     * logistics helpers compare them as calendar days.
     */
    private String predictReceivedAt;
    private String sendAt;
    private String warehouseHeader;
    private boolean isNotifySend;
    /**
     * Conversion source for getOverseaAmount when no positive pay-currency total is stored.
     */
    private double originalAmount;

    private String packageHeader;

    private String realDsoStatus;
    private String realStatus;

    private String payFileStatus;
    /**
     * Shown rounded as-is when paying in the order currency; otherwise logisticRmbFee is converted
     * instead.
     */
    private double logisticFee;
    private double logisticRmbFee;

    // 跨境用户订单相关显示
    private String currencyCode;
    private String payCurrencyCode;//订单支付的货币类型
    /**
     * Rate list handed to OrderNumUtils for both the currency symbol and every conversion in this
     * class and in DetailsBean.getOverseaPrice.
     */
    private List<Map> currency;//海外地区报价
    /**
     * Parent SKUs, matched by skuId against each line item's fid in initCombineData.
     */
    private List<CollectionItem> collectionItems;
    private String orderGlobalStatus;
    /**
     * Read as hundredths of a unit: getOverseaAmount scales it by 0.01, and only when it is
     * positive.
     */
    public  long payCurrencyTotalAmount;
    private boolean isAgentPayLogisticFee;
    private String taxInvoiceStatus;
    public String confirmPdfUrl;
    public String packageListPdfUrl;
    public String invociePdfUrl;


    public long getPayCurrencyTotalAmount() {
        return payCurrencyTotalAmount;
    }

    public boolean isAgentPayLogisticFee() {
        return isAgentPayLogisticFee;
    }

    public List<Map> getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    // 订单付款货币币种代码
    public String getPayCurrencyCode() {
        // A null pay currency means paying in the order's own currency, so the order currency is
        // returned instead.
        return payCurrencyCode == null ? currencyCode : payCurrencyCode;
    }

    public void setPayCurrencyCode(String payCurrencyCode) {
        this.payCurrencyCode = payCurrencyCode;
    }

    public String getOrderGlobalStatus() {
        return orderGlobalStatus;
    }

    public void setOrderGlobalStatus(String orderGlobalStatus) {
        this.orderGlobalStatus = orderGlobalStatus;
    }

    //订单支付的价格符号 若为CNY 统一处理吧
    public String getMoneyCodeStr() {
        String mPayCodeStr = (payCurrencyCode == null) ? currencyCode : payCurrencyCode;
        // CNY short-circuits to the yuan sign without consulting the rate list.
        if (mPayCodeStr != null && mPayCodeStr.equals("CNY")) {
            return "¥";
        }
        // Every other code, null included, is resolved by OrderNumUtils against the currency list.
        return OrderNumUtils.getMoneyCodeStr(currency, mPayCodeStr);
    }

    //订单支付的总价格
    public long getOverseaAmount() {
        // Conversion applies only when a pay currency is set and differs from currencyCode; a null
        // or equal pay currency means the stored amount is already in the right currency.
        if (payCurrencyCode != null && !payCurrencyCode.equals(currencyCode)) {
            if (payCurrencyTotalAmount > 0) {
                // Adding 0.5 before the cast rounds half up for positive totals: 12345 gives
                // 123.45 + 0.5 = 123.95, truncated to 123, while 12350 gives 124.
                return (long)(payCurrencyTotalAmount * 0.01 + 0.5);
            } else {
                // Converts originalAmount, not amount, and clamps a zero or negative result to 0.
                long mPayAmount = OrderNumUtils.getOverseaMoneyPrice(originalAmount, currency, payCurrencyCode);
                return mPayAmount > 0 ? mPayAmount : 0;
            }
        } else {
            // Math.round on the float amount rounds to nearest, so 99.5 becomes 100.
            return Math.round(getAmount());
        }
    }

    // 物流费用
    public long getOverseaLogisFee() {
        // Uses the same currency test as getOverseaAmount, but converts logisticRmbFee with no
        // clamping; the same-currency branch rounds logisticFee.
        if (payCurrencyCode != null && !payCurrencyCode.equals(currencyCode)) {
            return OrderNumUtils.getOverseaMoneyPrice(logisticRmbFee, currency, payCurrencyCode);
        } else {
            return Math.round(getLogisticFee());
        }
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getRealDsoStatus() {
        return realDsoStatus;
    }

    public void setRealDsoStatus(String realDsoStatus) {
        this.realDsoStatus = realDsoStatus;
    }

    public String getPayFileStatus() {
        return payFileStatus;
    }

    public void setPayFileStatus(String payFileStatus) {
        this.payFileStatus = payFileStatus;
    }

    public String getPackageHeader() {
        return packageHeader;
    }

    public void setPackageHeader(String packageHeader) {
        this.packageHeader = packageHeader;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public boolean isNotifySend() {
        return isNotifySend;
    }

    public void setNotifySend(boolean notifySend) {
        isNotifySend = notifySend;
    }

    public String getWarehouseHeader() {
        return warehouseHeader;
    }

    public void setWarehouseHeader(String warehouseHeader) {
        this.warehouseHeader = warehouseHeader;
    }

    public double getLogisticFee() {
        return logisticFee;
    }

    public void setLogisticFee(double logisticFee) {
        this.logisticFee = logisticFee;
    }

    public double getLogisticRmbFee() {
        return logisticRmbFee;
    }

    public void setLogisticRmbFee(double logisticRmbFee) {
        this.logisticRmbFee = logisticRmbFee;
    }

    public List<CollectionItem> getCollectionItems() {
        return collectionItems;
    }

    public void setCollectionItems(List<CollectionItem> collectionItems) {
        this.collectionItems = collectionItems;
    }

    /**
     * Copies parent SKU names onto line items: a detail with fid 7 gets the skuName of the first
     * collection item whose skuId is 7. Details with fid 0 or below are skipped. Nothing happens
     * when collectionItems is null or empty.
     */
    public void initCombineData() {
        if (collectionItems != null && collectionItems.size() > 0) {
            for (DetailsBean detail : details) {
                if (detail.getFid() > 0) {
                    for (CollectionItem collectionItem :
                            collectionItems) {
                        if (collectionItem.getSkuId() == detail.fid) {
                            detail.parentSkuName = collectionItem.getSkuName();
                            // Stopping here keeps the first match when several collection items
                            // share a skuId.
                            break;
                        }
                    }
                }
            }
        }
    }

    public List<String> getSupplierMobiles() {
        return supplierMobiles;
    }

    public void setSupplierMobiles(List<String> supplierMobiles) {
        this.supplierMobiles = supplierMobiles;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    public String getPredictReceivedAt() {
        return predictReceivedAt;
    }

    public void setPredictReceivedAt(String predictReceivedAt) {
        this.predictReceivedAt = predictReceivedAt;
    }

    //在物流展示上 是否显示预计到货日期

    public boolean isPreReceAtEnable() {
        // Returns true only when both timestamps are present and fall on different calendar days.
        // Any exception from TimeUtil while extracting the dates yields false.
        boolean isEnable = false;
        if (StringUtils.isEmpty(predictReceivedAt) || StringUtils.isEmpty(sendAt)) {
            return isEnable;
        }
        try {
            String sendDateStr = TimeUtil.getDateNoTime(sendAt);
            String predictDateStr = TimeUtil.getDateNoTime(predictReceivedAt);
            return !sendDateStr.equals(predictDateStr);
        } catch (Exception e) {
            return false;
        }
    }

    //判断在发货日当天 是否显示预计送到时间
    public boolean isPreReceAtInTime() {
        // Both timestamps are needed, as in isPreReceAtEnable.
        if (StringUtils.isEmpty(predictReceivedAt) || StringUtils.isEmpty(sendAt)) {
            return false;
        }
        try {
            String sendDateStr = TimeUtil.getDateNoTime(sendAt);
            String predictDateStr = TimeUtil.getDateNoTime(predictReceivedAt);
            // A prediction on the send day itself is never shown here.
            if (sendDateStr.equals(predictDateStr)) {
                return false;
            }
            // With the prediction on day D, compareStr is day D-1, so the result turns true from
            // day D-1 onward.
            String compareStr = TimeUtil.getDateStrAfterDay(predictDateStr, -1);
            int today = Integer.parseInt(TimeUtil.getDateStrFromDate(new Date(), "yyyMMdd"));
            // Dashes are stripped so both days compare as integers built from their digits.
            int maxTime = Integer.parseInt(compareStr.replace("-", ""));
            if (today >= maxTime) {
                return true;
            }
        } catch (Exception e) {

        }
        // Reached on any exception and while today is still before the day preceding the
        // prediction.
        return false;
    }

    public String getSendAt() {
        return sendAt;
    }

    public void setSendAt(String sendAt) {
        this.sendAt = sendAt;
    }

    /**
     * Requires a send time and displayLogistic. It is then true when isPreReceAtInTime says the
     * prediction is due, or otherwise only when at least one supplier mobile is listed.
     */
    public boolean hasLogisInfo() {
        if (StringUtils.isEmpty(sendAt)) {
            return false;
        }
        if (!displayLogistic) {
            return false;
        }
        if (!isPreReceAtInTime()) {
            return supplierMobiles != null && supplierMobiles.size() > 0;
        }
        return true;
    }

    /**
     * Builds the yyyy-MM-dd day strings offered for logistics display. Each path adds at least one
     * entry, so a normal return is never empty.
     */
    public ArrayList<String> rDateList() {
        ArrayList<String> dateList = new ArrayList<>();
        String dateToday = TimeUtil.getDateStrFromDate(new Date(), "yyyy-MM-dd");
        // An empty string rather than null marks a missing send time, so the length checks below
        // need no null test.
        String sendDateStr = "";
        if (!StringUtils.isEmpty(sendAt)) {
            sendDateStr = TimeUtil.getDateNoTime(sendAt);
        }
        if (sendDateStr.length() > 0) {
            int minTime = Integer.parseInt(sendDateStr.replace("-", ""));
            int today = Integer.parseInt(dateToday.replace("-", ""));
            // Once the send day has arrived, only today is offered.
            if (today >= minTime) {
                dateList.add(dateToday);
                return dateList;
            }
        }
        if (StringUtils.isEmpty(predictReceivedAt)) {
            // With no prediction, the list is today when there is no send day. Otherwise it is the
            // send day plus up to three following days, stopping early if one equals today.
            if (sendDateStr == null || sendDateStr.length() == 0) {
                dateList.add(dateToday);
            } else {
                dateList.add(sendDateStr);
                for (int i = 1; i <= 3; i++) {
                    String tDateStr = TimeUtil.getDateStrAfterDay(sendDateStr, i);
                    dateList.add(tDateStr);
                    if (tDateStr.equals(dateToday)) {
                        break;
                    }
                }
            }
        } else {
            String predictDateStr = TimeUtil.getDateNoTime(predictReceivedAt);
            int predictDay = Integer.parseInt(predictDateStr.replace("-", ""));
            if (sendDateStr == null || sendDateStr.length() == 0) {
                // With a prediction but no send day, the day before the prediction serves as the
                // start.
                sendDateStr = TimeUtil.getDateStrAfterDay(predictDateStr, -1);
            }
            int startDay = Integer.parseInt(sendDateStr.replace("-", ""));
            // A prediction on or before the start day is moved to the start day, so the loop below
            // ends three days after the start.
            if (predictDay <= startDay) {
                predictDateStr = sendDateStr;
            }
            dateList.add(sendDateStr);
            // Adds consecutive days, stopping at today or at three days past the prediction,
            // capped at 200. With start S and prediction S+2, the list runs S through S+5 unless
            // today comes first.
            for (int i = 1; i <= 200; i++) {
                String tDateStr = TimeUtil.getDateStrAfterDay(sendDateStr, i);
                dateList.add(tDateStr);
                if (tDateStr.equals(dateToday)) {
                    break;
                } else {
                    if (tDateStr.equals(TimeUtil.getDateStrAfterDay(predictDateStr, 3))) {
                        break;
                    }
                }
            }
        }
        return dateList;
    }

    /* 是否展示物流信息 */
    public boolean isDisplayLogistic() {
        return displayLogistic;
    }

    public void setDisplayLogistic(boolean displayLogistic) {
        this.displayLogistic = displayLogistic;
    }

    public ArrayList<RewardCampaignBean> getRewardCampaigns() {
        return rewardCampaigns;
    }

    public void setRewardCampaigns(ArrayList<RewardCampaignBean> rewardCampaigns) {
        this.rewardCampaigns = rewardCampaigns;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }

    public boolean isResellerOrderAbnormal() {
        return isResellerOrderAbnormal;
    }

    /**
     * Returns the same field as isCancelable.
     */
    public boolean getCancelable() {
        return cancelable;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setResellerOrderAbnormal(boolean resellerOrderAbnormal) {
        isResellerOrderAbnormal = resellerOrderAbnormal;
    }

    public ArrayList<CouponListBean> getUsedCampaigns() {
        return usedCampaigns;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getPaidAmount() {
        return this.paidAmount;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setUsedCampaigns(ArrayList<CouponListBean> usedCampaigns) {
        this.usedCampaigns = usedCampaigns;
    }

    public double getTotalReceivedPrice() {
        return totalReceivedPrice;
    }

    public void setTotalReceivedPrice(double totalReceivedPrice) {
        this.totalReceivedPrice = totalReceivedPrice;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getReceivingAddress() {
        // Falls back to address when receivingAddress is null or empty. The result is null only
        // when both are unset.
        if (this.receivingAddress == null || this.receivingAddress.length() == 0) {
            return address;
        }
        return this.receivingAddress;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getTaxInvoiceStatus() {return taxInvoiceStatus;}

    public void setTaxInvoiceStatus(String taxInvoiceStatus) {this.taxInvoiceStatus = taxInvoiceStatus;}

    /**
     * Maps the four known invoice status codes to display text; null or any other code yields an
     * empty string.
     */
    public String getTaxStatusTxt(){
        String statusString = "";
        if(taxInvoiceStatus == null) {
            return statusString;
        }
        switch (taxInvoiceStatus) {
            case "WAITING_APPLY": {
                statusString = "待开票";
                break;
            }
            case "PROCESSING": {
                statusString = "开票中";
                break;
            }
            case "SUCCESS": {
                statusString = "已完成";
                break;
            }
            case "FAILURE": {
                statusString = "开票失败";
                break;
            }
        }
        return statusString;
    }

    public String getSignedAddress() {
        return signedAddress;
    }

    public void setSignedAddress(String signedAddress) {
        this.signedAddress = signedAddress;
    }

    public String getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(String receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public String getConfirmedAt() {
        return confirmedAt;
    }

    public void setConfirmedAt(String confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public float getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(float receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * The int overload widens into the float field; discountAmount, receivedAmount and DetailsBean
     * price have the same pair.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getBeanType() {
        return beanType;
    }

    public void setBeanType(String beanType) {
        this.beanType = beanType;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setReceivedAmount(int receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Typed form of one currency entry: an original rate, a floating rate, a code and an info
     * string.
     */
    public static class CurrencyBean {

        private float originalRate;
        private float floatingRate;
        private String currencyCode;
        private String info;

        public float getOriginalRate() {
            return originalRate;
        }

        public void setOriginalRate(float originalRate) {
            this.originalRate = originalRate;
        }

        public float getFloatingRate() {
            return floatingRate;
        }

        public void setFloatingRate(float floatingRate) {
            this.floatingRate = floatingRate;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Entry of rewardCampaigns, holding a name, a note and a float reward amount.
     */
    public static class RewardCampaignBean {

        private String name;
        private String externalNote;
        private float rewardAmount;

        public float getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(float rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getExternalNote() {
            return externalNote;
        }

        public void setExternalNote(String externalNote) {
            this.externalNote = externalNote;
        }
    }

    /**
     * One order line. Its public fields are read and written directly, as initCombineData does
     * with parentSkuName, and fid links the line to a parent collection item by skuId.
     */
    public static class DetailsBean {

        public double amount;
        public String code;
        public String note;
        public String skuCode;
        public String supplierName;
        public boolean isF;
        public boolean isB;//是否是bonus
        public String parentSkuName;

        private int fid;
        private int id;
        private String name;
        private String type;
        private String imageUrl;
        private double quantity;
        private double originalQuantity;
        private float originalPrice;
        private String receivedQuantity;
        private int index;
        private float price;
        private String trackingNo;
        private String trackingInfo;
        private TrackingBean trackingDetail;
        /**
         * Conversion source in getOverseaPrice when paying in another currency.
         */
        private double rmbPrice;
        private String specification;
        private List<LanguageLabelsBean> languageLabels;
        private List<PackageLabelsBean> packageLabels;
        private CollectionItem packageItem;

        //用来选择使用货币类型时
        public long getOverseaPrice(String orderCode, String payCode, List currencys) {
            // The caller supplies the order currency, the pay currency and the rate list. The test
            // matches the outer getOverseaAmount: rmbPrice is converted when they differ,
            // otherwise price is rounded to nearest.
            if (payCode != null && !payCode.equals(orderCode)) {
                return OrderNumUtils.getOverseaMoneyPrice(rmbPrice, currencys, payCode);
            } else {
                return Math.round(getPrice());
            }
        }

        public List<LanguageLabelsBean> getLanguageLabels() {
            return languageLabels;
        }

        public void setLanguageLabels(List<LanguageLabelsBean> languageLabels) {
            this.languageLabels = languageLabels;
        }

        public List<PackageLabelsBean> getPackageLabels() {
            return packageLabels;
        }

        public void setPackageLabels(List<PackageLabelsBean> packageLabels) {
            this.packageLabels = packageLabels;
        }

        public double getRmbPrice() {
            return rmbPrice;
        }

        public void setRmbPrice(double rmbPrice) {
            this.rmbPrice = rmbPrice;
        }

        public CollectionItem getPackageItem() {
            return packageItem;
        }

        public void setPackageItem(CollectionItem packageItem) {
            this.packageItem = packageItem;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getFid() {
            return fid;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getQuantity() {
            return quantity;
        }

        public double getOriginalQuantity() {
            return originalQuantity;
        }

        public void setOriginalQuantity(double originalQuantity) {
            this.originalQuantity = originalQuantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public String getReceivedQuantity() {
            return receivedQuantity;
        }

        public void setReceivedQuantity(String receivedQuantity) {
            this.receivedQuantity = receivedQuantity;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class LanguageLabelsBean {

            private int id;
            private String name;
            private int relatedId;
            private String pictureUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRelatedId() {
                return relatedId;
            }

            public void setRelatedId(int relatedId) {
                this.relatedId = relatedId;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }

        public static class PackageLabelsBean {

            private int id;
            private String name;
            private int relatedId;
            private String pictureUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRelatedId() {
                return relatedId;
            }

            public void setRelatedId(int relatedId) {
                this.relatedId = relatedId;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }


        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getTrackingNo() {
            // A number once stored here wins over any later trackingDetail, since
            // setTrackingDetail does not clear it.
            if (trackingNo != null) {
                return trackingNo;
            }
            // Reads the field, not getTrackingDetail, so a detail that exists only as trackingInfo
            // JSON is seen here only after getTrackingDetail has parsed it.
            if (trackingDetail != null) {
                trackingNo = trackingDetail.trackingNo;
                return trackingNo;
            }
            return null;
        }

        public void setTrackingNo(String trackingNo) {
            this.trackingNo = trackingNo;
        }

        public String getTrackingInfo() {
            return trackingInfo;
        }

        public void setTrackingInfo(String trackingInfo) {
            this.trackingInfo = trackingInfo;
        }

        public void setTrackingDetail(TrackingBean trackingDetail) {
            this.trackingDetail = trackingDetail;

        }

        public TrackingBean getTrackingDetail() {
            // Parses trackingInfo with Gson on first access when no detail is set and the text is
            // longer than five characters, then keeps the result. Later changes to trackingInfo
            // are not parsed again, and malformed JSON makes Gson's fromJson throw.
            if (trackingDetail == null && (trackingInfo != null && trackingInfo.length() > 5)) {
                trackingDetail = new Gson().fromJson(trackingInfo, TrackingBean.class);
            }
            return trackingDetail;
        }
    }

    /**
     * Tracking data for a line, filled by Gson from trackingInfo by field name, so these field
     * names must match the JSON keys.
     */
    public static class TrackingBean {

        private String trackingNo;
        private String trackingComp;
        private String trackingMobile;
        private String trackingName;
        /**
         * Kept as a string exactly as delivered; nothing in this class parses it as a number.
         */
        private String trackingFee;

        public String getTrackingNo() {
            return trackingNo;
        }

        public void setTrackingNo(String trackingNo) {
            this.trackingNo = trackingNo;
        }

        public String getTrackingComp() {
            return trackingComp;
        }

        public String getTrackingFee() {
            return trackingFee;
        }

        public void setTrackingComp(String trackingComp) {
            this.trackingComp = trackingComp;
        }

        public String getTrackingMobile() {
            return trackingMobile;
        }

        public String getTrackingName() {
            return trackingName;
        }

        public void setTrackingFee(String trackingFee) {
            this.trackingFee = trackingFee;
        }

        public void setTrackingMobile(String trackingMobile) {
            this.trackingMobile = trackingMobile;
        }

        public void setTrackingName(String trackingName) {
            this.trackingName = trackingName;
        }
    }
}
