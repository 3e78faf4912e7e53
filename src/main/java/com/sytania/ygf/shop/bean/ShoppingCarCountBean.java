package com.sytania.ygf.shop.bean;

import android.util.Log;

import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShoppingCarCountBean {
    private int count;
    private boolean sel;
    private int supplierid;
    private String supplierName;     //供应商名字
    private List<ShoppingCarListBean.NormalItemsBean> items;
    private boolean isAbnormal;  //true 为不可购买商品
    public String address;
    public String receiveMobile;
    public double amount;
    public String receiveName;
    public String preDeliveryDate;
    public String sourceName;
    public String sourceAddress;
    public String sourceType;
    public String sourceCode;
    public String carInfo;
    public int id;
    public boolean selfPickup;
    public Boolean sameSupplyOrWarehouseRelation;

    public boolean hasPayRule;
    public String paidStartDate;
    public String paidEndDate;

    public String note;

    public ArrayList<CouponCalculateListBean.SkuCouponDiscountBean> discounts = new ArrayList<>();

    /**
     * Stored in hundredths; getFee converts it to a double.
     */
    private int fee;
    public boolean valid;
    public boolean isAdjustAccessories;
    public boolean isQiangzhiFee;

    public ArrayList<GoodsBean> gifts = new ArrayList<>(); //赠品

    public ArrayList<GoodsBean> skus ;
    public GoodsBean sku ;

    public ArrayList<CouponsDTO> coupons = new ArrayList<>();   //优惠券列表

    public ArrayList<CouponsDTO> couponsSel = new ArrayList<>();   //选择的优惠券

    public int canCouNum = 0;   //可用优惠券数量

    public int sourceId;

    public double discount2 = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public int getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(int supplierid) {
        this.supplierid = supplierid;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public List<ShoppingCarListBean.NormalItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ShoppingCarListBean.NormalItemsBean> items) {
        this.items = items;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.isAbnormal = abnormal;
    }

    public String getSourceName() {
        // Masking applies only when sourceType is exactly SUPPLIER and the global flag is on; the
        // label is 直营 followed by at most the last four characters of sourceCode, so "S0012345"
        // gives 直营2345, "AB" gives 直营AB and a null code gives 直营 alone.
        if("SUPPLIER".equals(sourceType) && LoginUtils.maskSupplierName){
            if(sourceCode !=null) {
                if (sourceCode.length() > 4) {
                    return "直营" + sourceCode.substring(sourceCode.length() - 4);
                }else{
                    return "直营" + sourceCode;
                }
            }else{
                return "直营" + "";
            }
        }else {
            return sourceName;
        }
    }

    /**
     * A missing or empty mobile or name shows as "--", a missing address as 无 and a missing source
     * address as a single space, so none of these four getters returns null.
     */
    public String getReceiveMobile() {
        if(receiveMobile==null || receiveMobile.length()<1){
            return "--";
        }
        return receiveMobile;
    }
    public String getReceiveName() {
        if(receiveName==null || receiveName.length()<1){
            return "--";
        }
        return receiveName;
    }

    public String getAddress() {
        if(address==null || address.length()<1){
            return "无";
        }
        return address;
    }
    public String getSourceAddress() {
        if(sourceAddress==null || sourceAddress.length()<1){
            return " ";
        }
        return sourceAddress;
    }

    public boolean isHasPayRule() {
        return hasPayRule;
    }
    /**
     * Returns true only when a pay rule exists and the current time falls in the window from
     * paidStartDate inclusive to paidEndDate exclusive.
     */
    public boolean isCanPay(){
        if(!isHasPayRule()){
            return false;
        }
        // Each window bound has spaces, colons and hyphens stripped, so a value shaped like
        // yyyy-MM-dd HH:mm:ss becomes the same 14-digit yyyyMMddHHmmss number as today, and plain
        // long comparison then follows time order.
        String today = TimeUtil.getDateStrFromDate(new Date(),"yyyyMMddHHmmss");

        Log.d("today","isCanPay: "+today);

        // A missing bound stays 0: an absent start never blocks, while an absent end leaves no
        // time below it, so the method returns false.
        long paidStartDateDay = 0;
        long paidEndDateDay = 0;
        if(paidStartDate!=null && paidStartDate.length()>0){
            paidStartDateDay = Long.parseLong(paidStartDate.replace(" ","").replace(":","").replace("-",""));
        }

        if(paidEndDate!=null && paidEndDate.length()>0){
            paidEndDateDay = Long.parseLong(paidEndDate.replace(" ","").replace(":","").replace("-",""));
        }

        long todayLong = 0;
        if(today!=null){
            todayLong = Long.parseLong(today);
        }

        if(paidStartDateDay<=todayLong && todayLong<paidEndDateDay){
            return true;
        }else{
            return false;
        }

    }
    /**
     * Converts hundredths to a double and adds 1e-12, e.g. fee 250 gives 2.500000000001.
     */
    public double getFee() {
        return fee/100.00 + 1e-12;
    }

    /**
     * An unset note reads as an empty string rather than null.
     */
    public String getNote() {
        return note==null?"":note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
