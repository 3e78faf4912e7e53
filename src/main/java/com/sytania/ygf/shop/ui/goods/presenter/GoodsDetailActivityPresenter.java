/*
 * Implements the goods-detail presenter by calling MainAppApi with mContext and one ApiCallback
 * per request. It does not use the model's observables. Every callback closes the loading dialog
 * in both _onNext and _onError, and onComplete does nothing. Results go to mView. Errors become a
 * long toast whose text comes from YGFShopMVPApplication.getToastContent, keyed by the error code
 * turned into a string.
 */
package com.sytania.ygf.shop.ui.goods.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.goods.contract.GoodsDetailActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class GoodsDetailActivityPresenter extends GoodsDetailActivityContract.GoodsDetailActivityPresenter{

    @Override
    public void getGoodsDetail(Map<String, String> headerMap, String id) {
        MainAppApi.getGoodsDetail(mContext, id, new ApiCallback<ApiResult<GoodsBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<GoodsBean> goodsDetailBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                // Passes the response's data field to the view unchanged.
                mView.setDetail(goodsDetailBeanApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Concatenating with "" turns the numeric code into its decimal text, so code 401
                // becomes "401" for the lookup.
                String errorCode = "" + e.code;
                String content = YGFShopMVPApplication.getToastContent(mContext, errorCode, e.message);
                // Content that is null or one character long or less is not shown, so an empty
                // message produces no toast.
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            // Left empty because the dialog is already closed in _onNext and _onError.
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void addShoppingCar(Map<String, String> headerMap, Map params) {
        MainAppApi.addShopCart(mContext, params, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> voidApiResult) {
                LoadingDialog.cancelDialogForLoading();
                // Notifies the view before the short success toast appears.
                mView.addShoppingCar();
                ToastUtil.showShort(mContext, "加入购物车成功");
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String errorCode = "" + e.code;
                String content = YGFShopMVPApplication.getToastContent(mContext, errorCode, e.message);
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
    public void getShoppingCarCount(Map<String, String> headerMap) {

        MainAppApi.getShoppingCarCount(mContext, new ApiCallback<ApiResult<ShopCarStaBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> result) {
                // Closes the loading dialog and gives the returned count to the view.
                LoadingDialog.cancelDialogForLoading();
                // The response type is ShopCarStaBean, but the view expects ShoppingCarCountBean,
                // so only the count is copied into a new bean.
                ShoppingCarCountBean bean = new ShoppingCarCountBean();
                bean.setCount(result.data.getCount());
                mView.setShoppingCarCount(bean);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Same error path as the other two requests, with the code-to-string conversion
                // done inline.
                String content = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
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
