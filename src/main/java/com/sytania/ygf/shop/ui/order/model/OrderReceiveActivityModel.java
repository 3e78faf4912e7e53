/*
 * Confirms receipt of an order through the putreceive endpoint. The call sends the given header
 * map, the id and a request body, and composes RxSchedulers.io_main().
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OrderReceiveActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class OrderReceiveActivityModel implements OrderReceiveActivityContract.OrderReceiveActivityModel {
    @Override
    public Observable<ApiResult<ResultBean>> getReceive(Map<String, String> header, String id, RequestBody requestBody) {
        // This is the same call that OpenOrderFragmentModel.getReceive makes.
        return FrameConst.apiService(HttpApi.class).putreceive(header, id, requestBody)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }
}
