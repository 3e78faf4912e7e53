/*
 * Drives the category-detail screen: it loads a category's goods, the next page of that list and a
 * goods detail, and adds goods to the cart. Three methods call MainAppApi with an ApiCallback,
 * cancel the loading dialog in both outcomes and show a long toast only for a mapped error message
 * longer than one character. requestNextPage instead goes through mModel with RxJava, keeps the
 * subscription in mManager and leaves the result to getCallBack(). errorBack turns a
 * ServerException into a long toast.
 */
package com.sytania.ygf.shop.ui.main.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.main.contract.ClassificationDetailFragmentContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class ClassificationDetailFragmentPresenter extends ClassificationDetailFragmentContract.MainClassificationFragmentPresenter{
    @Override
    public void getCategoriesDetailList(Map<String, String> header, String id, Map<String, String> params) {
        MainAppApi.getCategoryGoodsList(mContext, id, params,new ApiCallback<ApiResult<List<RecommendGoodsBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<RecommendGoodsBean>> apiResult) {
                // mView is cast to ClassificationDetailFragmentView to reach
                // setCategoriesDetailList; a view of any other type makes the cast throw
                // ClassCastException. The list in apiResult.data goes to the view as is.
                LoadingDialog.cancelDialogForLoading();
                ((ClassificationDetailFragmentContract.ClassificationDetailFragmentView)mView).setCategoriesDetailList(apiResult.data);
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
    public void requestNextPage() {
        // mModel is cast to ClassificationDetailFragmentModel, and the presenter's header, param
        // and mParamsMap fields fill the header, id and params arguments; the subscription is kept
        // in mManager alongside the presenter's others.
        mManager.add(((ClassificationDetailFragmentContract.ClassificationDetailFragmentModel)mModel).getCategoriesDetailList(header,param,mParamsMap)
                .subscribe(getCallBack()));
    }

    @Override
    public void errorBack(ServerException e) {
        // Unlike the ApiCallback error handlers here, this shows the mapped message with no null
        // or length check, using the exception's mErrorCode and mErrorMsg.
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
    }

    @Override
    public void addShoppingCar(Map<String, String> header, Map params) {
        MainAppApi.addShopCart(mContext, params, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                // On success the view is notified before the short success toast; on error the
                // view is not called at all.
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

    @Override
    public void getGoodsDetail(Map<String, String> header, String id) {
        MainAppApi.getGoodsDetail(mContext, id, new ApiCallback<ApiResult<GoodsDetailBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<GoodsDetailBean> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                // apiResult.data goes straight to mView.setGoodsDetail once the dialog is closed.
                mView.setGoodsDetail(apiResult.data);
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
