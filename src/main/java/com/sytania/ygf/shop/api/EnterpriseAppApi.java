/*
 * Wraps the enterprise operator and statistics endpoints as one-line calls to the inherited
 * baseRequest. Each path is prefixed with the shared base URL, and each reply goes through the
 * parent's Type-based parsing. Every call passes Const.header(), plus the caller's map as the body
 * where there is one. The two statistics calls also open a loading dialog before the request is
 * sent.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.DataCntrMainListBean;
import com.sytania.ygf.shop.ui.data_cntr.bean.DataCntrMainBean;
import com.sytania.ygf.shop.ui.enterprise.bean.LoginEBean;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class EnterpriseAppApi extends ClientEAppApi {

    /*user*/
    public static void login(Context context, Map body, ApiCallback callback) {
        // The reply is parsed into ApiResult of LoginEBean; a uid response header, when present,
        // is merged into the JSON first.
        EnterpriseAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/enterprise/operator/login", Const.header(), body, null, new TypeToken<ApiResult<LoginEBean>>() {
        }.getType(), callback);
    }

    public static void changePwd(Context context, Map body, ApiCallback callback) {
        // With a Map target, the reply must be a JSON object; anything else reaches the callback
        // as an error with code -1.
        EnterpriseAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut, "/enterprise/operator/changePw", Const.header(), body, null, new TypeToken<Map>() {
        }.getType(), callback);
    }

    public static void getAccesses(Context context, ApiCallback callback) {
        // A List<String> target sends the reply through the typed branch, so it must be a JSON
        // array or object.
        EnterpriseAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/v2/roleaccess", Const.header(), null, null, new TypeToken<List<String>>() {
        }.getType(), callback);
    }

    /*data*/
    public static void getBiData(Context context, Map data, ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中",false);
        EnterpriseAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v3/bidata/statistics", Const.header(), data, null, new TypeToken<DataCntrMainBean>() {
        }.getType(), callback);
    }

    public static void searchBiData(Context context, Map data, ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中",false);
        EnterpriseAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v3/bidata/search", Const.header(), data, null, new TypeToken<DataCntrMainListBean>() {
        }.getType(), callback);
    }
}
