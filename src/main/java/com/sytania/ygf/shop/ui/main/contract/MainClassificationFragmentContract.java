/*
 * MVP contract for the classification page. The presenter's getCategoriesList asks the model for
 * the category list using header and body maps, and the view receives the list through
 * setCategoriesList.
 */
package com.sytania.ygf.shop.ui.main.contract;

import com.sytania.ygf.shop.bean.CategoryListBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MainClassificationFragmentContract {

    //P层
    abstract class MainClassificationFragmentPresenter extends BasePresenter<MainClassificationFragmentModel, MainClassificationFragmentView> {

        public abstract void getCategoriesList(Map<String, String> headerMap, Map<String, String> bodyMap);
    }

    //M层
    interface MainClassificationFragmentModel extends BaseModelInterface {
        Observable<ApiResult<List<CategoryListBean>>> getCategoriesList(Map<String, String> headerMap, Map<String, String> bodyMap);
    }

    //V层
    interface MainClassificationFragmentView extends BaseViewInterface {
        /**
         * MainClassificationFragment implements this and also calls it itself with the result of
         * its own MainAppApi request.
         */
        void setCategoriesList(List<CategoryListBean> list);
    }
}
