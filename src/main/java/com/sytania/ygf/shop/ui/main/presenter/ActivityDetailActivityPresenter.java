/*
 * Drives the activity-detail screen: it loads the activity, the cart count and adds goods to the
 * cart, then pushes each result to mView. All three methods go through MainAppApi with an
 * ApiCallback rather than through mModel, and each runs on its own. On failure, each handler asks
 * YGFShopMVPApplication.getToastContent for a message built from the error code and text. The
 * message is shown as a long toast only when it is longer than one character, so a null, empty or
 * one-character message is dropped silently.
 */
package com.sytania.ygf.shop.ui.main.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.main.contract.ActivityDetailActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class ActivityDetailActivityPresenter extends ActivityDetailActivityContract.ActivityDetailActivityPresenter{

    @Override
    public void getActivityDeatil(Map<String, String> header, String id) {
        // Unlike the other two methods here, this call never dismisses the loading dialog; the
        // CouponListBean in apiResult.data goes to the view unchanged.
        MainAppApi.getActivityDetail(mContext,id, new ApiCallback<ApiResult<CouponListBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<CouponListBean> apiResult) {
                mView.setActivityDetail(apiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getShoppingCarCount(Map<String, String> header) {
        MainAppApi.getShoppingCarCount(mContext, new ApiCallback<ApiResult<ShopCarStaBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> apiResult) {
                // The dialog is cancelled in both _onNext and _onError, so it closes whichever way
                // the request ends.
                LoadingDialog.cancelDialogForLoading();
                // MainAppApi yields a ShopCarStaBean, but the view takes a ShoppingCarCountBean,
                // so only the count is copied across; apiResult.data must be non-null because
                // getCount is called on it directly.
                ShoppingCarCountBean count = new ShoppingCarCountBean();
                count.setCount(apiResult.data.getCount());
                mView.setShoppingCarCount(count);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void addShoppingCar(Map<String, String> header, Map params) {
        MainAppApi.addShopCart(mContext, params, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                // The view is notified first and then a short success toast is shown; on error
                // only the mapped message appears, and the view's addShoppingCar is not called.
                mView.addShoppingCar();
                ToastUtil.showShort(mContext,"加入购物车成功");
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
