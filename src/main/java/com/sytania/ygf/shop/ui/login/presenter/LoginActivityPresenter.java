/*
 * Runs the login screen's startup requests through LoginAppApi and copies the results into the
 * view and local storage. Config values and the member profile are saved to UserManager, and
 * partly to CacheInfoManager, before the view is called, so the view can read them there. Errors
 * appear as long toasts. The two member-info calls skip texts shorter than two characters.
 */
package com.sytania.ygf.shop.ui.login.presenter;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.login.contract.LoginActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

import java.util.List;
import java.util.Map;

public class LoginActivityPresenter extends LoginActivityContract.LoginActivityPresenter {

    /**
     * 登录
     */
    @Override
    public void getLogin(Map body) {

    }

    /**
     * 请求版本号
     */
    @Override
    public void getVersionCode(Map<String, String> header) {
        LoginAppApi.updateVer(mContext, header, new ApiCallback<ApiResult<VersionCodeBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<VersionCodeBean> apiResult) {
                // apiResult.data is handed on without a null check, so setAppVersionCode must
                // accept null.
                VersionCodeBean versionCodeBean = apiResult.data;
                mView.setAppVersionCode(versionCodeBean);
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + exception.code, exception.message));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 请求系统配置
     */
    @Override
    public void getConfig() {
        LoginAppApi.getEnterpriseConfig(mContext, new ApiCallback<ApiResult<ConfigBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ConfigBean> apiResult) {
                ConfigBean configBean = apiResult.data;
                // The overdue warning depends on the market. When getIsOversea() returns exactly
                // "true", the oversea warning hours are stored. Any other text stores the domestic
                // hours.
                if (UserManager.getInstance().getIsOversea().equals("true")) {
                    // Hours are stored as strings, e.g. 48 is saved as "48".
                    UserManager.getInstance().saveOrderOverdueTime(configBean.getHoursAheadToTerminatedOverseaOrderWarning() + "");
                } else {
                    UserManager.getInstance().saveOrderOverdueTime(configBean.getHoursAheadToTerminatedOrderWarning() + "");
                }
                UserManager.getInstance().saveConfirmOrderOverdueTime(configBean.getHoursAheadToConfirmOrder() + "");
                UserManager.getInstance().saveHoursAheadToApplyTaxInvoice(configBean.getHoursAheadToApplyTaxInvoice() + "");
                UserManager.getInstance().saveOrderOverdueTimeDirect(configBean.getDirectSendSupplierhoursAheadToConfirmOrder() + "");
                // All four values are saved before setConfig runs.
                mView.setConfig();
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + exception.code, exception.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getDebugSwitch(Map<String, String> header) {

    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // This callback is typed List<List> rather than ApiResult, so _onNext receives the lists
        // themselves.
        LoginAppApi.getMyEqualizer(mContext, new ApiCallback<List<List>>(mContext) {
            @Override
            protected void _onNext(List<List> lists) {
                mView.setUserInfo(lists);
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                // The view is called with null on failure, so setUserInfo must handle null as well
                // as a list.
                mView.setUserInfo(null);
                String errorStr = YGFShopMVPApplication.getToastContent(mContext, "" + exception.code, exception.message);
                // Only texts of two or more characters are toasted; null or shorter results are
                // dropped silently.
                if (errorStr != null && errorStr.length() > 1) {
                    ToastUtil.showLong(mContext, errorStr);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取用户信息2
     */
    @Override
    public void getUserInfo2() {
        LoginAppApi.getUsrInfo(mContext, new ApiCallback<ApiResult<MemberShipBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<MemberShipBean> response) {
                MemberShipBean data = response.data;
                UserManager.getInstance().saveUserNickName(data.getName());
                UserManager.getInstance().saveUserId("" + data.id);
                CacheInfoManager.getInstance().saveUserNameT(data.getName());
                // isClientOperator selects the level: true stores Const.FRANCHISED, false stores
                // Const.CORPORATE_OWNED.
                UserManager.getInstance().saveUserLevel(data.isClientOperator ? Const.FRANCHISED : Const.CORPORATE_OWNED);
                // Each code is saved only when present, so a missing code leaves the previously
                // stored value in place.
                if (data.clientCode!=null){
                    UserManager.getInstance().saveUserCode2(data.clientCode);
                }
                if (data.stallCode!=null){
                    UserManager.getInstance().saveUserCode(data.stallCode);
                }

                UserManager.getInstance().saveClientId("" + data.stallId);
                // The store entry is a JSON object built by hand, e.g. stallId 42 is saved as
                // {"id":42}.
                CacheInfoManager.getInstance().saveKeyValue("store", "{\"id\":" + data.stallId + "}");
                // The primary flag is stored as "1" when isPrimary is true and as an empty string
                // otherwise.
                UserManager.getInstance().saveIsPrimary(data.isPrimary ? "1" : "");
                UserManager.getInstance().saveUserName(data.stallName);
                // stallAddress is read three times with no null check, so the response must
                // include it.
                UserManager.getInstance().saveUserPhone(data.stallAddress.phone);
                UserManager.getInstance().saveUserAddress(data.stallAddress.addressTxt());
                UserManager.getInstance().saveAddessName(data.stallAddress.operatorName);
                // The view is notified before the dialog is cancelled, the reverse of the password
                // presenters.
                mView.setUserInfo2(data);
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                String errorStr = YGFShopMVPApplication.getToastContent(mContext, "" + exception.code, exception.message);
                if (errorStr != null && errorStr.length() > 1) {
                    ToastUtil.showLong(mContext, errorStr);
                }
            }

            @Override
            public void onComplete() {
                // If completion follows _onNext, the dialog is cancelled twice.
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

}
