/*
 * Defines the model-view-presenter contract for the list of inventory sheets: the model returns
 * InventoryListBean items for a header map plus a map of request-body fields, and the view
 * receives them in setInventoryList. The presenter declares nothing beyond what
 * LoadListV2Presenter gives it.
 */
package com.sytania.ygf.shop.ui.inventory.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.bean.InventoryListBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface InventoryFragmentContract {

    interface InventoryFragmentView extends BaseViewInterface {


        void setInventoryList(List<InventoryListBean> inventoryListBean);


    }

    interface InventoryFragmentModel extends BaseModelInterface {

        Observable<ApiResult<List<InventoryListBean>>> getInventoryList(Map<String, String> header,
                                                                        Map<String, String> requestBodyMap);

    }

    abstract class InventoryFragmentPresenter extends LoadListV2Presenter<InventoryListBean, InventoryFragmentModel, InventoryFragmentView> {


    }

}
