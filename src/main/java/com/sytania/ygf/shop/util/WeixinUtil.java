/*
 * Keeps one lazily created WeChat SDK handle for the app and uses it to open a payment mini
 * program for given orders. getApi must run before the api field is read: it creates and registers
 * the handle on the first call and returns the cached one afterwards.
 */
package com.sytania.ygf.shop.util;

import android.content.Context;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;

public class WeixinUtil {

    static String appId = Const.Weixin_app_id;
    static IWXAPI api;

    public static String walletCode = "";

    /**
     * Built from the application object rather than a caller's Context, so the cached handle is
     * not bound to any screen. registerApp runs only once, together with creation.
     */
    public static IWXAPI getApi() {
        if(api==null){
            try {
                api = WXAPIFactory.createWXAPI(YGFShopMVPApplication.myApplication, appId);
                api.registerApp(appId);
            } catch (Exception e) {
            }
        }

        return api;
    }

    public static void reqWealth(Context context){
    }

    public static void reqRecharge(Context context){
    }

    public static void reqGylPayDetail(Context context, String orderIds,String payType){

        // /pages/wxPayBridge/index?iflpToken=xxx&orderIds=DD09876543

        getApi();
        // Depends on the api field set by the getApi call just above. Without WeChat installed,
        // the user only sees a toast.
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id

             // The logged-in user's token and the caller's order ids are concatenated into the
             // query exactly as given.
             req.path = "pages/wxPayBridge/index?iflpToken=" + UserManager.getInstance().getUserToken() + "&orderIds=" + orderIds;   //拉起小程序页面的可带参路径，不填默认拉起小程序首页

            // A Const.verType of 1 opens the release build; any other value opens the preview
            // build.
            req.miniprogramType = Const.verType == 1 ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE: WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }else {
            ToastUtil.showLong(context, "请检查是否安装微信或微信版本太低");
        }

    }

}
