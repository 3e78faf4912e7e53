/*
 * Supplies the order-list fragment's calls: a page of orders, placing an order again, cloning an
 * order, and loading one order's details. Each builds the HttpApi service from FrameConst, sends
 * the header map it is given, and composes RxSchedulers.io_main(). There are no fields.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OrderListFragmentContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

import rx.Observable;

public class OrderListFragmentModel implements OrderListFragmentContract.OrderListFragmentModel {
    @Override
    public Observable<ApiResult<List<OrderListBean>>> getOrderList(Map<String, String> header, Map<String, String> map) {
        // The string map goes to orderList as given, and the endpoint returns a list of
        // OrderListBean.
        return FrameConst.apiService(HttpApi.class).orderList(header, map)
                .compose(RxSchedulers.<ApiResult<List<OrderListBean>>>io_main());
    }

    @Override
    public Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> header, String jsonStr) {
        // getAgainOrder and getCloneOrder both take a JSON string but call different endpoints,
        // againOrder and cloneOrder.
        return FrameConst.apiService(HttpApi.class).againOrder(header, jsonStr)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<ResultBean>> getCloneOrder(Map<String, String> header, String jsonStr) {
        return FrameConst.apiService(HttpApi.class).cloneOrder(header, jsonStr)
                .compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<OrderDetailBean>> getOrderDetails(@HeaderMap Map<String, String> maps, String id) {
        // orderDetail returns one OrderDetailBean for the given id.
        return FrameConst.apiService(HttpApi.class).orderDetail(maps,id).compose(RxSchedulers.<ApiResult<OrderDetailBean>>io_main());
    }
}
