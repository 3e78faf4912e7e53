/*
 * Presenter for the shopping-cart screen: each public method issues one MainAppApi request and
 * turns its callback into a call on mView or a toast. Fetches of the cart list and the item count
 * hand the response's data to the view. Deletes and quantity updates only tell the view they
 * succeeded, so any reload is up to the view. Server errors go through
 * YGFShopMVPApplication.getToastContent, and a message is shown only when it is longer than one
 * character.
 */
package com.sytania.ygf.shop.ui.newShoppingCar.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.ui.newShoppingCar.contract.ShoppingCarFragmentContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class ShoppingCarFragmentPresenter extends ShoppingCarFragmentContract.ShoppingCarFragmentPresenter {

    @Override
    public void getShoppingCarList(Map<String, String> headers) {
        // Both callbacks close the shared loading dialog so it does not stay on screen after the
        // request ends; the response's data field is passed to the view as-is, with no null check
        // here.
        MainAppApi.getShoppingCarList(mContext, new ApiCallback<ApiResult<ShoppingCarListBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ShoppingCarListBean> shoppingCarListBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.setShoppingCarList(shoppingCarListBeanApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String toastStr = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                // Messages of zero or one character are suppressed; this is the only callback in
                // the class that also checks for a null context before showing a toast.
                if (toastStr != null && toastStr.length() > 1 && mContext != null) {
                    ToastUtil.showLong(mContext, toastStr);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteShoppingCarGoods(Map<String, String> headers, Map goods, String toastStr) {
        // The goods map is forwarded to the API unchanged; on success the view is told first and
        // the toast follows.
        MainAppApi.deleteShoppingCarGoodsList(mContext, goods, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> shoppingCarListBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.deleteSuccess();
                // A null toastStr gives a fixed short success message for clearing invalid goods;
                // any other value, even an empty one, is shown as a long toast.
                if (toastStr == null)
                    ToastUtil.showShort(mContext, "清空无效商品成功");
                else
                    ToastUtil.showLong(mContext, toastStr);

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // This local toastStr shadows the method parameter, so the caller's success text
                // plays no part in error reporting.
                String toastStr = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (toastStr != null && toastStr.length() > 1) {
                    ToastUtil.showLong(mContext, toastStr);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteShoppingCarGood(Map<String, String> headers, String goodsId) {
        MainAppApi.deleteShoppingCarGoods(mContext, goodsId, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> shoppingCarListBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.deleteSuccess();
                // Unlike the batch delete, the single-item delete always shows the same fixed
                // short message.
                ToastUtil.showShort(mContext, "删除成功");

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String toastStr = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (toastStr != null && toastStr.length() > 1) {
                    ToastUtil.showLong(mContext, toastStr);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateShoppingCarCount(Map<String, String> headers, int count, Map goods) {
        // The count is sent as its decimal string, so 3 becomes "3". Neither callback touches
        // LoadingDialog, so a dialog shown by the caller for this update is not closed here.
        MainAppApi.updateShoppingCarGoods(mContext, count + "", goods, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> shoppingCarListBeanApiResult) {
                mView.updateSuccess();

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastStr = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (toastStr != null && toastStr.length() > 1) {
                    ToastUtil.showLong(mContext, toastStr);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getShoppingCarCount(Map<String, String> headers) {
        MainAppApi.getShoppingCarCount(mContext, new ApiCallback<ApiResult<ShoppingCarCountBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ShoppingCarCountBean> shoppingCarCountBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.setShoppingCarCount(shoppingCarCountBeanApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String toastStr = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (toastStr != null && toastStr.length() > 1) {
                    ToastUtil.showLong(mContext, toastStr);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestNextPage() {
        // No page state is kept in this class: each call reloads the whole cart using the
        // inherited header map.
        getShoppingCarList(header);
    }

    @Override
    public void errorBack(ServerException e) {
        // ServerException already carries its code as a string, so no conversion is needed; the
        // same one-character filter as the callbacks applies.
        String toastStr = YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg);
        if (toastStr != null && toastStr.length() > 1) {
            ToastUtil.showLong(mContext, toastStr);
        }
    }
}
