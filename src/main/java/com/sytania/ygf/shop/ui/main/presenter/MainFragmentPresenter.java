/*
 * Presenter for the main fragment: it fetches banners, categories, a game entry, an alert payload,
 * the last milestone and recommended goods, and hands each result to the matching mView setter.
 * Two request styles sit side by side. MainAppApi static calls use the old ApiCallback, which
 * receives an ApiResult and unwraps its data. mModel observables are subscribed with ApiCallBack,
 * and their subscriptions are collected in mManager. Failures in both styles become a long toast
 * via YGFShopMVPApplication.getToastContent. Recommended goods are paged: requestNextPage sends
 * mParamsMap with the inherited getCallBackNew(), and errorBack and response pass a failure or a
 * page to setRecommendGoodsListInfo.
 */
package com.sytania.ygf.shop.ui.main.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GameShakeBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.main.contract.MainFragmentContract;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainFragmentPresenter extends MainFragmentContract.MainFragmentPresenter {

    @Override
    public void getBannerList(Map<String, String> headerMap) {

        // The callback gets the whole ApiResult, and only its data field reaches the view, so a
        // null data is passed to setBannerListInfo as it is.
        MainAppApi.getBannerList(mContext, new ApiCallback<ApiResult<List<BannerUtil.DataBean>>>(mContext) {

            @Override
            protected void _onNext(ApiResult<List<BannerUtil.DataBean>> result) {
                mView.setBannerListInfo(result.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The int code is turned into a string so this old-style exception goes through
                // the same getToastContent lookup as the ServerException handlers. A result that
                // is null or only one character long shows no toast.
                String error = YGFShopMVPApplication.getToastContent(mContext,e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCategoriesList(Map<String, String> header) {
        // The subscription returned by the model Observable is added to mManager. ApiCallBack
        // hands over the list together with an mErrorMsg string, which is ignored here.
        mManager.add(mModel.getCategoriesList(header).subscribe(new ApiCallBack<List<CategoryListBean>>(mContext) {
            @Override
            protected void _onNext(List<CategoryListBean> data, String mErrorMsg) {
                mView.setCategoriesList(data);
            }

            @Override
            protected void _onError(ServerException e) {
                String error = YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
            }
        }));
    }

    @Override
    public void getGame(RequestBody requestBody) {
        // Same pattern as getCategoriesList, except that the request body is sent as given and a
        // single GameShakeBean comes back.
        mManager.add(mModel.getGame(requestBody).subscribe(new ApiCallBack<GameShakeBean>(mContext) {
            @Override
            protected void _onNext(GameShakeBean data, String mErrorMsg) {
                mView.setGame(data);
            }

            @Override
            protected void _onError(ServerException e) {
                String error = YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                }
            }
        }));
    }

    @Override
    public void getIsAlert(Map<String, String> headerMap){
        // The alert data is fetched through MainAppApi.getFranchiseFee, and the ApiResult's data
        // field goes to setAlert.
        MainAppApi.getFranchiseFee(mContext, new ApiCallback<ApiResult<MainAlertBean>>(mContext) {

            @Override
            protected void _onNext(ApiResult<MainAlertBean> result) {
                mView.setAlert(result.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String error = YGFShopMVPApplication.getToastContent(mContext,e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getLastobtainmilestone(Map<String, String> headerMap){
        // Unlike the other MainAppApi calls, this callback is typed on the bean itself rather than
        // an ApiResult wrapper. The loading dialog is dismissed on success and on error alike, and
        // an error shows no toast and does not reach the view.
        MainAppApi.getLastobtainmilestone(mContext, new ApiCallback<DialogAchievementBean>(mContext){
            @Override
            protected void _onNext(DialogAchievementBean milestone) {
                LoadingDialog.cancelDialogForLoading();
                mView.setLastobtainmilestone(milestone);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void addShoppingCar(Map<String, String> headerMap, Map params) {

    }

    @Override
    public void requestNextPage() {
        // Each call sends whatever page value mParamsMap holds at that moment. The response is
        // handled by the callback object that getCallBackNew() builds.
        MainAppApi.getRecommendList(mContext, mParamsMap, getCallBackNew());
    }

    @Override
    public void errorBack(BaseThrowableException e) {
        String error = YGFShopMVPApplication.getToastContent(mContext,e.code + "", e.message);
        if (error != null && error.length() > 1) {
            ToastUtil.showLong(mContext, error);
        }
        // After the toast the view receives null rather than an empty list, which is how it learns
        // the recommendation load failed.
        mView.setRecommendGoodsListInfo(null);
    }


    @Override
    public void response(List<RecommendGoodsBean> data) {
        mView.setRecommendGoodsListInfo(data);
    }
}
