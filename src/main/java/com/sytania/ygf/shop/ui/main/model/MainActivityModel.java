/*
 * Gives the main screen two network calls as RxJava Observables, a version-code check and a config
 * fetch. Each is built on the HttpApi service from FrameConst.apiService and composed with
 * RxSchedulers.io_main().
 */
package com.sytania.ygf.shop.ui.main.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.main.contract.MainActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

public class MainActivityModel implements MainActivityContract.MainActivityModel{
    @Override
    public Observable<ApiResult<VersionCodeBean>> getVersionCode(Map<String, String> headerParams) {
        return FrameConst.apiService(HttpApi.class).getVersionCode(headerParams)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<ConfigBean>> getConfig() {
        // getConfig takes no header from the caller; it always sends the one built by
        // Const.header().
        return FrameConst.apiService(HttpApi.class).getConfig(Const.header())
                .compose(RxSchedulers.io_main());
    }
}
