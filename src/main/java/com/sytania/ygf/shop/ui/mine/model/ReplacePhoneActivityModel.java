/*
 * Backs the phone replacement screen with two HttpApi requests, sendCode and updatePhone. Each
 * takes its arguments straight from the caller and returns an io_main-composed Observable.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.mine.contract.ReplacePhoneActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ReplacePhoneActivityModel implements ReplacePhoneActivityContract.ReplacePhoneActivityModel {
    @Override
    public Observable<ApiResult<ResultBean>> postSendCode(RequestBody body) {
        // No headers are sent with sendCode; only the body reaches HttpApi.
        return FrameConst.apiService(HttpApi.class)
                .sendCode(body)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<Void>> updatePhone(Map<String, String> map, RequestBody body) {
        // The caller's map is the first argument to updatePhone, ahead of the body, and a
        // successful result carries no data.
        return FrameConst.apiService(HttpApi.class)
                .updatePhone(map, body)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }
}
