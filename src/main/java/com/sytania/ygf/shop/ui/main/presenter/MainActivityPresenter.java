/*
 * Drives the main activity: getVersionCode loads the version info through MainAppApi.updateVer and
 * hands it to mView. errorBack turns a ServerException into a long toast through
 * YGFShopMVPApplication.getToastContent.
 */
package com.sytania.ygf.shop.ui.main.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.main.contract.MainActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

public class MainActivityPresenter extends MainActivityContract.MainActivityPresenter {

    @Override
    public void requestNextPage() {

    }

    @Override
    public void errorBack(ServerException e) {
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
    }

    @Override
    public void getVersionCode(Map<String, String> headerParams) {
        // headerParams is passed through to MainAppApi.updateVer, and apiResult.data reaches
        // setAppVersionCode unchanged.
        MainAppApi.updateVer(mContext,headerParams, new ApiCallback<ApiResult<VersionCodeBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<VersionCodeBean> apiResult) {
                VersionCodeBean data = apiResult.data;
                mView.setAppVersionCode(data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // e.code + "" turns the code into a String for getToastContent; unlike the other
                // presenters, the toast is shown with no null or length check on the message.
                ToastUtil.showLong(mContext,YGFShopMVPApplication.getToastContent(mContext,e.code+"",e.message));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getConfig() {
    }
}
