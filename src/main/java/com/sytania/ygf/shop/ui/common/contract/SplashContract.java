/*
 * Declares the splash screen's MVP contract. The model returns RxJava Observables of
 * ApiResult-wrapped responses for splash images, version info, configuration, debug switches,
 * equalizer lists and membership. The view receives the unwrapped payloads, and the abstract
 * presenter is typed on both. The presenter's void methods are the entry points, and results reach
 * the screen only through the view setters.
 */
package com.sytania.ygf.shop.ui.common.contract;

import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.SplashImageBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

import rx.Observable;

public interface SplashContract {

    interface SplashModel extends BaseModelInterface {
        Observable<ApiResult<List<SplashImageBean>>> getSplashImages(@HeaderMap Map<String, String> params);

        Observable<ApiResult<VersionCodeBean>> getVersionCode(Map<String, String> params);

        //配置变量
        Observable<ApiResult<ConfigBean>> getConfig();

        //测试开关信息
        Observable<ApiResult<DebugSwitchBean>> getDebugSwitch(@HeaderMap Map<String, String> params);

        //均衡器信息
        Observable<ApiResult<List<List>>> getUserInfo();

        //会员信息
        Observable<ApiResult<MemberShipBean>> getUserInfo2();
    }

    /**
     * Setters take plain payloads rather than ApiResult; setUserInfo can also receive null when
     * its request fails.
     */
    interface SplashView extends BaseViewInterface {
        void setImages(List<SplashImageBean> images);

        void setAppVersionCode(VersionCodeBean bean);

        //设置测试开关信息
        void setDebugSwitch(DebugSwitchBean bean);

        //设置均衡器信息
        void setUserInfo(List<List> list);

        //设置会员信息
        void setUserInfo2(MemberShipBean bean);
    }

    /**
     * Fixes BasePresenter's type parameters to this contract's model and view, so mView in
     * subclasses is a SplashView.
     */
    abstract class SplahsPresenter extends BasePresenter<SplashModel, SplashView> {
        public abstract void getSplashImages();

        public abstract void getVersionCode(Map<String, String> params);

        public abstract void getConfig();

        //获取测试开关信息
        public abstract void getDebugSwitch(Map<String, String> xGFServicesBean);

        //获取均衡器信息
        public abstract void getUserInfo();

        //获取会员信息
        public abstract void getUserInfo2();
    }
}
