/*
 * Supplies the network calls behind the inventory-counting screen. Each method builds the HttpApi
 * service through FrameConst, calls one endpoint with the caller's header map and record id, and
 * composes the shared io_main scheduler transformer before returning the Observable.
 */
package com.sytania.ygf.shop.ui.inventory.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.InventoyCategoriesBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class InventoryActivityModel implements InventoryActivityContract.InventoryActivityModel {
    @Override
    public Observable<ApiResult<Void>> uploadInventory(Map<String, String> header, String id, RequestBody body) {
        return FrameConst.apiService(HttpApi.class)
                .uploadInventory(header, id, body)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }

    @Override
    public Observable<ApiResult<Void>> saveInventory(Map<String, String> header, String id, RequestBody body) {
        return FrameConst.apiService(HttpApi.class)
                .saveInventory(header, id, body)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }

    @Override
    public Observable<ApiResult<List<InventoyCategoriesBean>>> getInventoyCategories(Map<String, String> header, String id) {
        return FrameConst.apiService(HttpApi.class)
                .getInventoyCategories(header, id)
                .compose(RxSchedulers.<ApiResult<List<InventoyCategoriesBean>>>io_main());
    }
}
