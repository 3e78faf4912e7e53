/*
 * Drives the splash screen's startup requests. Each public method fires one call through
 * LoginAppApi with an ApiCallback bound to the inherited mContext, and on success passes the
 * response data to the matching mView setter. Failures are handled per call: the image and
 * membership requests open LoginActivity, the version and config requests show a toast built by
 * YGFShopMVPApplication.getToastContent, the equalizer request clears the view and toasts
 * conditionally, and debug-switch errors are ignored. The config request writes to UserManager
 * instead of the view, and no call here depends on another's result.
 */
package com.sytania.ygf.shop.ui.common.presenter;

import android.content.Intent;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.SplashImageBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.common.contract.SplashContract;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class SplashPresenter extends SplashContract.SplahsPresenter {
    public void getSplashImages() {
        // The callbacks call mView directly, so the view must still be attached when the response
        // arrives.
        LoginAppApi.getAds(mContext, new ApiCallback<ApiResult<List<SplashImageBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<SplashImageBean>> listApiResult) {
                List<SplashImageBean> list = listApiResult.data;
                mView.setImages(list);
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                // Any failure opens LoginActivity from mContext instead of showing a message.
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getVersionCode(Map<String, String> params) {
        LoginAppApi.updateVer(mContext, params, new ApiCallback<ApiResult<VersionCodeBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<VersionCodeBean> versionCodeBeanApiResult) {
                VersionCodeBean versionCodeBean = versionCodeBeanApiResult.data;
                mView.setAppVersionCode(versionCodeBean);
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                // The numeric code is turned into a string and passed with the message so the
                // application picks the toast text; for example, code 500 becomes "500".
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, error.code + "", error.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getConfig() {
        LoginAppApi.getEnterpriseConfig(mContext, new ApiCallback<ApiResult<ConfigBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ConfigBean> bean) {
                ConfigBean configBean = bean.data;
                // This is an exact string comparison with "true", so any other value, such as
                // "TRUE" or "false", takes the domestic branch. Only one of the two warning-hour
                // values is stored as the order overdue time.
                if (UserManager.getInstance().getIsOversea().equals("true")) {
                    // Concatenating with an empty string stores the value as text; for example, 48
                    // is saved as "48".
                    UserManager.getInstance().saveOrderOverdueTime(configBean.getHoursAheadToTerminatedOverseaOrderWarning() + "");
                } else {
                    UserManager.getInstance().saveOrderOverdueTime(configBean.getHoursAheadToTerminatedOrderWarning() + "");
                }
                // The confirm-order and direct-send values are saved regardless of the oversea
                // flag.
                UserManager.getInstance().saveConfirmOrderOverdueTime(configBean.getHoursAheadToConfirmOrder() + "");
                UserManager.getInstance().saveOrderOverdueTimeDirect(configBean.getDirectSendSupplierhoursAheadToConfirmOrder() + "");
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, error.code + "", error.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getDebugSwitch(Map<String, String> xGFServicesBean) {
        LoginAppApi.debugSwitch(mContext, new ApiCallback<ApiResult<DebugSwitchBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<DebugSwitchBean> apiResult) {
                DebugSwitchBean debugSwitchBean = apiResult.data;
                mView.setDebugSwitch(debugSwitchBean);
            }

            // Errors are dropped, so setDebugSwitch is never called on failure and the view keeps
            // its previous state.
            @Override
            protected void _onError(BaseThrowableException error) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUserInfo() {
        // This callback is typed on the bare List<List> rather than ApiResult, so _onNext receives
        // the payload directly.
        LoginAppApi.getMyEqualizer(mContext, new ApiCallback<List<List>>(mContext) {
            @Override
            protected void _onNext(List<List> userInfoBeans) {
                mView.setUserInfo(userInfoBeans);
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                // Passing null first means the view gets a setUserInfo call on failure as well as
                // on success.
                mView.setUserInfo(null);
                String strNjyUserInfo = YGFShopMVPApplication.getToastContent(mContext, error.code + "", error.message);
                // Null texts and texts shorter than two characters are not shown: "" and "x" are
                // dropped, while "ok" is shown.
                if (strNjyUserInfo != null && strNjyUserInfo.length() > 1) {
                    ToastUtil.showLong(mContext, strNjyUserInfo);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUserInfo2() {
        LoginAppApi.getUsrInfo(mContext, new ApiCallback<ApiResult<MemberShipBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<MemberShipBean> membershipBeanApiResult) {
                MemberShipBean bean = membershipBeanApiResult.data;
                mView.setUserInfo2(bean);
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                // As with the splash images, a failed membership request opens LoginActivity.
                Intent it = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(it);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
