/*
 * Presenter for the bean shop: it requests exchange SKUs through MainAppApi and pushes the
 * response to the view. Both outcomes close the loading dialog first. On failure a long toast may
 * appear, and then the view receives null. The view's setExchangeskus therefore has to accept null
 * as the failure signal as well as a real bean on success.
 */
package com.sytania.ygf.shop.ui.welfare.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.sytania.ygf.shop.ui.welfare.contract.FuBeanShopActivityContract;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

/**
 * 福豆商城Presenter
 */
public class FuBeanShopActivityPresenter extends FuBeanShopActivityContract.FuBeanShopActivityPresenter {



    @Override
    public void requestNextPage() {

    }

    @Override
    public void getExchangeskus(Map<String, String> headers, Map<String, Object> map) {
        // The request is built from mContext and the parameter map, and the callback is bound to
        // the same context.
        MainAppApi.getExchangeskus(mContext, map, new ApiCallback<ExchangeSkuBean>(mContext) {
            @Override
            protected void _onNext(ExchangeSkuBean baseResponse) {
                LoadingDialog.cancelDialogForLoading();
                // The response bean is handed to the view as received, with no null or content
                // check in the presenter.
                mView.setExchangeskus(baseResponse);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(mContext,ex.code+"",ex.message);
                // Only text longer than one character is shown. On error the view receives null.
                if(toastContent != null && toastContent.length()>1)
                    ToastUtil.showLong(mContext,toastContent);
                mView.setExchangeskus(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
