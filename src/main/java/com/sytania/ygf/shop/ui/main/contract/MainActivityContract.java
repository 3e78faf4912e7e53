/*
 * MVP contract for the main activity covering two requests, an app version lookup and a config
 * fetch, each returned by the model as an Observable of ApiResult.
 */
package com.sytania.ygf.shop.ui.main.contract;

import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.ProductDetailListBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.wangxing.code.adapter.load.LoadListPresenter;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import rx.Observable;

public interface MainActivityContract {

    //P层
    abstract class MainActivityPresenter extends LoadListPresenter<ProductDetailListBean, MainActivityModel, MainActivityView> {

        public abstract void getVersionCode(Map<String, String> map);

        public abstract void getConfig();
    }

    //M层
    interface MainActivityModel extends BaseModelInterface {
        Observable<ApiResult<VersionCodeBean>> getVersionCode(Map<String, String> map);

        /**
         * Takes no header or parameter map, unlike getVersionCode, and the view interface has no
         * callback that receives its ConfigBean result.
         */
        Observable<ApiResult<ConfigBean>> getConfig();
    }

    //V层
    interface MainActivityView extends BaseViewInterface {
        void setAppVersionCode(VersionCodeBean versionCodeBean);
    }
}
