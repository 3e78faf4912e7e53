/*
 * Covers the stock-taking sheet calls: listing sheets, fetching one sheet with its categories and
 * detail lines, and saving or updating those lines. Each method takes a header map from
 * Const.header() and passes it to the inherited baseRequest. With it go a path relative to the
 * base URL and the Gson type that the response should be parsed into. These calls add no source
 * header and show no dialog. Every id-based call builds its path from the same
 * /inventorychecking/sheet/ prefix followed by the id. Results come back only through the
 * ApiCallback.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.sytania.ygf.shop.bean.InventoryDoneDetailBean;
import com.sytania.ygf.shop.bean.InventoryListBean;
import com.sytania.ygf.shop.bean.InventoyCategoriesBean;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

/**
 * 盘点api
 */
public class InventoryAppApi extends ClientAppApi {

    /*
     * 获取盘点单列表
     */
    public static void getInventoryList(Context mContext, Map map, ApiCallback apiCallback) {
        // map is forwarded with the request as its parameters. The path is relative, unlike the
        // absolute URLs that InspecAppApi builds for baseRequest2.
        Map header = Const.header();
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, "/inventorychecking/sheets", header, map, null, new TypeToken<ApiResult<List<InventoryListBean>>>() {
        }.getType(), apiCallback);

    }

    public static void getInventoryDetail(Context mContext, String inventory_id, ApiCallback apiCallback) {
        Map header = Const.header();
        // A null map means no parameters are sent. The id is concatenated without encoding, so an
        // id that contains a slash would change which path is requested.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, "/inventorychecking/sheet/" + inventory_id, header, null, null, new TypeToken<ApiResult<InventoryDoneDetailBean>>() {
        }.getType(), apiCallback);
    }

    public static void getInventoryCategories(Context mContext, String id, ApiCallback apiCallback) {
        Map header = Const.header();
        // Reuses the sheet path and appends /categories, and the reply is parsed as a list of
        // InventoyCategoriesBean.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, "/inventorychecking/sheet/" + id + "/categories", header, null, null, new TypeToken<ApiResult<List<InventoyCategoriesBean>>>() {
        }.getType(), apiCallback);

    }

    public static void getInventoryDetails(Context mContext, String id, Map map, ApiCallback apiCallback) {
        Map header = Const.header();
        // Reads the sheet's detail lines with ReqGet and forwards map with the request.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqGet, "/inventorychecking/sheet/" + id + "/details", header, map, null, new TypeToken<ApiResult<List<InventoryDetailListBean>>>() {
        }.getType(), apiCallback);
    }

    public static void saveInventoryDetails(Context mContext, String id, Map map, ApiCallback apiCallback) {
        Map header = Const.header();
        // Saving posts to /details/save. The type is a bare ApiResult, so no typed payload is
        // parsed from the reply.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPOST, "/inventorychecking/sheet/" + id + "/details/save", header, map, null, new TypeToken<ApiResult>() {
        }.getType(), apiCallback);
    }

    public static void updateInventoryDetails(Context mContext, String id, Map map, ApiCallback apiCallback) {
        Map header = Const.header();
        // Uses ReqPatch against the same /details path that getInventoryDetails reads with ReqGet,
        // so only the HTTP method tells reading and updating apart.
        baseRequest(mContext, requestAbstractContextBean.RequestEnumType.ReqPatch, "/inventorychecking/sheet/" + id + "/details", header, map, null, new TypeToken<ApiResult>() {
        }.getType(), apiCallback);
    }
}
