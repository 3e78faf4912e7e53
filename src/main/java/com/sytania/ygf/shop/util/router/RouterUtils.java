/*
 * Turns matched URL routes into app actions. onMatching overrides the MatchingUrlUtils hook and
 * switches on the route name in CheckUrlData. It either returns a new Intent (logout, to_main) or
 * acts directly: it refreshes TaskActivity, issues a network request or relaunches the app.
 * Network calls go through apiRequest, which hands results to an OnDataListener. It uses the
 * activity's own api helper when the context is a BaseActivity, and RetrofitUtils otherwise. One
 * shared instance is reached through get().
 */
package com.sytania.ygf.shop.util.router;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.utils.urlanalysis.CheckUrlData;
import com.sytania.basesdk.utils.urlanalysis.MatchingUrlUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.bean.NeedsubmitCountBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.ui.newui.activity.TaskActivity;
import com.sytania.ygf.shop.util.ToastUtil4RedMI;
import com.wangxing.code.manager.UserManager;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

import rx.Observable;

/***
 * http/https解析器工具类
 */
public class RouterUtils extends MatchingUrlUtils {

    /**
     * The holder class is initialised on the first call, so the instance is built once and lazily,
     * even under concurrent first calls.
     */
    public static RouterUtils get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        static final RouterUtils INSTANCE = new RouterUtils();
    }

    @Override
    protected Intent onMatching(Context context, Intent intent, CheckUrlData checkUrlData) {

        switch (checkUrlData.getMatchingUrl()) {

            // 所有的API请求
            case "api":
                apiRequisition((String) checkUrlData.getFieldMap().get("api_name"), context, checkUrlData);
                break;

            // 退出登录
            case "logout":
                // Reads the name, the stored password and the old version before clearCache wipes
                // everything, so these values survive logout.
                String name = UserManager.getInstance().getName();
                String versionInfo = UserManager.getInstance().getUserPassword();
                String oldVersion = UserManager.getInstance().getOldVersion();

                UserManager.getInstance().clearCache();

                // The name and old version are written back only when non-null, while the password
                // is saved even if it was null.
                if (name != null) {
                    UserManager.getInstance().saveName(name);
                }

                UserManager.getInstance().saveUserPassword(versionInfo);

                if (oldVersion != null) {
                    UserManager.getInstance().saveOldVersion(oldVersion);
                }
                // The device id is not read back from the cache; it is restored from the
                // application-wide ANDROID_ID.
                UserManager.getInstance().saveDeviceId(YGFShopMVPApplication.ANDROID_ID);

                intent = setClass(context, LoginActivity.class, checkUrlData);
                // NEW_TASK with CLEAR_TASK leaves LoginActivity alone on a fresh task, and
                // NEW_TASK also allows launching from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // 刷新指定页面数据
            case RouterUrl.REFRESH_FRAGMENT_DATA:

                // The table field must hold a decimal integer string, or parseInt throws.
                int position = Integer.parseInt((String) checkUrlData.getFieldMap().get("table"));

                //这里需要刷新对应的fragment,传递一个position
                taskActivity(context).refreshFragmentData(position);
                break;

            // 回到巡查任务列表（指定页）并刷新
            case "to_main":
                intent = setClass(context, TaskActivity.class, checkUrlData);
                // With CLEAR_TOP and SINGLE_TOP, an existing TaskActivity in the stack is brought
                // forward, activities above it are finished, and it gets the intent instead of
                // being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;

            // 刷新待同步任务数量
            case "need_submit_count":
                // Uses the short apiRequest overload, so loading is shown and both callback flags
                // are true. On success, the returned count goes to the task screen. Failures are
                // dropped here.
                apiRequest(context, TaskApiUtils.getInstance().needsubmitcount(), new OnDataListener<NeedsubmitCountBean>() {
                    @Override
                    public void onData(NeedsubmitCountBean bean) {
                        taskActivity(context).setNeedSubmitCount(bean.getCount());
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorResult errorResult) {
                    }
                });
                break;

            // 登录过期, 重启应用
            case "login_required":
                // Closes every activity and stores an empty token before relaunching, so the
                // restarted app starts with no session.
                ActivityUtils.finishAllActivities();
                CacheInfoManager.getInstance().saveUserToken("");
                // Builds the package's launcher intent from the application context, so it still
                // works after all activities are finished.
                Intent startApp = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
                startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.getApplicationContext().startActivity(startApp);
                ToastUtil4RedMI.showShort("登录已过期");
                break;

            default:
                break;
        }

        // The logout and to_main routes return a replaced intent. Every other route returns the
        // incoming intent unchanged.
        return intent;
    }

    /*********************************************************************************************
     *
     *    private methods
     *
     *********************************************************************************************/


    /** The task list screen: the router's context when it is one, else the one running under it. */
    private static TaskActivity taskActivity(Context context) {
        return context instanceof TaskActivity ? (TaskActivity) context : TaskActivity.running;
    }

    /**
     * 请求api
     */
    private void apiRequisition(String apiName, Context context, final CheckUrlData checkUrlData) {

    }


    /**
     * 网络请求接口
     */
    private interface OnDataListener<T> {

        void onData(T t);

        void onFailure(Throwable e, ErrorResult errorResult);

    }


    /**
     * 网络请求
     */
    @SuppressWarnings("unchecked")
    private <T> void apiRequest(Context context,
                                Observable observable,
                                OnDataListener<T> onDataListener) {

        // Defaults isShowLoading, isOnFailure and isOnLoadView to true.
        apiRequest(context, observable, true, true, true, onDataListener);
    }


    /**
     * 网络请求
     */
    @SuppressWarnings("unused")
    private <T> void apiRequest(Context context,
                                Observable observable,
                                boolean isShowLoading,
                                final boolean isOnFailure,
                                final boolean isOnLoadView,
                                final OnDataListener<T> onDataListener) {

        // The BaseActivity path passes the listener's results through RvCallBack. The two flags
        // come back only as that callback's return values.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).api(observable, isShowLoading, new RvCallBack<T>() {
                @Override
                public void onSuccess(T t) {
                    super.onSuccess(t);
                    if (onDataListener != null)
                        onDataListener.onData(t);
                }

                @Override
                public boolean onFailure(Throwable e, ErrorResult errorResult) {
                    if (onDataListener != null)
                        onDataListener.onFailure(e, errorResult);
                    // The flag is returned whether or not a listener exists.
                    return isOnFailure;
                }


                @Override
                public boolean onLoadView(int state) {
                    return isOnLoadView;
                }
            });
        } else {
            // Outside an activity, isShowLoading and both flags go unused. Both onFailure and
            // onError map to the listener's single onFailure.
            RetrofitUtils.get().onApi(context, observable, null, new RetrofitUtils.onApiListener<T>() {

                @Override
                public void onFailure(Throwable e, ErrorResult errorResult) {
                    if (onDataListener != null)
                        onDataListener.onFailure(e, errorResult);
                }

                @Override
                public void onError(Throwable e, ErrorResult errorResult) {
                    if (onDataListener != null)
                        onDataListener.onFailure(e, errorResult);
                }

                @Override
                public void onSuccess(T o) {
                    if (onDataListener != null)
                        onDataListener.onData(o);
                }
            });
        }
    }
}
