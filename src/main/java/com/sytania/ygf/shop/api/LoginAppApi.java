/*
 * Groups the account-level calls: token renewal, login, a debug switch, SMS codes, password and
 * phone changes, device settings and splash ads. Each call takes a header map from Const.header()
 * and calls the inherited baseRequest with a path relative to the base URL and a Gson response
 * type. The seven calls from sendVerCode to updateMobile first show a loading dialog on mContext.
 * None of these methods closes that dialog, so dismissing it happens outside them. Two of the
 * paths embed the user id that UserManager holds at the moment of the call.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.SplashImageBean;
import com.sytania.ygf.shop.bean.TokenBean;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class LoginAppApi extends ClientAppApi {

    //token续期
    public static void renew(Context mContext, ApiCallback apiCallback) {
        Map header = Const.header();
        // Posts with no parameter map, so this request carries only what the header map holds.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/token/renew", header, null, null, new TypeToken<ApiResult<TokenBean>>() {
        }.getType(), apiCallback);

    }

    //登陆
    public static void login(Context mContext, Map map, ApiCallback apiCallback) {
        Map header = Const.header();
        // The login map is sent as the POST parameters, and the reply is typed as LoginBean inside
        // ApiResult.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/login", header, map, null, new TypeToken<ApiResult<LoginBean>>() {
        }.getType(), apiCallback);
    }

    //调试开关
    public static void debugSwitch(Context mContext, ApiCallback apiCallback) {
        Map header = Const.header();
        // Reads from a /public path and shows no loading dialog, unlike the calls below it.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, "/public/debug/switch", header, null, null, new TypeToken<ApiResult<DebugSwitchBean>>() {
        }.getType(), apiCallback);
    }

    //申请验证码
    public static void sendVerCode(Context mContext, Map map, ApiCallback apiCallback) {
        // The dialog appears before the request is issued. Closing it is not done anywhere in this
        // method.
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        Map header = Const.header();
        // Typed as ApiResult<String>, so the payload is read as a plain string rather than as a
        // bean.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/sendsms", header, map, null, new TypeToken<ApiResult<String>>() {
        }.getType(), apiCallback);

    }

    //忘记密码
    public static void resetPwd(Context mContext, Map map, ApiCallback apiCallback) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        Map header = Const.header();
        // Void as the ApiResult parameter means only the wrapper itself is parsed. The other
        // password and phone calls below use the same type.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/forgetpassword", header, map, null, new TypeToken<ApiResult<Void>>() {
        }.getType(), apiCallback);
    }

    //重置支付密码
    public static void resetPayPwd(Context mContext, Map map, ApiCallback apiCallback) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        Map header = Const.header();
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/payment/resetpassword", header, map, null, new TypeToken<ApiResult<Void>>() {
        }.getType(), apiCallback);
    }

    //更改密码
    public static void renewPwd(Context mContext, Map map, ApiCallback apiCallback) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        Map header = Const.header();
        // The user id is read from UserManager when this call runs and is concatenated into the
        // path without encoding.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/operator/" + UserManager.getInstance().getUserId() + "/updatepassword", header, map, null, new TypeToken<ApiResult<Void>>() {
        }.getType(), apiCallback);
    }

    //更改支付密码
    public static void renewPayPwd(Context mContext, Map map, ApiCallback apiCallback) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        Map header = Const.header();
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/payment/changepassword", header, map, null, new TypeToken<ApiResult<Void>>() {
        }.getType(), apiCallback);
    }


    //绑定手机号码
    public static void bindMobile(Context mContext, Map map, ApiCallback apiCallback) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        Map header = Const.header();
        // Binding goes through the operator path that carries the user id, while updateMobile
        // posts to /mobile/update without one.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/operator/" + UserManager.getInstance().getUserId() + "/updatemobile", header, map, null, new TypeToken<ApiResult<Void>>() {
        }.getType(), apiCallback);
    }


    //更换手机号码
    public static void updateMobile(Context mContext, Map map, ApiCallback apiCallback) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        Map header = Const.header();
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/mobile/update", header, map, null, new TypeToken<ApiResult<Void>>() {
        }.getType(), apiCallback);
    }

    //获取设备设置
    public static void getMyEqualizer(Context mContext, ApiCallback apiCallback) {
        Map header = Const.header();
        // This is the only call in the class with no ApiResult wrapper. The reply is parsed as a
        // bare nested array whose inner elements have no declared type.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, "/myequalizer", header, null, null, new TypeToken<List<List>>() {
        }.getType(), apiCallback);
    }


    //获取启动广告
    public static void getAds(Context mContext, ApiCallback apiCallback) {
        Map header = Const.header();
        // The ad list is parsed as SplashImageBean items inside ApiResult, and no dialog is shown
        // for this call.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, "/appad", header, null, null, new TypeToken<ApiResult<List<SplashImageBean>>>() {
        }.getType(), apiCallback);
    }
}
