/*
 * Declares roles for loading a page by URL. The model's getWebData yields a plain Observable of
 * String with no ApiResult wrapper, and the view's setWebData receives a String.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

import rx.Observable;

public interface WebViewActivityContract {

    abstract class WebViewActivityPresenter extends BasePresenter<WebViewActivityModel, WebViewActivityView> {
        public abstract void getWebData(String url);
    }

    interface WebViewActivityView extends BaseViewInterface {
        void setWebData(String string);
    }

    interface WebViewActivityModel extends BaseModelInterface {

        /**
         * Because there is no ApiResult wrapper, a caller gets the raw String with no result
         * envelope around it.
         */
        Observable<String> getWebData(String url);
    }
}
