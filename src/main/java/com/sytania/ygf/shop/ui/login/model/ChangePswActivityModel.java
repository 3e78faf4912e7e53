package com.sytania.ygf.shop.ui.login.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.login.contract.ChangePswActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ChangePswActivityModel implements ChangePswActivityContract.ChangePswActivityModel {

    /**
     * 流程那、Rx注意
     * P层调用 --> model.postChangePsw() --> MainThread
     *      model.postChangePsw().subscribe() --> 创建新的线程 -》IO -》 --> HTTP请求 -》 --> MainThread -> 回调 subscribe()
     * (创建一个被观察者发送流的过程，-> 输出流， 订阅流-> subscribe 处理流)
     *
     * 观察者 <- 被观察者
     *
     * Observable  -->  subscribe()
     */
    @Override
    public Observable<ApiResult<Void>> postChangePsw(Map<String, String> header, RequestBody requestBody) {
        // Each call asks FrameConst for the HttpApi service and builds a new Observable. The
        // header map goes to changePsw unchanged, so the caller decides what it holds.
        return FrameConst.apiService(HttpApi.class)
                .changePsw(header, requestBody)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }

}
