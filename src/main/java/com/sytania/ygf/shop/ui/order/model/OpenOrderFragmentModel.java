/*
 * Supplies the open-order fragment's two actions, placing an order again and confirming receipt.
 * Both build the HttpApi service from FrameConst, send the header map they are given, and compose
 * RxSchedulers.io_main(). The class has no fields.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OpenOrderFragmentContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class OpenOrderFragmentModel implements OpenOrderFragmentContract.OpenOrderFragmentModel {
    @Override
    public Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> header, String jsonStr) {
        // getAgainOrder here calls the cloneOrder endpoint and passes jsonStr as a string, while
        // other models' getAgainOrder call againOrder.
        return FrameConst.apiService(HttpApi.class).cloneOrder(header, jsonStr)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<ResultBean>> getReceive(Map<String, String> header, String id, RequestBody body) {
        // This is the same putreceive call that OrderReceiveActivityModel.getReceive makes with id
        // and body.
        return FrameConst.apiService(HttpApi.class).putreceive(header, id, body)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }
}
