/*
 * Supplies the network calls for the order-payment screen: a payment preview with the chosen
 * coupons, the coupon list, placing an order again by id, and confirming payment. Each call builds
 * the HttpApi service from FrameConst and composes RxSchedulers.io_main() onto it. The class has
 * no fields, so nothing is shared between calls.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.ConfirmPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderPayActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ConfirmOrderPayActivityModel implements ConfirmOrderPayActivityContract.ConfirmOrderPayActivityModel {


    @Override
    public Observable<ApiResult<ConfirmOrderPayBean>> getPayOrder(Map<String, String> headerMaps, RequestBody body, String paycode) {
        // getPayOrder calls the selectedCouponsPreview endpoint and passes paycode through as its
        // third argument.
        return FrameConst.apiService(HttpApi.class).selectedCouponsPreview(headerMaps, body, paycode).compose(RxSchedulers.<ApiResult<ConfirmOrderPayBean>>io_main());
    }

    @Override
    public Observable<ApiResult<List<CouponListBean>>> getCouponList(Map<String, String> headerMaps, RequestBody body, String paycode) {
        return FrameConst.apiService(HttpApi.class).couponList(headerMaps, body).compose(RxSchedulers.<ApiResult<List<CouponListBean>>>io_main());
    }

    @Override
    public Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> headerMaps, String id) {
        // getAgainOrder hands the order id to the againOrder endpoint.
        return FrameConst.apiService(HttpApi.class).againOrder(headerMaps, id).compose(RxSchedulers.<ApiResult<ResultBean>>io_main());
    }

    @Override
    public Observable<ApiResult<ConfirmPayBean>> getConfirmPay(Map<String, String> headerMaps, RequestBody body, String paycode) {
        // The request is sent with the header map from Const.header(), along with the body and
        // paycode.
        return FrameConst.apiService(HttpApi.class).confirmPay(Const.header(), body, paycode).compose(RxSchedulers.<ApiResult<ConfirmPayBean>>io_main());
    }
}
