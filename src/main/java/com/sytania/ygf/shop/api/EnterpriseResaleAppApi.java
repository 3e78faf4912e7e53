/*
 * Wraps the return-order endpoints: a filtered query, a detail fetch and four actions on a single
 * order. Each call goes through the inherited baseRequest with Const.header(), and the order id is
 * appended to the path by plain string concatenation. The query and detail calls are parsed into
 * typed beans. The actions use the String target, so a JSON object reply with a non-zero code
 * becomes onError and anything else is returned as raw text.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleESkusBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleETotalBean;

import java.util.Map;

public class EnterpriseResaleAppApi extends ClientEAppApi {

    public static void getResaleList(Context context, Map data, ApiCallback callback) {
        // The filter map is sent as a POST body rather than as query parameters.
        EnterpriseResaleAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v3/returnformorders/query", Const.header(), data, null, new TypeToken<ResaleETotalBean>() {
        }.getType(), callback);
    }

    public static void getReturnOrderDetail(Context context, String id, ApiCallback callback) {
        // A null id becomes the text "null" in the path.
        EnterpriseResaleAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/v3/returnformorder/" + id, Const.header(), null, null, new TypeToken<ResaleESkusBean>() {
        }.getType(), callback);
    }

    public static void rejectReturnOrder(Context context, String id, Map data, ApiCallback callback) {
        // Reject, department change and offline use PATCH with the id at the end of the path;
        // approve uses POST with the id before the action segment.
        EnterpriseResaleAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch, "/v3/returnformorder/reject/" + id, Const.header(), data, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    public static void changeReturnOrderDeps(Context context, String id, Map data, ApiCallback callback) {
        EnterpriseResaleAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch, "/v3/returnformorder/dept/" + id, Const.header(), data, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    public static void approveReturnOrder(Context context, String id, Map data, ApiCallback callback) {
        EnterpriseResaleAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v3/returnformorder/" + id + "/reviewapproved", Const.header(), data, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    public static void offlineReturnOrder(Context context, String id, Map data, ApiCallback callback) {
        EnterpriseResaleAppApi.baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch, "/v3/returnformorder/offline/" + id, Const.header(), data, null, new TypeToken<String>() {
        }.getType(), callback);
    }
}
