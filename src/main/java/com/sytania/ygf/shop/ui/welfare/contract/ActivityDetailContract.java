/*
 * Declares the view, model and presenter types for an activity detail screen. The presenter's
 * getActivityDetail takes the same headers and id as the model call, which returns an Observable
 * of ActivityDetailBean, and the view receives one such bean through setActivityDetail.
 * Implementing subclasses supply the link between the two.
 */
package com.sytania.ygf.shop.ui.welfare.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

import rx.Observable;

public interface ActivityDetailContract {

    interface ActivityDetailView extends BaseViewInterface {
        /**
         * Takes a single bean, the same type that the model's Observable emits and that the
         * presenter is typed on.
         */
        void setActivityDetail(ActivityDetailBean info);
    }

    interface ActivityDetailModel extends BaseModelInterface {
        /**
         * id is passed as a separate int beside headers, which can hold only string values.
         */
        Observable<ActivityDetailBean> getActivityDetail(Map<String, String> headers, int id);
    }

    abstract class ActivityDetailPresenter extends LoadListV2Presenter<ActivityDetailBean, ActivityDetailModel, ActivityDetailView> {
        /**
         * Mirrors the model call's parameters one for one, so an implementation can pass headers
         * and id straight through.
         */
        public abstract void getActivityDetail(Map<String, String> headers, int id);

    }
}
