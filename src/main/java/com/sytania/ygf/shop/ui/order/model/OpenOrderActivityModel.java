/*
 * Loads the details of one open order by id with the openOrderDetail endpoint. The call uses the
 * header map it is given and the RxSchedulers.io_main() transformer.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.OpenOrderActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class OpenOrderActivityModel implements OpenOrderActivityContract.OpenOrderActivityModel {
    @Override
    public Observable<ApiResult<List<OpenOrderDetailBean>>> getOrderDetail(Map<String, String> header, String id) {
        // The endpoint returns a list of OpenOrderDetailBean.
        return FrameConst.apiService(HttpApi.class).openOrderDetail(header,id)
                .compose(RxSchedulers.<ApiResult<List<OpenOrderDetailBean>>>io_main());
    }
}
