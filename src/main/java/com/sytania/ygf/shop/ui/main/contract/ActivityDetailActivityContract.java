/*
 * MVP contract for a screen that shows one activity's details and lets the user add goods to the
 * cart. The view triggers the presenter's three abstract operations, the presenter drives the
 * model's Observable-returning calls, and results return through the view callbacks. Presenter
 * methods take plain maps, while the model's cart call takes an OkHttp RequestBody.
 */
package com.sytania.ygf.shop.ui.main.contract;

import com.sytania.ygf.shop.bean.ActivityDetailesGoodsBean;
import com.sytania.ygf.shop.bean.ActivityDetailesNewBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ActivityDetailActivityContract {

    //P层
    abstract class ActivityDetailActivityPresenter extends BasePresenter<ActivityDetailActivityModel, ActivityDetailActivityView> {

        public abstract void getActivityDeatil(Map<String, String> headerMap, String activityId);

        public abstract void getShoppingCarCount(Map<String, String> headerMap);

        public abstract void addShoppingCar(Map<String, String> headerMap, Map bodyMap);
    }

    //M层
    interface ActivityDetailActivityModel extends BaseModelInterface {

        Observable<ApiResult<ActivityDetailesNewBean>> getActivityDetail(Map<String, String> headerMap, String activityId);

        /**
         * Unlike getActivityDetail, this call takes an extra body map alongside the same activity
         * id and returns the activity's goods as a list.
         */
        Observable<ApiResult<List<ActivityDetailesGoodsBean>>> getActivityDetailList(Map<String, String> headerMap, String activityId, Map<String, String> bodyMap);

        Observable<ApiResult<ShoppingCarCountBean>> getShoppingCarCount(Map<String, String> headerMap);

        /**
         * The payload is Void, so success is signalled only by the ApiResult itself and no data
         * comes back.
         */
        Observable<ApiResult<Void>> addShoppingCar(Map<String, String> headerMap, RequestBody body);
    }

    //V层
    interface ActivityDetailActivityView extends BaseViewInterface {

        void hideBtn();

        void addShoppingCar();

        void setShoppingCarCount(ShoppingCarCountBean bean);

        void setActivityDetail(CouponListBean bean);

    }
}
