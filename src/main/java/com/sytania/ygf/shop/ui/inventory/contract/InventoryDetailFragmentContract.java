/*
 * Defines the model-view-presenter contract for one inventory sheet's item list. The presenter
 * builds on LoadListPresenter typed to InventoryDetailListBean and asks the model through
 * getInventoryDetailList; the view receives the items in setInventoryDetailList. Besides the
 * header map and inventoryId, the call takes bodyMap, a map of filter fields, which
 * InventoryDetailFragment fills with keyword and categoryId.
 */
package com.sytania.ygf.shop.ui.inventory.contract;

import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.wangxing.code.adapter.load.LoadListPresenter;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface InventoryDetailFragmentContract {

    interface InventoryDetailFragmentView extends BaseViewInterface {


        /**
         * Gets the whole item list at once; the fragment shows it and seeds its running totals
         * from it.
         */
        void setInventoryDetailList(List<InventoryDetailListBean> inventoryDetailListBean);

    }


    interface InventoryDetailFragmentModel extends BaseModelInterface {

        Observable<ApiResult<List<InventoryDetailListBean>>> getInventoryDetailList(Map<String, String> header,
                                                                                    String inventoryId, Map<String, String> bodyMap);
    }


    abstract class InventoryDetailFragmentPresenter extends LoadListPresenter<InventoryDetailListBean, InventoryDetailFragmentModel, InventoryDetailFragmentView> {

        /**
         * @param header      header头
         * @param inventoryId 库存的ID
         */
        public abstract void getInventoryDetailList(Map<String, String> header,
                                                    String inventoryId, Map<String, String> bodyMap);


    }
}
