/*
 * Declares an empty model interface and an empty view interface, plus an abstract presenter that
 * binds them to CouponsSearchBean through BeedRecordListPresenter's type parameters. None of the
 * three adds a method of its own.
 */
package com.sytania.ygf.shop.ui.mine_v2.contract;

import com.sytania.ygf.shop.ui.mine.BeedAdapter.BeedRecordListPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsSearchBean;
import com.wangxing.code.base.BaseModelInterface;

/**
 * 优惠券 contract
 */

public interface DiscountCouponContract {
    interface DiscountCouponModel extends BaseModelInterface{
    }
    interface DiscountCouponView extends BaseModelInterface{
    }
    public static abstract class DiscountCouponPresenter extends BeedRecordListPresenter<CouponsSearchBean, DiscountCouponModel, DiscountCouponView>{
    }
}
