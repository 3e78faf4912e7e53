/*
 * Supplies the network calls for the confirm-order screen. Each method gets the HttpApi service
 * from FrameConst, makes one request with the header map it is given, and composes the shared
 * RxSchedulers.io_main() transformer onto the result. Callers subscribe to the returned Observable
 * and unwrap the ApiResult. The class has no fields, so its methods share no state and may be
 * called in any order.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.bean.OrderBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ConfirmOrderActivityModel implements ConfirmOrderActivityContract.ConfirmOrderActivityModel {

    @Override
    public Observable<ApiResult<ConfirmOrderBean>> getConfirmOrder(Map<String, String> headerMaps, RequestBody body) {
        // getConfirmOrder and getNewConfirmOrder take the same inputs but call different endpoints
        // and return different bean types, ConfirmOrderBean and NewConfirmOrderBean.
        return FrameConst.apiService(HttpApi.class).getConfirmOrder(headerMaps, body)
                .compose(RxSchedulers.<ApiResult<ConfirmOrderBean>>io_main());
    }

    @Override
    public Observable<ApiResult<NewConfirmOrderBean>> getNewConfirmOrder(Map<String, String> headerMaps, RequestBody body) {
        return FrameConst.apiService(HttpApi.class).getNewConfirmOrder(headerMaps, body)
                .compose(RxSchedulers.<ApiResult<NewConfirmOrderBean>>io_main());
    }

    @Override
    public Observable<ApiResult<List<CouponListBean>>> getCouponList(Map<String, String> headerMaps, RequestBody body) {
        // The coupon list comes from the same couponList endpoint used by the pay and coupon
        // models.
        return FrameConst.apiService(HttpApi.class).couponList(headerMaps, body)
                .compose(RxSchedulers.<ApiResult<List<CouponListBean>>>io_main());
    }

    @Override
    public Observable<ApiResult<OrderBean>> placeOrder(Map<String, String> headerMaps, RequestBody body) {
        // placeOrder returns an OrderBean for the order the request body describes.
        return FrameConst.apiService(HttpApi.class).placeOrder(headerMaps, body)
                .compose(RxSchedulers.<ApiResult<OrderBean>>io_main());
    }


    @Override
    public Observable<ApiResult<List<Integer>>> batchcreate(Map<String, String> headerMaps, HashMap<String, Object> map) {

        return FrameConst.apiService(HttpApi.class).
                batchcreate(headerMaps, map)
                .compose(RxSchedulers.<ApiResult<List<Integer>>>io_main());
    }

    @Override
    public Observable<ApiResult<Void>> batchcreateCallBackErr(Map<String, String> headerMaps, HashMap<String, Object> map) {
        return FrameConst.apiService(HttpApi.class).
                batchcreateCallBackErr(headerMaps, map)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }
}
