/*
 * Wraps the inspection task endpoints as static calls that each take a header map from
 * Const.header(), add a source entry of CLIENT, and pass an absolute URL built from Const.TASK_URL
 * to the inherited baseRequest2. Each call also passes the Gson type that the response body should
 * be parsed into. Results come back only through the supplied ApiCallback.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.task.bean.ForceTaskAllBean;
import com.sytania.task.bean.TaskAllBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.InspecUsrBean;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

public class InspecAppApi extends ClientAppApi {
    /**
     * Every method in this class puts this value in front of its path, so changing it moves all
     * four endpoints at once.
     */
    public static String url() {
        return Const.TASK_URL;
    }

    public static void tasks(Context mContext, Map map, ApiCallback apiCallback) {
        Map header = Const.header();
        // The source entry is added to the map returned by Const.header() before the request is
        // issued, so it travels with that request's headers.
        header.put("source", "CLIENT");
        baseRequest2(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, url() + "/tasks", header, map, null, new TypeToken<ApiResult<TaskAllBean>>() {
        }.getType(), apiCallback);
    }

    public static void forceTasks(Context mContext, Map map, ApiCallback apiCallback) {
        Map header = Const.header();
        header.put("source", "CLIENT");
        baseRequest2(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, url() + "/forcetasks", header, map, null, new TypeToken<ApiResult<ForceTaskAllBean>>() {
        }.getType(), apiCallback);
    }

    public static void task(Context mContext, String task_id, final ApiCallback apiCallback) {
        Map header = Const.header();
        header.put("source", "CLIENT");
        // task_id is concatenated into the path as it is, so a null id produces a request to
        // /task/null.
        baseRequest2(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, url() + "/task/" + task_id, header, null, null, new TypeToken<ApiResult<TaskBean>>() {
        }.getType(), apiCallback);
    }

    public static void scanDetail(Context mContext, Map map, final ApiCallback apiCallback) {
        Map header = Const.header();
        header.put("source", "CLIENT");
        // The body is described here as InspecUsrBean itself, not wrapped in ApiResult as in the
        // other three calls.
        baseRequest2(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, url() + "/scanqrcode/detail", header, map, null, new TypeToken<InspecUsrBean>() {
        }.getType(), apiCallback);
    }

}
