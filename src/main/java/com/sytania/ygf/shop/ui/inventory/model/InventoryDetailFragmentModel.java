/*
 * Fetches the item list of one inventory record. The caller's header map, record id and query map
 * go unchanged to HttpApi, and the io_main transformer is composed onto the resulting Observable.
 */
package com.sytania.ygf.shop.ui.inventory.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryDetailFragmentContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class InventoryDetailFragmentModel implements InventoryDetailFragmentContract.InventoryDetailFragmentModel {
    @Override
    public Observable<ApiResult<List<InventoryDetailListBean>>> getInventoryDetailList(Map<String,String> header,String id,Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getInventoryDetailList(header,id,params)
                .compose(RxSchedulers.<ApiResult<List<InventoryDetailListBean>>>io_main());
    }
}
