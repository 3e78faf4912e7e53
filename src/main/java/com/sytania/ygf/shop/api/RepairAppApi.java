/*
 * Static wrappers for the repair, after-sales and resale-order endpoints. Each method picks an
 * HTTP method, builds a path from its arguments and passes it to baseRequest with Const.header(),
 * an optional parameter map and a Gson type; that type decides how the response body becomes the
 * object handed to the callback. No method keeps state, and results and failures reach the caller
 * only through the supplied ApiCallback. Some methods show a loading dialog on the given Context,
 * synchronously, before the request starts. The body argument is null in every call, so request
 * data travels only in the parameter map.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.RepairGoodBean;
import com.sytania.ygf.shop.bean.RepairOrderBean;
import com.sytania.ygf.shop.bean.RepairOrderItemBean;
import com.sytania.ygf.shop.bean.RepairOrderListBean;
import com.sytania.ygf.shop.bean.RepairProblemLabelBean;
import com.sytania.ygf.shop.bean.RepairSkusOrderListBean;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.sytania.ygf.shop.bean.ReturnformOrderBean;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class RepairAppApi extends ClientAppApi {


    //售后列表
    public static void getRepairOrderList(Context c, Map param, ApiCallback call) {
        // POSTs the filter map to the repair search and parses the reply straight into
        // RepairOrderListBean, not wrapped in ApiResult as the label, category and goods lists
        // are.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/repair/applicationforms/search",
                Const.header(),
                param,
                null,
                new TypeToken<RepairOrderListBean>() {
                }.getType(),
                call
        );
    }


    //售后退货入口参数
    public static void getRepairSaleOrderList(Context c, Map param, ApiCallback call) {
        // Same request shape and result type as getRepairOrderList but against the after-sales
        // search path, so callers handle both lists with the same RepairOrderListBean type.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/aftersales/applicationforms/search",
                Const.header(),
                param,
                null,
                new TypeToken<RepairOrderListBean>() {
                }.getType(),
                call
        );
    }

    //售后退货（新）问题标签
    public static void getRepairSaleLabelList(Context c, final ApiCallback call) {
        // No SKU is sent here, unlike getRepairLabelList; the request carries only the common
        // headers.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/aftersales/problemLabels",
                Const.header(),
                null,
                null,
                new TypeToken<ApiResult<List<RepairProblemLabelBean>>>() {
                }.getType(), call);

    }

    //问题标签 文本框的提示
    public static void getRepairLabelList(Context c, String sku, final ApiCallback call) {
        // The SKU is concatenated into the path as given: for sku "A1" the GET goes to
        // /repair/sku/A1/problemLabels.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/repair/sku/" + sku + "/problemLabels",
                Const.header(),
                null,
                null,
                new TypeToken<ApiResult<List<RepairProblemLabelBean>>>() {
                }.getType(), call);

    }

    //可申请售后的订单（customerAfterSales > 0 时为售后退货）
    public static void getRepairFromOrderList(Context c, int customerAfterSales, Map param, final ApiCallback call) {
        // Any positive customerAfterSales selects the after-sale listing: 1 gives
        // /v2/aftersaleorders/search, while 0 or a negative value gives /v2/repairorders/search;
        // both are GETs whose param map carries the filters.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/v2/" + (customerAfterSales > 0 ? "aftersale" : "repair") + "orders/search",
                Const.header(),
                param,
                null,
                new TypeToken<ApiResult<RepairSkusOrderListBean>>() {
                }.getType(), call);

    }


    //售后单详情
    public static void RepairOrderDetail(Context c, String orderId, ApiCallback call) {
        // Detail lookup by form id; the reply maps directly to RepairOrderBean, the same type
        // RepairSaleOrderDetail uses for the after-sales form.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/repair/applicationform/" + orderId,
                Const.header(),
                null,
                null,
                new TypeToken<RepairOrderBean>() {
                }.getType(), call);

    }

    //售后退货详情
    public static void RepairSaleOrderDetail(Context c, String orderId, ApiCallback call) {
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/aftersales/applicationform/" + orderId,
                Const.header(),
                null,
                null,
                new TypeToken<RepairOrderBean>() {
                }.getType(), call);

    }

    //售后退货银行信息
    public static void RepairSaleBankInfo(Context c, ApiCallback call) {
        // No id is sent, only the common headers, and the reply is read as an ApiResult around
        // RepairOrderItemBean.RefundInfoBean.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/aftersales/clientbankinfo",
                Const.header(),
                null,
                null,
                new TypeToken<ApiResult<RepairOrderItemBean.RefundInfoBean>>() {
                }.getType(), call);

    }

    //备注
    public static void RepairOrderRemark(Context c, String orderId, Map param, ApiCallback call) {
        // Shows the loading dialog first, then POSTs the remark map; the null result type sends
        // the reply down the plain-text path of BaseReqApi.baseRequest, where a JSON object is
        // checked for its code.
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/repair/applicationform/" + orderId + "/remark",
                Const.header(),
                param,
                null,
                null,
                call
        );
    }

    ///repair/categories 商品品类信息
    public static void getRepairCategories(Context c, final ApiCallback call) {
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/repair/categories",
                Const.header(),
                null,
                null,
                new TypeToken<ApiResult<List<CategoryListBean>>>() {
                }.getType(), call);

    }

    //用户已支付品类信息
    public static void getPurchasedRepairCategories(Context c, final ApiCallback call) {
        // Reads SubCategoriesBean entries, the subcategory type nested in CategoryListBean, rather
        // than the full CategoryListBean list that getRepairCategories returns.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/repair/purchasedcategories",
                Const.header(),
                null,
                null,
                new TypeToken<ApiResult<List<CategoryListBean.SubCategoriesBean>>>() {
                }.getType(), call);

    }

    //新建售后搜索
    public static void getRepairGoodsSearch(Context c, Map param, ApiCallback call) {
        // Search terms go in the param map; results use the same List<RepairGoodBean> type as
        // getRepairGoods.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/repair/skus/search",
                Const.header(),
                param,
                null,
                new TypeToken<ApiResult<List<RepairGoodBean>>>() {
                }.getType(), call);

    }

    //新建售后单
    public static void batchCreateRepairOrders(Context c, Map param, ApiCallback call) {
        // The Map result type makes BaseReqApi.baseRequest parse a JSON-object reply into a Map,
        // with the uid header stored under "uid"; a reply that is not an object becomes an error
        // with code -1.
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/repair/applicationforms/batchcreate",
                Const.header(),
                param,
                null,
                new TypeToken<Map>() {
                }.getType(),
                call
        );
    }

    //新建可用商品列表
    public static void getRepairGoods(Context c, String categoryId, Map param, ApiCallback call) {
        // categoryId goes into the path, and the param map is sent as the request parameters.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet, "/repair/category/" + categoryId + "/skus",
                Const.header(),
                param,
                null,
                new TypeToken<ApiResult<List<RepairGoodBean>>>() {
                }.getType(), call);
    }


    //复制售后单
    public static void cloneRepairOrder(Context c, String category, Map param, ApiCallback call) {
        // Clones the form whose id is passed in category: with category "42" the POST goes to
        // /repair/applicationform/42/clone.
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/repair/applicationform/" + category + "/clone",
                Const.header(),
                param,
                null,
                new TypeToken<Map>() {
                }.getType(),
                call
        );
    }

    //修改售后单
    public static void reviceRepairOrder(Context c, String category, Map param, ApiCallback call) {
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        // PATCH with a Void result type, which in BaseReqApi.baseRequest takes the generic JSON
        // branch: a reply that is neither a JSON object nor an array is reported as an error.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPatch,
                "/repair/applicationform/" + category,
                Const.header(),
                param,
                null,
                new TypeToken<Void>() {
                }.getType(),
                call
        );
    }

    //补充售后单
    public static void batchCreateRepairOrder(Context c, Map param, ApiCallback call) {
        // Same path family as batchCreateRepairOrders, but sent as PUT to the collection path
        // without /batchcreate; the result is again a Map.
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPut,
                "/repair/applicationforms",
                Const.header(),
                param,
                null,
                new TypeToken<Map>() {
                }.getType(),
                call
        );
    }

    //修改售后退货
    public static void reviceRepairSaleOrder(Context c, String category, String item, Map param, ApiCallback call) {
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        // Both ids go into the path, form first and then item: category "7" and item "3" give
        // /aftersales/applicationform/7/applicationformitem/3.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPatch,
                "/aftersales/applicationform/" + category + "/applicationformitem/" + item,
                Const.header(),
                param,
                null,
                new TypeToken<Void>() {
                }.getType(),
                call
        );
    }

    //新建售后退货
    public static void batchCreateRepairSaleOrder(Context c, Map param, ApiCallback call) {
        // Creates the return under /returnformorder rather than /aftersales, but reads a Map like
        // the repair create calls.
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/returnformorder/create",
                Const.header(),
                param,
                null,
                new TypeToken<Map>() {
                }.getType(),
                call
        );
    }

    //售后上传快递单号
    public static void uploadRepairSaleOrderData(Context c, Map param, String item, String category, ApiCallback call) {
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        // Here item fills the form segment and category the item segment, the reverse of
        // reviceRepairSaleOrder's argument order: item "7" and category "3" give
        // /aftersales/applicationform/7/applicationformitem/3/uploaddata.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/aftersales/applicationform/" + item + "/applicationformitem/" + category + "/uploaddata",
                Const.header(),
                param,
                null,
                new TypeToken<String>() {
                }.getType(),
                call
        );
    }

    //取消售后请求
    public static void cancelRepairOrder(Context c, String orderId, ApiCallback call) {
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        // String result type: if the reply is a JSON object whose code is not 0,
        // BaseReqApi.baseRequest reports an error before the text reaches the callback.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/repair/applicationform/" + orderId + "/cancel",
                Const.header(),
                null,
                null,
                new TypeToken<String>() {
                }.getType(),
                call
        );
    }


    //取消售后退货请求
    public static void cancelRepairSaleOrder(Context c, String orderId, ApiCallback call) {
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/aftersales/applicationform/" + orderId + "/cancel",
                Const.header(),
                null,
                null,
                new TypeToken<String>() {
                }.getType(),
                call
        );
    }

    /**
     * Unlike the other list reads in this class it shows the loading dialog, and it sends the map
     * by POST.
     */
    public static void getReturnFormOrderAfterSales(Context c, Map param, ApiCallback call) {
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/returnformorder/aftersales",
                Const.header(),
                param,
                null,
                new TypeToken<ApiResult<List<ReturnFormOrderSkuBean>>>() {
                }.getType(),
                call
        );
    }

    //        返售列表
    public static void getResaleList(Context c, Map param, ApiCallback call) {
        // The page wrapper sits inside ApiResult, so the callback must unwrap two levels before it
        // reaches the ReturnformOrderBean rows.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/returnformorder/query",
                Const.header(),
                param,
                null,
                new TypeToken<ApiResult<ApiPageResult<List<ReturnformOrderBean>>>>() {
                }.getType(),
                call
        );
    }


    //        返售列表-取消
    public static void cancelResaleOrder(Context c, Map param, String orderId, ApiCallback call) {
        LoadingDialog.showDialogForLoading(c, "加载中", false);
        // The cancel target goes in the param map, which is posted to a fixed path; the reply is
        // read as a raw ApiResult.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/returnformorder/cancel",
                Const.header(),
                param,
                null,
                new TypeToken<ApiResult>() {
                }.getType(),
                call
        );
    }

    //        返售列表-详情
    public static void resaleOrderDetail(Context c, Map param, String orderId, ApiCallback call) {
        // GET by id in the path, with the param map also sent; the reply is a single
        // ReturnformOrderBean inside ApiResult.
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqGet,
                "/returnformorder/details/" + orderId,
                Const.header(),
                param,
                null,
                new TypeToken<ApiResult<ReturnformOrderBean>>() {
                }.getType(),
                call
        );
    }

    /**
     * Takes the form id as an int, so 15 gives POST /repair/applicationform/15/solve; no dialog is
     * shown, and the null result type uses the plain-text path.
     */
    public static void solveRepairOrder(Context c, int applicationformId, ApiCallback call) {
        baseRequest(c,
                requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/repair/applicationform/"+applicationformId+"/solve",
                Const.header(),
                null,
                null,
                null,
                call
        );
    }

}
