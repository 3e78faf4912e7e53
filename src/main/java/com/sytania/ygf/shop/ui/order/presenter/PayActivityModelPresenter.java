/*
 * Fetches the transaction fee for the pay screen with a single OrderAppApi request that takes no
 * order data. On success the fee bean goes to mView.setTransactionfee, on failure a mapped message
 * is toasted, and the loading dialog is closed in both cases.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.TransactionfeeBean;
import com.sytania.ygf.shop.ui.order.contract.PayActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

public class PayActivityModelPresenter extends PayActivityContract.PayActivityPresenter{
    @Override
    public void getTransactionfee() {
        OrderAppApi.transactionFeeIcbc(mContext,new ApiCallback<ApiResult<TransactionfeeBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<TransactionfeeBean> transactionfeeBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.setTransactionfee(transactionfeeBeanApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
                // The error message is shown only when it has at least two characters. A null
                // result from getToastContent leaves the screen with no toast and no view call.
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
