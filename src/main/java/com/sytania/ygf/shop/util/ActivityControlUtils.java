package com.sytania.ygf.shop.util;

import android.app.Activity;

import com.sytania.ygf.shop.ui.order_goods.activity.GoodsDetailActivityV2;
import com.sytania.ygf.shop.ui.order_goods.activity.MatchingGoodsActivity;
import com.sytania.ygf.shop.ui.order_goods.activity.ShoppingCartActivity;

/**
 * <p/>类说明
 * <p/>对Activity的切换进行管理
 */
public class ActivityControlUtils {

    /**
     * 去购物车页面
     *
     * @param activity 调用的activity
     */
    public static void goToShopCar(Activity activity) {
        // Each method here only forwards the calling activity to the target screen's own goTo, so
        // screen arguments stay in one place.
        ShoppingCartActivity.goTo(activity);
    }

    /**
     * 去美搭页面
     *
     * @param activity 调用的activity
     */
    public static void goToMatchingGoods(Activity activity) {
        MatchingGoodsActivity.goTo(activity, "");
    }


    /**
     * 去商品详情页
     *
     * @param activity 调用的activity
     * @param goodsId 商品id
     * @param outId 限时活动id
     * @param toBuyCartFlag 加入购物车跳购物车 1、 立即购买 跳转结算界面
     */
    public static void goToGoodsDetail(Activity activity, String goodsId,String outId,int toBuyCartFlag) {
        // toBuyCartFlag is passed through unchanged; its meaning is set by GoodsDetailActivityV2.
        GoodsDetailActivityV2.goTo(activity, goodsId,outId,toBuyCartFlag);
    }

}
