/*
 * Fetches the inventory record list. The header map and query map go unchanged to
 * HttpApi.getInventoryList, and the io_main scheduler transformer is composed onto the Observable.
 */
package com.sytania.ygf.shop.ui.inventory.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.InventoryListBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryFragmentContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class InventoryFragmentModel implements InventoryFragmentContract.InventoryFragmentModel{
    @Override
    public Observable<ApiResult<List<InventoryListBean>>> getInventoryList(Map<String, String> header, Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getInventoryList(header,params)
                .compose(RxSchedulers.<ApiResult<List<InventoryListBean>>>io_main());
    }
}
