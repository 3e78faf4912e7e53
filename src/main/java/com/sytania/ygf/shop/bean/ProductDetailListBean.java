/*
 * Describes one product line of an order, with every value held as a String, and makes it
 * Parcelable. writeToParcel writes the twelve fields in declaration order. CREATOR rebuilds an
 * object through the private Parcel constructor, which reads them back in that same order. Other
 * code creates instances through the public no-argument constructor and the setters.
 */
package com.sytania.ygf.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetailListBean implements Parcelable{

    private String orderId;
    private String productUseDate;
    private String orderStatus;
    private String productId;
    private String orderSeq;
    private String productName;
    private String validateTime;

    private String productPrice;
    private String totalAmount;
    private String buyQuantity;
    private String validateQuantity;
    private String productCount;


    /**
     * Private, so the CREATOR is the only route from a Parcel. Reads match writeToParcel one for
     * one: the seven order and product fields first, then price, total, buy quantity, validate
     * quantity and count.
     */
    private ProductDetailListBean(Parcel in) {
        orderId = in.readString();
        productUseDate = in.readString();
        orderStatus = in.readString();
        productId = in.readString();
        orderSeq = in.readString();
        productName = in.readString();
        validateTime = in.readString();

        productPrice = in.readString();
        totalAmount = in.readString();
        buyQuantity = in.readString();
        validateQuantity = in.readString();
        productCount = in.readString();

    }

    /**
     * Android finds this static field by name when unparcelling single objects and arrays.
     */
    public static final Creator<ProductDetailListBean> CREATOR = new Creator<ProductDetailListBean>() {
        @Override
        public ProductDetailListBean createFromParcel(Parcel in) {
            return new ProductDetailListBean(in);
        }

        @Override
        public ProductDetailListBean[] newArray(int size) {
            return new ProductDetailListBean[size];
        }
    };

    public String getValidateQuantity() {
        return validateQuantity;
    }
    public void setValidateQuantity(String validateQuantity) {
        this.validateQuantity = validateQuantity;
    }

    public String getProductCount() {
        return productCount;
    }
    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductPrice() {
        return productPrice;
    }
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBuyQuantity() {
        return buyQuantity;
    }
    public void setBuyQuantity(String buyQuantity) {
        this.buyQuantity = buyQuantity;
    }


    public ProductDetailListBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductUseDate() {
        return productUseDate;
    }

    public void setProductUseDate(String productUseDate) {
        this.productUseDate = productUseDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay identical to the reads in the Parcel constructor. Null strings
        // are written as well, so later fields keep their positions.
        dest.writeString(orderId);
        dest.writeString(productUseDate);
        dest.writeString(orderStatus);
        dest.writeString(productId);
        dest.writeString(orderSeq);
        dest.writeString(productName);
        dest.writeString(validateTime);
        dest.writeString(productPrice);
        dest.writeString(totalAmount);
        dest.writeString(buyQuantity);
        dest.writeString(validateQuantity);
        dest.writeString(productCount);
    }
}
