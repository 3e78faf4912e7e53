/*
 * Reward amount and the two gift lists returned when confirming an order.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

/**
 * 描 述：非激活商品的返利金额，和赠品列表（激活商品和非激活商品）
 */
public class ConfirmOrderGiftsListBean {
    /**
     * Both lists stay null until their setters run, so readers must allow for null as well as
     * empty.
     */
    private ArrayList<ConfirmOrderGiftBean> bindGiftSkus;
    private ArrayList<ConfirmOrderGiftBean> normalGiftSkus;
    private double rewardAmount;

    public ArrayList<ConfirmOrderGiftBean> getBindGiftSkus() {
        return bindGiftSkus;
    }
    public ArrayList<ConfirmOrderGiftBean> getNormalGiftSkus() {
        return normalGiftSkus;
    }
    public void setBindGiftSkus(ArrayList<ConfirmOrderGiftBean> bindGiftSkus) {
        this.bindGiftSkus=bindGiftSkus;
    }
    public void setNormalGiftSkus(ArrayList<ConfirmOrderGiftBean> normalGiftSkus) {
        this.normalGiftSkus=normalGiftSkus;
    }

    public void setRewardAmount(double rewardAmount){
        this.rewardAmount=rewardAmount;
    }
    public double getRewardAmount(){
        // Only the getter scales by 0.01; a stored 3573 reads as about 35.73, subject to double
        // rounding.
        return rewardAmount*0.01;
    }
}
