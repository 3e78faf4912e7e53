/*
 * Carries one order's details, all held as strings, plus a list of price types, and lets Android
 * pass them between components as a Parcel. writeToParcel writes the 22 string fields and then the
 * price list in a fixed order; the protected constructor reads them back in that same order, and
 * CREATOR calls that constructor so the framework can rebuild instances and arrays. Both ends must
 * change together: adding, removing or reordering a field in one but not the other shifts every
 * later value into the wrong field.
 */
package com.sytania.ygf.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderBeanXXXX implements Parcelable {

    /**
     * Every field, including prices, quantities and remaining seconds, is a String, so any
     * arithmetic needs parsing by the caller and null is a possible value.
     */
    private String deleteFlag;
    private String orderId;
    private String productUseDate;
    private String productPrice;
    private String totalAmount;
    private String productId;
    private String buyQuantity;
    private String productName;
    private String orderSeq;
    private String submitRemainingSecond;
    private String payRemainingSecond;
    private String cancelRemainingSecond;
    private String orderStatus;
    private String companyName;
    private String variableDate;
    private String validateQuantity;
    private String validateTime;
    private String supplierName;
    private String validateId;
    private String validateDate;
    private String clerkName;
    private String customerName;

    /**
     * The only non-string field; its elements must themselves be Parcelable through
     * PriceTypeBean.CREATOR.
     */
    private List<PriceTypeBean> priceType;

    /**
     * Only constructor in the class; it reads fields positionally, so the sequence here mirrors
     * writeToParcel line for line. A string written as null reads back as null.
     */
    protected OrderBeanXXXX(Parcel in) {
        deleteFlag = in.readString();
        orderId = in.readString();
        productUseDate = in.readString();
        productPrice = in.readString();
        totalAmount = in.readString();
        productId = in.readString();
        buyQuantity = in.readString();
        productName = in.readString();
        orderSeq = in.readString();
        submitRemainingSecond = in.readString();
        payRemainingSecond = in.readString();
        cancelRemainingSecond = in.readString();
        orderStatus = in.readString();
        companyName = in.readString();
        variableDate = in.readString();
        validateQuantity = in.readString();
        validateTime = in.readString();
        supplierName = in.readString();
        validateId = in.readString();
        validateDate = in.readString();
        clerkName = in.readString();
        customerName = in.readString();
        // Last value read, matching writeTypedList at the end of writeToParcel; a null list
        // written there comes back as null here, and an empty one as an empty list.
        priceType = in.createTypedArrayList(PriceTypeBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so the name
     * and modifiers must stay as they are.
     */
    public static final Creator<OrderBeanXXXX> CREATOR = new Creator<OrderBeanXXXX>() {
        @Override
        public OrderBeanXXXX createFromParcel(Parcel in) {
            return new OrderBeanXXXX(in);
        }

        @Override
        public OrderBeanXXXX[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new OrderBeanXXXX[size];
        }
    };

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getClerkName() {
        return clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getValidateId() {
        return validateId;
    }

    public void setValidateId(String validateId) {
        this.validateId = validateId;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(String buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    /**
     * The three remaining-second values are stored as text exactly as set; nothing here counts
     * them down.
     */
    public String getSubmitRemainingSecond() {
        return submitRemainingSecond;
    }

    public void setSubmitRemainingSecond(String submitRemainingSecond) {
        this.submitRemainingSecond = submitRemainingSecond;
    }

    public String getPayRemainingSecond() {
        return payRemainingSecond;
    }

    public void setPayRemainingSecond(String payRemainingSecond) {
        this.payRemainingSecond = payRemainingSecond;
    }

    public String getCancelRemainingSecond() {
        return cancelRemainingSecond;
    }

    public void setCancelRemainingSecond(String cancelRemainingSecond) {
        this.cancelRemainingSecond = cancelRemainingSecond;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVariableDate() {
        return variableDate;
    }

    public void setVariableDate(String variableDate) {
        this.variableDate = variableDate;
    }

    public String getValidateQuantity() {
        return validateQuantity;
    }

    public void setValidateQuantity(String validateQuantity) {
        this.validateQuantity = validateQuantity;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }

    public List<PriceTypeBean> getPriceType() {
        return priceType;
    }

    /**
     * Plain accessor; the list reference is stored as given, so later changes to that list show
     * through getPriceType.
     */
    public void setPriceType(List<PriceTypeBean> priceType) {
        this.priceType = priceType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is positional: each write here pairs with the read at the same step in the
        // constructor, starting with deleteFlag.
        dest.writeString(deleteFlag);
        dest.writeString(orderId);
        dest.writeString(productUseDate);
        dest.writeString(productPrice);
        dest.writeString(totalAmount);
        dest.writeString(productId);
        dest.writeString(buyQuantity);
        dest.writeString(productName);
        dest.writeString(orderSeq);
        dest.writeString(submitRemainingSecond);
        dest.writeString(payRemainingSecond);
        dest.writeString(cancelRemainingSecond);
        dest.writeString(orderStatus);
        dest.writeString(companyName);
        dest.writeString(variableDate);
        dest.writeString(validateQuantity);
        dest.writeString(validateTime);
        dest.writeString(supplierName);
        dest.writeString(validateId);
        dest.writeString(validateDate);
        dest.writeString(clerkName);
        dest.writeString(customerName);
        // Written last; writeTypedList accepts a null list, which the constructor reads back as
        // null.
        dest.writeTypedList(priceType);
    }


}
