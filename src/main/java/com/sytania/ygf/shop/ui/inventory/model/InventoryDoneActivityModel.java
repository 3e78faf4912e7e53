/*
 * Fetches the detail of one completed inventory record by id. It builds the HttpApi service
 * through FrameConst, passes the header map through unchanged and composes the io_main scheduler
 * transformer.
 */
package com.sytania.ygf.shop.ui.inventory.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.InventoryDoneDetailBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryDoneActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

public class InventoryDoneActivityModel implements InventoryDoneActivityContract.InventoryDoneDetailActivityModel {
    @Override
    public Observable<ApiResult<InventoryDoneDetailBean>> getInventoyDoneDetail(Map<String, String> header, String id) {
        return FrameConst.apiService(HttpApi.class)
                .getInventoyDoneDetail(header, id)
                .compose(RxSchedulers.<ApiResult<InventoryDoneDetailBean>>io_main());
    }
}
