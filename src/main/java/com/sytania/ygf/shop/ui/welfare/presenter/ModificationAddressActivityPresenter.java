/*
 * Presenter for the address editing page: it fetches order shipping addresses through MainAppApi
 * and passes them to the view. Each outcome dismisses the loading dialog first. On failure it only
 * shows a toast and never calls the view, so the view keeps whatever addresses it last displayed.
 */
package com.sytania.ygf.shop.ui.welfare.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.sytania.ygf.shop.ui.welfare.contract.ModificationAddressActivityContract;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

/**
 * 编辑地址页presenter
 */
public class ModificationAddressActivityPresenter extends ModificationAddressActivityContract.ModificationAddressActivityPresenter {


    @Override
    public void requestNextPage() {

    }

    @Override
    public void getOrdershippingaddresses(Map<String, String> headers, Map<String, Object> map) {
        MainAppApi.getOrdershippingaddresses(mContext, map, new ApiCallback<OrdershippingaddressesBean>(mContext) {
            @Override
            protected void _onNext(OrdershippingaddressesBean baseResponse) {
                LoadingDialog.cancelDialogForLoading();
                // The bean reaches the view unchanged, and any empty-list handling is left to the
                // view.
                mView.setOrdershippingaddresses(baseResponse);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                // getToastContent receives the numeric code as a string plus the raw message. Its
                // result alone decides whether a toast appears, and text of length 0 or 1 is
                // dropped.
                String toastContent = YGFShopMVPApplication.getToastContent(mContext,ex.code+"",ex.message);
                if(toastContent != null && toastContent.length()>1)
                    ToastUtil.showLong(mContext,toastContent);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
