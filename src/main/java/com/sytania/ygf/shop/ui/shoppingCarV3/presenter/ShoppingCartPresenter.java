/*
 * Presenter for the shopping cart screen. It loads the cart list, deletes one or several goods,
 * changes a quantity and fetches the cart count, and reports each outcome to mView. The list
 * request goes through FrameConst's HttpApi service, and its subscription is kept in mManager. The
 * other requests go through MainAppApi with an ApiCallback. Every failure path turns the error
 * code and message into toast text with YGFShopMVPApplication.getToastContent and shows it only
 * when the text is longer than one character.
 */
package com.sytania.ygf.shop.ui.shoppingCarV3.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.ui.shoppingCarV3.contract.ShoppingCartContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.rxevent.RxSchedulers;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class ShoppingCartPresenter extends ShoppingCartContract.ShoppingCartPresenter {
    @Override
    public void getShoppingCarList(Map<String, String> headMap) {
        // The subscription is added to mManager, which the base presenter holds, instead of being
        // left unreferenced.
        mManager.add(FrameConst.apiService(HttpApi.class).getShoppingCarList(headMap).compose(RxSchedulers.<ApiResult<ShoppingCarListBean>>io_main())
                .subscribe(new ApiCallBack<ShoppingCarListBean>(mContext) {
                    @Override
                    protected void _onNext(ShoppingCarListBean bean, String message) {
                        // The loading dialog is closed before the view gets the list, and it is
                        // closed on error too, so the dialog does not stay open after either
                        // outcome.
                        LoadingDialog.cancelDialogForLoading();
                        ShoppingCartPresenter.this.mView.setShoppingCarList(bean);
                    }

                    @Override
                    protected void _onError(ServerException ex) {
                        LoadingDialog.cancelDialogForLoading();
                        String msg = YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg);
                        // Null text and text of one character or less are dropped without a toast.
                        // For example, "" or "x" shows nothing, while "Network error" is shown.
                        if (msg != null && msg.length() > 1) {
                            ToastUtil.showLong(mContext, msg);
                        }
                    }
                }));
    }

    @Override
    public void deleteShoppingCarGoods(Map<String, String> headMap, Map bodyMap, String position) {

        // This batch delete sends the goods described by bodyMap. On success it reports through
        // the same deleteSuccess callback as the single delete.
        MainAppApi.deleteShoppingCarGoodsList(
        mContext,
        bodyMap,
        new ApiCallback<ApiResult<Void>>(mContext) {
                @Override
                protected void _onNext(ApiResult<Void> memberBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                ShoppingCartPresenter.this.mView.deleteSuccess();
                }

                @Override
                protected void _onError(BaseThrowableException exception) {
                    LoadingDialog.cancelDialogForLoading();
                    // Appending "" turns exception.code into the String that getToastContent takes
                    // as its code argument.
                    String msg = YGFShopMVPApplication.getToastContent(ShoppingCartPresenter.this.mContext, exception.code + "", exception.message);
                    if (msg != null && msg.length() > 1) {
                        ToastUtil.showLong(ShoppingCartPresenter.this.mContext, msg);
                    }
                }

                // Nothing is done on completion, because the dialog is already handled in _onNext
                // and _onError.
                @Override
                public void onComplete() {
                }
            });

    }

    @Override
    public void deleteShoppingCarGood(Map<String, String> headMap, String position) {

        // The single delete sends the position string as the identifier of the goods to remove.
        MainAppApi.deleteShoppingCarGoods(
                mContext,
                position,
                new ApiCallback<ApiResult<Boolean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<Boolean> memberBeanApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        ShoppingCartPresenter.this.mView.deleteSuccess();
                    }

                    @Override
                    protected void _onError(BaseThrowableException exception) {
                        LoadingDialog.cancelDialogForLoading();
                        String msg = YGFShopMVPApplication.getToastContent(ShoppingCartPresenter.this.mContext, exception.code + "", exception.message);
                        if (msg != null && msg.length() > 1) {
                            ToastUtil.showLong(ShoppingCartPresenter.this.mContext, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void updateShoppingCarCount(Map<String, String> headMap,int num,Map bodyMap) {
        // The quantity is sent as a string, so num 3 becomes "3".
        MainAppApi.updateShoppingCarGoods(
                mContext,
                num+"",
                bodyMap,
                new ApiCallback<ApiResult<Boolean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<Boolean> memberBeanApiResult) {

                        // Unlike the other callbacks, this one does not close the loading dialog
                        // on success or on failure.
                        ShoppingCartPresenter.this.mView.updateSuccess();

                    }

                    @Override
                    protected void _onError(BaseThrowableException exception) {

                        String msg = YGFShopMVPApplication.getToastContent(ShoppingCartPresenter.this.mContext, exception.code + "", exception.message);
                        if (msg != null && msg.length() > 1) {
                            ToastUtil.showLong(ShoppingCartPresenter.this.mContext, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getShoppingCarCount(Map<String, String> headMap) {

        // The count comes from MainAppApi as a ShopCarStaBean rather than from HttpApi's
        // getShoppingCarCount.
        MainAppApi.getShoppingCarCount(
                mContext,
                new ApiCallback<ApiResult<ShopCarStaBean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<ShopCarStaBean> memberBeanApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        // The count is handed on in a ShoppingCarCountBean, the type the view takes.
                        ShoppingCarCountBean shoppingCarCountBean = new ShoppingCarCountBean();
                        // Only the count is copied over, and no other field of the response
                        // reaches the view.
                        shoppingCarCountBean.setCount(memberBeanApiResult.data.getCount());
                        ShoppingCartPresenter.this.mView.setShoppingCarCount(shoppingCarCountBean);
                    }

                    @Override
                    protected void _onError(BaseThrowableException exception) {
                        LoadingDialog.cancelDialogForLoading();
                        String msg = YGFShopMVPApplication.getToastContent(ShoppingCartPresenter.this.mContext, exception.code + "", exception.message);
                        if (msg != null && msg.length() > 1) {
                            ToastUtil.showLong(ShoppingCartPresenter.this.mContext, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
