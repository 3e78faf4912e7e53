/*
 * Defines the model-view-presenter contract for the inventory-sheet screen, where the abstract
 * presenter ties a model and a view together through BasePresenter. The model exposes three Rx
 * Observables wrapping ApiResult: the sheet's categories, a save and an upload. Every call takes a
 * header map and the sheet's inventoryId. Save and upload also carry a prepared RequestBody and
 * return ApiResult<Void>, so their view callbacks take no arguments.
 */
package com.sytania.ygf.shop.ui.inventory.contract;

import com.sytania.ygf.shop.bean.InventoyCategoriesBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface InventoryActivityContract {

    interface InventoryActivityView extends BaseViewInterface {

        /**
         * Receives the category list of the sheet that getInventoyCategories asked for.
         */
        void setInventoryCategories(List<InventoyCategoriesBean> inventoyCategoriesBean);

        /**
         * 保存数据的回调函数
         */
        void setSaveInventory();

        /**
         * 上传数据
         */
        void setUploadInventory();
    }


    interface InventoryActivityModel extends BaseModelInterface {

        Observable<ApiResult<List<InventoyCategoriesBean>>> getInventoyCategories(Map<String, String> header,String inventoryId);

        /**
         * Save and upload share one signature and differ only in which request the model sends.
         */
        Observable<ApiResult<Void>> saveInventory(Map<String, String> header, String inventoryId, RequestBody requestBody);

        Observable<ApiResult<Void>> uploadInventory(Map<String, String> header, String inventoryId, RequestBody requestBody);
    }


    abstract class InventoryActivityPresenter extends BasePresenter<InventoryActivityModel, InventoryActivityView> {


        /**
         * 获取库存的分类
         * @param header    header头
         * @param inventoryId 库存的ID
         */
        public abstract void getInventoyCategories(Map<String, String> header, String inventoryId);


        /**
         * 保存数据
         */
        public abstract void saveInventory(Map<String, String> header, String inventoryId, RequestBody requestBody);

        /**
         * 提交上传库存数据
         */
        public abstract void uploadInventory(Map<String, String> header, String inventoryId, RequestBody requestBody);

    }

}
