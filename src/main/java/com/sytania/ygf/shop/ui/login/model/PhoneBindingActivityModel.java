/*
 * Provides the phone-binding requests, sending an SMS code and binding the phone, as HttpApi
 * Observables composed with io_main; subscribing is left to the caller.
 */
package com.sytania.ygf.shop.ui.login.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.login.contract.PhoneBindingActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class PhoneBindingActivityModel implements PhoneBindingActivityContract.PhoneBindingActivityModel {

    @Override
    public Observable<ApiResult<ResultBean>> postSendCode(RequestBody requestBody) {
        return FrameConst.apiService(HttpApi.class)
                .sendCode(requestBody)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    /**
     * Unlike postSendCode, binding passes a header map from the caller along with the body, so the
     * caller must supply the session headers.
     */
    @Override
    public Observable<ApiResult<Void>> bindingPhone(Map<String, String> header, RequestBody requestBody) {
        return FrameConst.apiService(HttpApi.class)
                .bindingPhone(header, requestBody)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }
}
