/*
 * Builds the forgot-password requests, sending an SMS code and resetting the password, as
 * Observables from the HttpApi service composed with RxSchedulers.io_main. Neither method
 * subscribes; the caller must subscribe to the returned Observable.
 */
package com.sytania.ygf.shop.ui.login.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.login.contract.ForgotPswActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import okhttp3.RequestBody;

import rx.Observable;

public class ForgotPswActivityModel implements ForgotPswActivityContract.ForgotPswActivityModel {

    /**
     * 发送短信
     */
    @Override
    public Observable<ApiResult<ResultBean>> postSendCode(RequestBody requestBody) {
        return FrameConst.apiService(HttpApi.class)
                .sendCode(requestBody)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    /**
     * Despite its name this posts to forgotPsw and sends no header map, unlike the change-password
     * model's postChangePsw.
     */
    @Override
    public Observable<ApiResult<Void>> postChangePsw(RequestBody requestBody) {
        return FrameConst.apiService(HttpApi.class)
                .forgotPsw(requestBody)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }
}
