/*
 * Presenter for the coupon screen, whose only loading path is requestNextPage: it issues a
 * reward-points request with the inherited mParamsMap and getCallBackNew, then checks the token
 * state on a background thread after a 200 ms pause. Server errors become long toasts, and
 * errorBackNew suppresses messages of one character or less.
 */
package com.sytania.ygf.shop.ui.mine_v2.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine_v2.contract.DiscountCouponContract;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

public class DiscountCouponPresenter extends DiscountCouponContract.DiscountCouponPresenter {

    @Override
    public void requestNextPage() {
        MainAppApi.getRewardPointsRecords(mContext,mParamsMap, getCallBackNew());
        //短暂延迟后在子线程检查token状态
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    YGFShopMVPApplication.getTokenState(mContext);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void errorBack(ServerException ex) {
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg));
    }

    @Override
    public void errorBackNew(BaseThrowableException ex) {
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ""+ex.code, ex.message);
        if (toastContent != null && toastContent.length() > 1) {
            ToastUtil.showLong(mContext, toastContent);
        }
    }
}
