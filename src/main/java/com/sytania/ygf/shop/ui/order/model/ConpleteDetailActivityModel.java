/*
 * Loads order details and places an order again for the screen named ConpleteDetail. Every call
 * builds the HttpApi service from FrameConst and composes RxSchedulers.io_main(), and the class
 * keeps no state between calls.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.ConpleteDetailActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

import rx.Observable;

public class ConpleteDetailActivityModel implements ConpleteDetailActivityContract.ConpleteDetailActivityModel {
    @Override
    public Observable<ApiResult<List<OpenOrderDetailBean>>> getOrderDetail(Map<String, String> headerMaps, String id) {
        // getOrderDetail calls openOrderDetail and gets back a list of OpenOrderDetailBean, while
        // getOrderDetails below calls orderDetail and gets back a single OrderDetailBean.
        return FrameConst.apiService(HttpApi.class).openOrderDetail(headerMaps,id)
                .compose(RxSchedulers.<ApiResult<List<OpenOrderDetailBean>>>io_main());
    }

    @Override
    public Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> headerMaps, String id) {
        // Sends the id to the againOrder endpoint.
        return FrameConst.apiService(HttpApi.class).againOrder(headerMaps,id).compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<OrderDetailBean>> getOrderDetails(@HeaderMap Map<String, String> maps, String id) {
        return FrameConst.apiService(HttpApi.class).orderDetail(maps,id).compose(RxSchedulers.<ApiResult<OrderDetailBean>>io_main());
    }
}
