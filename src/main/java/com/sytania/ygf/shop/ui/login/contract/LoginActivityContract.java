package com.sytania.ygf.shop.ui.login.contract;

import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;

import rx.Observable;

public interface LoginActivityContract {


    interface LoginActivityModel extends BaseModelInterface {
        Observable<ApiResult<LoginBean>> postLogin(RequestBody body);
        Observable<ApiResult<VersionCodeBean>> getVersionCode(Map<String, String> params);
        Observable<ApiResult<List<List>>> getUserInfo();
        Observable<ApiResult<ConfigBean>> getConfig();
        Observable<ApiResult<MemberShipBean>> getUserInfo2();
        Observable<ApiResult<DebugSwitchBean>> getDebugSwitch(@HeaderMap Map<String, String> header);

    }

    interface LoginActivityView extends BaseViewInterface {
        void setLogin(boolean autoLogin, boolean result);
        void setAppVersionCode(VersionCodeBean appVersionBean);
        void setUserInfo(List<List> list);
        void setConfig();
        void setUserInfo2(MemberShipBean memberShipBean);
        void setDebugSwitch(DebugSwitchBean debugSwitchBean);
        void showOperateAlert(String desc);
    }

    abstract class LoginActivityPresenter extends BasePresenter<LoginActivityContract.LoginActivityModel, LoginActivityContract.LoginActivityView> {

        public abstract void getLogin(Map params);
        public abstract void getVersionCode(Map<String, String> params);
        public abstract void getUserInfo();
        public abstract void getConfig();
        public abstract void getUserInfo2();
        public abstract void getDebugSwitch(Map<String, String> header);

    }
}
