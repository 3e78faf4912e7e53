/*
 * Presenter for the welfare tab's recommended goods. Each requestNextPage call asks MainAppApi for
 * the recommend list, using mParamsMap and the callback from getCallBackNew. The response and
 * errorBack overrides hand the outcome to the view: the list on success, and on failure a toast
 * followed by null.
 */
package com.sytania.ygf.shop.ui.welfare.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.welfare.contract.WelfareFragmentContract;
import com.wangxing.code.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 福利Presenter.java
 */
public class WelfareFragmentPresenter extends WelfareFragmentContract.WelfareFragmentPresenter {

    /**
     * 推荐商品
     */
    @Override
    public void requestNextPage() {
        // mParamsMap is inherited and not modified here, so the request uses it as it stands at
        // call time.
        MainAppApi.getRecommendList(mContext, mParamsMap, getCallBackNew());


    }

    @Override
    public void errorBack(BaseThrowableException ex) {
        String toastContent = YGFShopMVPApplication.getToastContent(mContext,ex.code+"",ex.message);
        if(toastContent != null && toastContent.length()>1)
            ToastUtil.showLong(mContext,toastContent);
        // The view receives null on failure, so setRecommendGoodsListInfo must treat null as a
        // failed load rather than as an empty list.
        mView.setRecommendGoodsListInfo(null);
    }

    @Override
    public void response(List<RecommendGoodsBean> response) {
        mView.setRecommendGoodsListInfo(response);

    }

    /**
     * Banner loading has an empty body and sends no request.
     */
    @Override
    public void getBannerList(Map<String, String> headers, Map<String, Object> map) {

    }
}
