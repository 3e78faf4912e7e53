/*
 * Parcelable pair of product id and order id so the order status can be passed between Android
 * components.
 */
package com.sytania.ygf.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描 述： 订单状态的bean
 */
public class CheckOrderBean implements Parcelable {
    private String productId;
    private String orderId;

    /**
     * No-argument constructor for building the bean directly; the Parcel constructor below is for
     * unparcelling.
     */
    public CheckOrderBean(){

    }
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    protected CheckOrderBean(Parcel in) {
        // Fields must be read in the same order writeToParcel writes them, productId then orderId,
        // or the two values swap.
        productId = in.readString();
        orderId = in.readString();
    }

    public static final Creator<CheckOrderBean> CREATOR = new Creator<CheckOrderBean>() {
        @Override
        public CheckOrderBean createFromParcel(Parcel in) {
            return new CheckOrderBean(in);
        }

        @Override
        public CheckOrderBean[] newArray(int size) {
            return new CheckOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(orderId);
    }
}
