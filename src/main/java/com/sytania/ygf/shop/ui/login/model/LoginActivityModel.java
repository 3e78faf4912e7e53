/*
 * Wraps the login screen's HttpApi calls as Observables composed with RxSchedulers.io_main: login,
 * version check, system config, debug switch and two member-info requests. Each method only builds
 * the chain and returns it, and the caller subscribes. The methods differ in where their headers
 * come from. getUserInfo, getConfig and getUserInfo2 read them from Const.header() each time they
 * are called, getVersionCode and getDebugSwitch take a map from the caller, and postLogin sends
 * none.
 */
package com.sytania.ygf.shop.ui.login.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.login.contract.LoginActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class LoginActivityModel implements LoginActivityContract.LoginActivityModel {

    /**
     * 登录
     */
    @Override
    public Observable<ApiResult<LoginBean>> postLogin(RequestBody requestBody) {
        // Only the body is sent; no header map is passed to login.
        return FrameConst.apiService(HttpApi.class)
                .login(requestBody)
                .compose(RxSchedulers.<ApiResult<LoginBean>>io_main());
    }

    /**
     * 获取用户信息
     */
    @Override
    public Observable<ApiResult<List<List>>> getUserInfo() {
        // The result type is an untyped List<List>, so callers must cast the inner elements
        // themselves. This goes to myEqualiizer, while getUserInfo2 uses membership.
        return FrameConst.apiService(HttpApi.class)
                .myEqualiizer(Const.header())
                .compose(RxSchedulers.<ApiResult<List<List>>>io_main());
    }

    /**
     * 请求版本号
     */
    @Override
    public Observable<ApiResult<VersionCodeBean>> getVersionCode(Map<String, String> header) {
        return FrameConst.apiService(HttpApi.class)
                .getVersionCode(header)
                .compose(RxSchedulers.<ApiResult<VersionCodeBean>>io_main());
    }

    /**
     * 请求系统配置
     */
    @Override
    public Observable<ApiResult<ConfigBean>> getConfig() {
        return FrameConst.apiService(HttpApi.class)
                .getConfig(Const.header())
                .compose(RxSchedulers.<ApiResult<ConfigBean>>io_main());
    }

    @Override
    public Observable<ApiResult<DebugSwitchBean>> getDebugSwitch(Map<String, String> header) {
        return FrameConst.apiService(HttpApi.class)
                .getDebugSwitch(header)
                .compose(RxSchedulers.<ApiResult<DebugSwitchBean>>io_main());
    }

    /**
     * 获取用户信息2
     */
    @Override
    public Observable<ApiResult<MemberShipBean>> getUserInfo2() {
        return FrameConst.apiService(HttpApi.class)
                .membership(Const.header())
                .compose(RxSchedulers.<ApiResult<MemberShipBean>>io_main());
    }
}
