/*
 * Supplies the order-detail screen's calls: loading one order, completing it, acting on the order
 * with a request body, and placing it again. Each call builds the HttpApi service from FrameConst
 * and composes RxSchedulers.io_main(). The class holds no state.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OrderDetailActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;

import rx.Observable;

public class OrderDetailActivityModel implements OrderDetailActivityContract.OrderDetailActivityModel {

    @Override
    public Observable<ApiResult<OrderDetailBean>> getOrderDetail(@HeaderMap Map<String, String> maps , String id) {
        // orderDetail returns one OrderDetailBean for the given id.
        return FrameConst.apiService(HttpApi.class).orderDetail(maps, id)
                .compose(RxSchedulers.<ApiResult<OrderDetailBean>>io_main());
    }

    @Override
    public Observable<ApiResult<OrderDetailBean>> postCompleteOrder(String id, RequestBody body, boolean isOpenOrderList) {
        // The flag picks the endpoint: true sends id and body to completeOrder, and false sends
        // them to completeOrderV2. Both return an OrderDetailBean, and neither takes a header map.
        if (isOpenOrderList) {
            return FrameConst.apiService(HttpApi.class).completeOrder(id,body)
                    .compose(RxSchedulers.<ApiResult<OrderDetailBean>>io_main());
        } else {
            return FrameConst.apiService(HttpApi.class).completeOrderV2(id,body)
                    .compose(RxSchedulers.<ApiResult<OrderDetailBean>>io_main());
        }
    }

    @Override
    public Observable<ApiResult<ResultBean>> getReceive(Map<String, String> header,String id,RequestBody body) {
        return FrameConst.apiService(HttpApi.class).cancelOrder(header,id, body)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> header , String jsonStr) {
        // jsonStr goes to the againOrder endpoint as a string.
        return FrameConst.apiService(HttpApi.class).againOrder(header,jsonStr)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<ResultBean>> getReceiveAgent(Map<String, String> header, String id, Map map) {
        return null;
    }
}
