/*
 * Loads one order's details by id for the success screen.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.SuccessActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import rx.Observable;

public class SuccessActivityModel implements SuccessActivityContract.SuccessActivityModel {
    @Override
    public Observable<ApiResult<OrderDetailBean>> getOrderDetail(String id) {
        // Headers come from Const.header(), so the caller passes only the id, and the response is
        // a single OrderDetailBean.
        return FrameConst.apiService(HttpApi.class).orderDetail(Const.header(),id)
                .compose( RxSchedulers.<ApiResult<OrderDetailBean>>io_main());
    }
}
