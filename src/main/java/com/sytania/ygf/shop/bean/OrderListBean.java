/*
 * Holds one order as a plain data record whose fields are filled from outside, mostly raw status
 * codes, timestamps as strings and amounts kept in hundredths. Its derived getters turn these into
 * display values: status and invoice codes become Chinese labels, hundredths become decimal
 * amounts, and amounts are converted into the pay currency through OrderNumUtils using the
 * `currency` list. isCanPay compares the current time with the paid start and end strings, and
 * getStatusString relies on it. Derived getters only read fields, so the fields they use must be
 * set before they are called.
 */
package com.sytania.ygf.shop.bean;

import android.util.Log;

import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.sytania.ygf.shop.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderListBean{
    public String address;
    public String contact;
    public String phone,note;

    public String sumPrice;
    /**
     * originalAmount is converted by getOverseaAmount, and logisticRmbFee by getOverseaLogisFee,
     * when the pay currency differs from the order currency.
     */
    public double originalAmount,logisticFee,logisticRmbFee;
    public String orderedAt , deliveryDate, preDeliveryDate, deliveryStartAt, paidEndDate,completeTime,paidStartDate;
    public ArrayList<GoodsBean> details;
    public int itemCount,originalOrderId;
    public List<LogisticBean> logistics;
    /**
     * paidAmount and otherFee are stored in hundredths: getPaidAmount and getOtherFee divide them
     * by 100.
     */
    public int totalAmount,paidAmount, otherFee;
    /**
     * Also in hundredths: getOverseaAmount multiplies it by 0.01 before rounding.
     */
    public long payCurrencyTotalAmount;
    /**
     * isInPayment only changes the label when the order is also inside its pay window, as checked
     * by isCanPay in getStatusString.
     */
    public boolean selfPickup,hasPayRule,isInPayment,isSend;
    public String carInfo,paidTime,sourceType;
    private String paidAt;
    private String updatedAt,confirmedAt,ncSyncedAt;
    private String skuAftersalesType;

    private String data;
    private boolean isAgentPayLogisticFee;
    /**
     * Stored in hundredths; getFee divides by 100.
     */
    private int fee;
    private String status;
    private String supplierName;
    private String orderGlobalStatus;
    private String payFileStatus;
    private int skusCount;
    private int id;
    /**
     * Passed to OrderNumUtils both to look up the currency label and to convert amounts between
     * currencies.
     */
    private List<Map> currency;
    private int supplierId;
    private int orgId;
    private String orgName;
    private String currencyCode;
    private String payCurrencyCode;
    private String supplierType;
    private List<String> imageUrls;
    private String code;
    private boolean isRevised;
    /**
     * Returns the first five codes handled by getStringByStatus, joined by commas with no spaces.
     */
    public static String getAllStatus(){
        return "AWAITING_CONFIRMATION,AWAITING_PAYMENT,AWAITING_DELIVERY,COMPLETE,CANCEL";
    }

    /**
     * Maps the AWAITING_-style status codes to labels. AWAITING_DELIVERY and ORDER_DELIVERY share
     * one label, and null or unknown codes give an empty string.
     */
    public static String getStringByStatus(String state){
        if(state==null) return "";
        switch (state) {
            case "AWAITING_CONFIRMATION":
                return "待确认";
            case "AWAITING_PAYMENT":
                return "待支付";
            case "AWAITING_DELIVERY":
            case "ORDER_DELIVERY":
                return "待收货";
            case "COMPLETE":
                return "已完成";
            case "CANCEL":
                return "已取消";
            case "PAYMENT_OVERDUE":
                return "支付超时";
            case "SPLIT_FAILURE":
                return "拆单失败";
            case "ORDER_PAID":
                return "待发货";
            default:
                return "";
        }
    }

    /**
     * Uses a different code set from getStringByStatus (WAITING_PAYMENT, COMPLETED, and so on).
     * isCanPay runs only when isInPayment is true, because && stops early.
     */
    public String getStatusString(){
        if(status==null) return "";
        switch (status) {
            case "WAITING_PAYMENT":
                if(isInPayment && isCanPay()){
                    return "支付中";
                }
                return "待支付";
            case "WAITING_RECEIVE":
                return "待收货";
            case "COMPLETED":
                return "已完成";
            case "CANCELLED":
                return "已取消";
            case "WAITING_DELIVERY":
                return "待发货";
            default:
                return "";
        }
    }

    public List<Map> getCurrency(){
        return currency;
    }

    public double getOriginalAmount(){
        return originalAmount;
    }

    private String paySourceType;

    public String getPaySourceType(){
        return paySourceType==null?"":paySourceType;
    }

    public long getPayCurrencyTotalAmount() {
        return payCurrencyTotalAmount;
    }

    public boolean isAgentPayLogisticFee() {
        return isAgentPayLogisticFee;
    }

    public double getLogisticFee() {
        return logisticFee;
    }

    public double getLogisticRmbFee() {
        return logisticRmbFee;
    }

    private String realStatus;

    public String getRealDsoStatus() {
        return realDsoStatus==null?"":realDsoStatus;
    }

    private String realDsoStatus;
    public String getRealStatus() {
        return realStatus==null?"":realStatus;
    }

    /**
     * Prefers payCurrencyCode and falls back to currencyCode only when the pay code is null.
     */
    public String getMoneyCodeStr(){
        String code = payCurrencyCode==null?currencyCode:payCurrencyCode;
        return OrderNumUtils.getMoneyCodeStr(currency,code);
    }

    /** 按支付币种换算的价格 */
    public long getOverseaAmount(){
        // If there is no pay currency, or it equals the order currency, payAmount is rounded.
        // Otherwise a positive payCurrencyTotalAmount in hundredths is rounded half up: 12345
        // gives 123.45 + 0.5 = 123.95, which casts to 123.
        if(payCurrencyCode==null || payCurrencyCode.equals(currencyCode))
            return Math.round(getPayAmount());
        else if(payCurrencyTotalAmount>0)
            return (long)(payCurrencyTotalAmount*0.01+0.5);
        else {
            // Used only when there is no pay-currency total. A converted result of zero or below
            // is returned as 0.
            long overseaAmount = OrderNumUtils.getOverseaMoneyPrice(originalAmount, currency, payCurrencyCode);
            if(overseaAmount>0) return overseaAmount;
            return 0;
        }
    }

    /** 按支付币种换算的运费 */
    public long getOverseaLogisFee(){
        // In the same currency, the fee is simply rounded. Otherwise the RMB fee, not logisticFee,
        // is converted into the pay currency.
        if(payCurrencyCode==null || payCurrencyCode.equals(currencyCode))
            return Math.round(getLogisticFee());
        return OrderNumUtils.getOverseaMoneyPrice(logisticRmbFee,currency,payCurrencyCode);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getPayCurrencyCode() {
        return payCurrencyCode;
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

    public String getPayFileStatus() {
        return payFileStatus;
    }

    public void setPayFileStatus(String payFileStatus) {
        this.payFileStatus = payFileStatus;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }


    private String supplierWarehouseType;
    public String getSupplierWarehouseType() {
        return supplierWarehouseType;
    }
    public void setSupplierWarehouseType(String supplierWarehouseType) {
        this.supplierWarehouseType = supplierWarehouseType;
    }

    private String predictReceivedAt;//预计收货时间

    private String taxInvoiceStatus;//发票状态

    public String getTaxInvoiceStatus() {
        return taxInvoiceStatus;
    }
    // 分销订单是否异常

    private boolean isResellerOrderAbnormal;

    public boolean isResellerOrderAbnormal() {
        return isResellerOrderAbnormal;
    }
    public String getSkuAfterSalesType() {
        return skuAftersalesType;
    }
    public void setSkuAfterSalesType(String skuAfterSaleType) {
        this.skuAftersalesType = skuAfterSaleType;
    }

    public void setResellerOrderAbnormal(boolean resellerOrderAbnormal) {
        isResellerOrderAbnormal = resellerOrderAbnormal;
    }

    public void setTaxInvoiceStatus(String taxInvoiceStatus) {
        this.taxInvoiceStatus = taxInvoiceStatus;
    }

    public String getTaxStatusTxt() {
        // WAITING_APPLY, SUCCESS and FAILURE all give the same label. Null or unknown values give
        // an empty string.
        if(taxInvoiceStatus==null) return "";
        switch (taxInvoiceStatus) {
            case "WAITING_APPLY":
            case "SUCCESS":
            case "FAILURE":
                return "已完成";
            case "PROCESSING":
                return "开票中";
            case "RESERVED":
                return "已冲红";
            default:
                return "";
        }
    }

    public String getPredictReceivedAt() {
        return predictReceivedAt;
    }

    public void setPredictReceivedAt(String predictReceivedAt) {
        this.predictReceivedAt = predictReceivedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public boolean isRevised() {
        return isRevised;
    }

    public void setRevised(boolean revised) {
        isRevised = revised;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        // Masks the name only when sourceType is SUPPLIER and the login flag is set. It keeps the
        // last four characters of supplierCode, so "AB12345" becomes the prefix plus "2345". A
        // code of four or fewer characters is kept whole, and a null code leaves the prefix alone.
        if("SUPPLIER".equals(sourceType) && LoginUtils.maskSupplierName){
            if(supplierCode != null){
                if (supplierCode.length() >4){
                    return "直营"+supplierCode.substring(supplierCode.length()-4);
                }else {
                    return "直营"+supplierCode;
                }
            }else {
                return "直营"+"";
            }
        }else {
            return supplierName;
        }
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getSkusCount() {
        return skusCount;
    }

    public void setSkusCount(int skusCount) {
        this.skusCount = skusCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private double payAmount;

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    private int commissions;

    public int getCommissions() {
        return commissions;
    }

    public void setCommissions(int commissions) {
        this.commissions = commissions;
    }

    private String supplierCode;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getConfirmedAt() {
        return confirmedAt;
    }

    public void setConfirmedAt(String confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }
    public String getNcSyncedAt() {
        // Falls back to confirmedAt while no sync time has been set.
        return ncSyncedAt==null?getConfirmedAt():ncSyncedAt;
    }

    public void setNcSyncedAt(String ncSyncedAt) {
        this.ncSyncedAt = ncSyncedAt;
    }

    /**是否有支付规则*/
    public boolean isHasPayRule() {
        return hasPayRule;
    }

    /**判断当前时间是否在可支付时间段内*/
    public boolean isCanPay() {
        // Without a pay rule there is no window, so the result is false.
        if (!isHasPayRule()) return false;
        String pattern = "yyyyMMddHHmmss";
        Date date = new Date();
        String today = TimeUtil.getDateStrFromDate(date,pattern);
        Log.d("today", "isCanPay: "+today);
        // Removing spaces, colons and hyphens from a "yyyy-MM-dd HH:mm:ss" string leaves 14 digits
        // in the same yyyyMMddHHmmss layout as today. Comparing these as numbers therefore orders
        // them by time. Any other leftover character makes parseLong throw NumberFormatException.
        long payStartL = paidStartDate==null||paidStartDate.length()<=0 ? 0 : Long.parseLong(paidStartDate.replace(" ","").replace(":","").replace("-",""));
        // A missing end becomes 0, so todayLong < 0 fails and the result is false. A missing start
        // becomes 0 and does not limit the window.
        long payEndL = paidEndDate==null||paidEndDate.length()<=0 ? 0 : Long.parseLong(paidEndDate.replace(" ","").replace(":","").replace("-",""));
        long todayLong = today==null ? 0 :Long.parseLong(today);

        // The window is half-open: the start instant counts as inside, the end instant as outside.
        return payStartL <= todayLong && todayLong < payEndL;

    }

    public double getFee() {
        // Converts hundredths to units and adds 1e-12, so 1250 gives 12.500000000001.
        return fee / 100.0 + 0.000000000001;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the paid end time as a 14-digit number. It gives 0 when paidEndDate is null or not
     * numeric after stripping, because the exception is caught.
     */
    public long payLong() {
        long payAtL= 0;
        try{
            payAtL = Long.parseLong(paidEndDate.replace(" ","").replace(":","").replace("-",""));
        }catch (Exception ignore){}

        return payAtL;
    }

    /**
     * Same conversion as payLong, applied to paidTime, with 0 on null or bad input.
     */
    public long payInLong(){
        long payInAtL= 0;
        try{
            payInAtL = Long.parseLong(paidTime.replace(" ","").replace(":","").replace("-",""));
        }catch (Exception ignore){}
        return payInAtL;
    }

    public double getSumPrice(){
        // A positive paid amount wins. Otherwise the total is rebuilt, and details must then be
        // non-null. For example, fee 500, otherFee 0 and one detail of 3.0 × 2 give 5 + 0 + 6 =
        // 11, plus the small offsets from getFee and getOtherFee.
        if(paidAmount>0) return paidAmount/100.0;
        double sum = getFee() + getOtherFee();
        for(GoodsBean detail: details)
            sum +=detail.getPrice()*detail.getQuantity();
        return sum;
    }

    public double getPaidAmount(){
        return paidAmount/100.0;
    }

    public double getOtherFee(){
        return otherFee/100.0 + 0.00000000001;
    }

    public String getAddress() {
        // Null and empty values both give the placeholder; contact and phone below follow the same
        // rule.
        return address!=null&&address.length()>0?address:"无";
    }

    public String getContact() {
        return contact!=null&&contact.length()>0?contact:"--";
    }

    public String getPhone() {
        return phone!=null&&phone.length()>0?phone:"--";
    }
}
