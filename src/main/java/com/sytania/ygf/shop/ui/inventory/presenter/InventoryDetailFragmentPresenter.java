/*
 * Loads the detail rows of one inventory through InventoryAppApi, hands them to the view and
 * toasts any error. On each successful load it sets the inherited flag showEmptyWhenNone.
 * errorBack gives a second toast path for errors carried as ServerException.
 */
package com.sytania.ygf.shop.ui.inventory.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.InventoryAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryDetailFragmentContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class InventoryDetailFragmentPresenter extends InventoryDetailFragmentContract.InventoryDetailFragmentPresenter {
    @Override
    public void getInventoryDetailList(Map<String, String> header, String inventoryId, Map<String, String> bodyMap) {
        InventoryAppApi.getInventoryDetails(mContext, inventoryId,bodyMap, new ApiCallback<ApiResult<List<InventoryDetailListBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<InventoryDetailListBean>> inventoryDetailListBeans) {
                // The flag is set before the view gets the list, so it is already true while the
                // view handles the data, even when the list is empty.
                showEmptyWhenNone = true;
                mView.setInventoryDetailList(inventoryDetailListBeans.data);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {

                LoadingDialog.cancelDialogForLoading();

                // The code becomes text by appending "", and a lookup result that is null or
                // shorter than two characters shows no toast.
                String toastContent = YGFShopMVPApplication.getToastContent(mContext,ex.code+"", ex.message);
                if(toastContent!=null && toastContent.length()>1){
                    ToastUtil.showLong(mContext, toastContent);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestNextPage() {

    }

    @Override
    public void errorBack(ServerException ex) {
        // This path toasts the lookup result directly, with no null or length check.
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg));
    }
}
