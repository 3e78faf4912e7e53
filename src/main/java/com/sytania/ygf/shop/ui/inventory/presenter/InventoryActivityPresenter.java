/*
 * Fetches the category list of one inventory and submits inventory results, passing each outcome
 * to the view. Categories come through the static InventoryAppApi with the ApiCallback family and
 * BaseThrowableException. Upload and save instead go through mModel, subscribe with ApiCallBack
 * and ServerException, and hand the subscription to mManager. Each error path calls
 * LoadingDialog.cancelDialogForLoading and shows a toast built by
 * YGFShopMVPApplication.getToastContent from the error's code and message.
 */
package com.sytania.ygf.shop.ui.inventory.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.InventoryAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.InventoyCategoriesBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class InventoryActivityPresenter extends InventoryActivityContract.InventoryActivityPresenter {
    @Override
    public void getInventoyCategories(Map<String, String> header, String inventoryId) {
       // On success the list in the result's data field goes straight to the view; only the error
       // branch of this call cancels the loading dialog.
       InventoryAppApi.getInventoryCategories(mContext, inventoryId, new ApiCallback<ApiResult<List<InventoyCategoriesBean>>>(mContext) {
           @Override
           protected void _onNext(ApiResult<List<InventoyCategoriesBean>> inventoyCategoriesBeans) {
               mView.setInventoryCategories(inventoyCategoriesBeans.data);
           }

           @Override
           protected void _onError(BaseThrowableException ex) {
               LoadingDialog.cancelDialogForLoading();

               // Appending "" turns the code into text, so a code of 500 is looked up as "500".
               String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
               // A null result or one of a single character or less is dropped, so an empty
               // message shows no toast at all.
               if (toastContent != null && toastContent.length() > 1) {
                   ToastUtil.showLong(mContext, toastContent);
               }
           }

           @Override
           public void onComplete() {

           }
       });
    }

    @Override
    public void uploadInventory(Map<String, String> header, String inventoryId, RequestBody body) {
        // The subscription is added to mManager rather than kept here. On success the loading
        // dialog is cancelled before the toast and before the view is told the upload finished.
        mManager.add(mModel.uploadInventory(header, inventoryId, body).subscribe(new ApiCallBack<Void>(mContext) {
            @Override
            protected void _onNext(Void aVoid,String msg) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showShort(mContext, "盘库成功");
                mView.setUploadInventory();
            }

            @Override
            protected void _onError(ServerException ex) {
                LoadingDialog.cancelDialogForLoading();

                // Unlike the categories path, this shows whatever text getToastContent returns,
                // with no null or length check.
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg));
            }
        }));
    }


    @Override
    public void saveInventory(Map<String, String> header, String inventoryId, RequestBody body) {
        // Same flow as uploadInventory, differing only in the model call, the success text and the
        // view callback setSaveInventory.
        mManager.add(mModel.saveInventory(header, inventoryId, body).subscribe(new ApiCallBack<Void>(mContext) {
            @Override
            protected void _onNext(Void aVoid,String msg) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showShort(mContext, "保存成功");
                mView.setSaveInventory();
            }

            @Override
            protected void _onError(ServerException ex) {
                LoadingDialog.cancelDialogForLoading();

                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg));
            }
        }));
    }

}
