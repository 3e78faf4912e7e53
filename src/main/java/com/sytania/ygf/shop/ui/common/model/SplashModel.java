/*
 * Implements the splash model by getting an HttpApi service from FrameConst on each call, issuing
 * one request and applying the RxSchedulers io_main transformer to the resulting Observable. No
 * state is kept in this class, so every method returns an independent request. Three calls forward
 * caller-supplied maps, while the config, equalizer and membership calls build their headers from
 * Const.header().
 */
package com.sytania.ygf.shop.ui.common.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.SplashImageBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.common.contract.SplashContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class SplashModel implements SplashContract.SplashModel {
    @Override
    public Observable<ApiResult<List<SplashImageBean>>> getSplashImages(Map<String, String> params) {
        // The caller's map is forwarded unchanged to HttpApi, so whatever keys it holds shape the
        // request.
        return FrameConst.apiService(HttpApi.class)
                .getSplashImages(params)
                .compose(RxSchedulers.<ApiResult<List<SplashImageBean>>>io_main());
    }

    @Override
    public Observable<ApiResult<VersionCodeBean>> getVersionCode(Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getVersionCode(params)
                .compose(RxSchedulers.<ApiResult<VersionCodeBean>>io_main());
    }

    @Override
    public Observable<ApiResult<ConfigBean>> getConfig() {
        // Const.header() is evaluated on every call, so the headers reflect its values at request
        // time with nothing supplied by the caller.
        return FrameConst.apiService(HttpApi.class)
                .getConfig(Const.header())
                .compose(RxSchedulers.<ApiResult<ConfigBean>>io_main());
    }

    @Override
    public Observable<ApiResult<DebugSwitchBean>> getDebugSwitch(Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getDebugSwitch(params)
                .compose(RxSchedulers.<ApiResult<DebugSwitchBean>>io_main());
    }

    @Override
    public Observable<ApiResult<List<List>>> getUserInfo() {
        // Served by HttpApi.myEqualiizer with the shared headers; the raw List<List> payload is
        // passed on without conversion.
        return FrameConst.apiService(HttpApi.class)
                .myEqualiizer(Const.header())
                .compose(RxSchedulers.<ApiResult<List<List>>>io_main());
    }

    @Override
    public Observable<ApiResult<MemberShipBean>> getUserInfo2() {
        // Served by HttpApi.membership with the shared headers, yielding a MemberShipBean.
        return FrameConst.apiService(HttpApi.class)
                .membership(Const.header())
                .compose(RxSchedulers.<ApiResult<MemberShipBean>>io_main());

    }
}
