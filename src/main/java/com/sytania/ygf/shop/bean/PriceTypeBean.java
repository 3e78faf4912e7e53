/*
 * Describes one price type line of an order as text fields, numbers included, and makes it
 * Parcelable. A Parcel written by writeToParcel is rebuilt by CREATOR through the Parcel
 * constructor, which reads the strings back in the same sequence. The field order in the parcel is
 * not the declaration order, so both lists must be changed together.
 */
package com.sytania.ygf.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

//价格类型

public class PriceTypeBean implements Parcelable {

    private String id;//主键
    private String orderId;//订单主键
    private String priceTypeSeq;//价格类型
    private String priceType;//价格类型描述
    private String purchasePrice;//采购价格
    private String exDistributionPrice;//展示的分销价格
    private String distributionPrice;//实际的分销价格
    private String buyQuantity;//购买数量
    private String totalAmount;//总价
    private String productId;
    private String validateQuantity;//可用数量

    public PriceTypeBean() {
    }

    /**
     * Reads the eleven strings in exactly the order writeToParcel writes them: id, orderId,
     * priceTypeSeq, priceType, totalAmount, productId, buyQuantity, purchasePrice,
     * exDistributionPrice, distributionPrice, validateQuantity. Moving one read shifts every later
     * field.
     */
    public PriceTypeBean(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        priceTypeSeq = in.readString();
        priceType = in.readString();
        totalAmount = in.readString();
        productId = in.readString();
        buyQuantity = in.readString();
        purchasePrice = in.readString();
        exDistributionPrice = in.readString();
        distributionPrice = in.readString();
        validateQuantity = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<PriceTypeBean> CREATOR = new Creator<PriceTypeBean>() {
        @Override
        public PriceTypeBean createFromParcel(Parcel in) {
            return new PriceTypeBean(in);
        }

        @Override
        public PriceTypeBean[] newArray(int size) {
            return new PriceTypeBean[size];
        }
    };

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPriceTypeSeq() {
        return priceTypeSeq;
    }
    public void setPriceTypeSeq(String priceTypeSeq) {
        this.priceTypeSeq = priceTypeSeq;
    }

    public String getPriceType() {
        return priceType;
    }
    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }
    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getExDistributionPrice() {
        return exDistributionPrice;
    }
    public void setExDistributionPrice(String exDistributionPrice) {
        this.exDistributionPrice = exDistributionPrice;
    }

    public String getDistributionPrice() {
        return distributionPrice;
    }
    public void setDistributionPrice(String distributionPrice) {
        this.distributionPrice = distributionPrice;
    }

    public String getBuyQuantity() {
        return buyQuantity;
    }
    public void setBuyQuantity(String buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Creator<PriceTypeBean> getCREATOR() {
        return CREATOR;
    }

    public String getValidateQuantity() {
        return validateQuantity;
    }
    public void setValidateQuantity(String validateQuantity) {
        this.validateQuantity = validateQuantity;
    }


    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString has a matching readString at the same position in the Parcel
        // constructor. Null fields are written too, so the positions stay aligned.
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(priceTypeSeq);
        dest.writeString(priceType);
        dest.writeString(totalAmount);
        dest.writeString(productId);
        dest.writeString(buyQuantity);
        dest.writeString(purchasePrice);
        dest.writeString(exDistributionPrice);
        dest.writeString(distributionPrice);
        dest.writeString(validateQuantity);
    }

}
