/*
 * Fetches the summary of one finished inventory through InventoryAppApi and hands its data to the
 * view's setInventoryDoneDetail. Errors cancel the loading dialog and toast a message looked up
 * from the error code and message.
 */
package com.sytania.ygf.shop.ui.inventory.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.InventoryAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.InventoryDoneDetailBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryDoneActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class InventoryDoneActivityPresenter extends InventoryDoneActivityContract.InventoryDoneActivityPresenter {
    @Override
    public void getInventoyDoneDetail(Map<String, String> header, String inventoryId) {
        InventoryAppApi.getInventoryDetail(mContext, inventoryId, new ApiCallback<ApiResult<InventoryDoneDetailBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<InventoryDoneDetailBean> doneDetailBeans) {
                // Success does not touch the loading dialog; only the error branch cancels it.
                mView.setInventoryDoneDetail(doneDetailBeans.data);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();

                String toastContent = YGFShopMVPApplication.getToastContent(mContext,ex.code+"", ex.message);
                // A lookup that returns null or a single character is skipped, so no blank toast
                // appears.
                if(toastContent!=null && toastContent.length()>1){
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
