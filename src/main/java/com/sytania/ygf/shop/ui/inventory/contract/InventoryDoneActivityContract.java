/*
 * Defines the model-view-presenter contract for viewing a completed inventory sheet. The
 * presenter's getInventoyDoneDetail passes the header map and inventoryId to the model, which
 * yields one InventoryDoneDetailBean rather than a list, and the view receives it through
 * setInventoryDoneDetail.
 */
package com.sytania.ygf.shop.ui.inventory.contract;

import com.sytania.ygf.shop.bean.InventoryDoneDetailBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import rx.Observable;

public interface InventoryDoneActivityContract {

    interface InventoryDoneDetaiActivityView extends BaseViewInterface {

        void setInventoryDoneDetail(InventoryDoneDetailBean sheetDetail);

    }


    interface InventoryDoneDetailActivityModel extends BaseModelInterface {

        Observable<ApiResult<InventoryDoneDetailBean>> getInventoyDoneDetail(Map<String, String> header, String inventoryId);
    }


    abstract class InventoryDoneActivityPresenter extends BasePresenter<InventoryDoneDetailActivityModel, InventoryDoneDetaiActivityView> {
        /**
         * 获取库存的详情
         *
         * @param header      header头
         * @param inventoryId 库存的ID
         */
        public abstract void getInventoyDoneDetail(Map<String, String> header, String inventoryId);
    }

}
