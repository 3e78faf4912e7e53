/*
 * Wraps the shop backend's order, payment, coupon, invoice and address endpoints, with one static
 * method per call and no state shared between them. Each method picks an HTTP verb, builds a path
 * (often by putting an order id into it), attaches Const.header() and the caller's Map as
 * parameters, and hands everything to the inherited baseRequest together with the caller's
 * ApiCallback. Many methods first raise a LoadingDialog on the given Context with the text 加载中.
 * Each method also passes a Gson TypeToken that names the response shape expected for that
 * endpoint.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.ConfirmOrderGiftsListBean;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.ConfirmPayBean;
import com.sytania.ygf.shop.bean.CouponCalculateListBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.DeliveryRuleBean;
import com.sytania.ygf.shop.bean.InvoiceOaprocessesBean;
import com.sytania.ygf.shop.bean.InvoiceOrderBean;
import com.sytania.ygf.shop.bean.InvoiceOrderList;
import com.sytania.ygf.shop.bean.LogisticBean;
import com.sytania.ygf.shop.bean.MergeOrderBean;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.OrdersBatchcreateBean;
import com.sytania.ygf.shop.bean.OrdersMyStatisticsBean;
import com.sytania.ygf.shop.bean.PayResultBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.TransactionfeeBean;
import com.sytania.ygf.shop.db.entity.DistrictBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.RecipientinformationBean;
import com.sytania.ygf.shop.ui.order_goods.bean.SkuWithTradeInCouponsBean;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All members are static and none keeps a field, so calls are independent and may come in any
 * order; extending ClientAppApi is what makes baseRequest reachable here.
 */
public class OrderAppApi extends ClientAppApi {

    /**
     * The int orderId is concatenated into the path, so 1024 becomes
     * "/order/1024/resendtaxinvoice". The declared response type is bare Void, not an ApiResult
     * wrapper, so no payload shape is named for this call.
     */
    public static void resendTaxInvoice(Context context, int orderId, Map orderMap, final ApiCallback callback) {
        // The dialog is raised before the request is dispatched. Methods that skip this line, such
        // as getConfirmOrderGifts, mergeOrderItems and getOrderList, send their request without
        // showing it.
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The empty anonymous TypeToken subclass is the usual Gson way to keep a generic type past
        // erasure; the pattern repeats in every method below, and only the type argument changes.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/resendtaxinvoice", Const.header(), orderMap, null, new TypeToken<Void>() {
        }.getType(), callback);
    }

    /**
     * Same shape as resendTaxInvoice, with the same int id in the path and a Void response type;
     * only the final path segment differs.
     */
    public static void applyTaxInvoice(Context context, int orderId, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/applytaxinvoice", Const.header(), orderMap, null, new TypeToken<Void>() {
        }.getType(), callback);
    }

    /**
     * Posts the caller's cart selection to the preview endpoint and declares the payload as a list
     * of ShoppingCarCountBean wrapped in ApiResult.
     */
    public static void getConfirmOrder(Context context, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/cartpreview", Const.header(), orderMap, null, new TypeToken<ApiResult<List<ShoppingCarCountBean>>>() {
        }.getType(), callback);
    }



    /**
     * Freight rules come from a POST query, not a GET, so the filter values travel in orderMap.
     */
    public static void getDeliveryRules(Context context, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/deliveryrules/freight/query", Const.header(), orderMap, null, new TypeToken<ApiResult<List<DeliveryRuleBean>>>() {
        }.getType(), callback);
    }

    /**
     * A GET with null parameters, so everything the server needs is in the path; a null orderId
     * String would be concatenated as the text "null", giving "/order/null/logisticdetails".
     */
    public static void getOrderLogisticDetails(Context context, String orderId, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/order/" + orderId + "/logisticdetails", Const.header(), null, null, new TypeToken<ApiResult<LogisticBean>>() {
        }.getType(), callback);
    }

    /**
     * No loading dialog is shown here, unlike the neighbouring preview calls.
     */
    public static void getConfirmOrderGifts(Context context, Map orderMap, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v2/cart/giftskus", Const.header(), orderMap, null, new TypeToken<ApiResult<ConfirmOrderGiftsListBean>>() {
        }.getType(), callback);
    }


    /**
     * 批量创建订单
     *
     * @param context
     * @param orderMap
     * @param callback
     */
    public static void batchCreateOrder(Context context, Map orderMap, final ApiCallback callback) {
        // The result type OrdersBatchcreateBean is also the type declared by checkHfOrderStatus.
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/batchcreate", Const.header(), orderMap, null, new TypeToken<ApiResult<OrdersBatchcreateBean>>() {
        }.getType(), callback);
    }

    /**
     * 确认支付(支付预览)
     *
     * @param context
     * @param orderMap
     * @param callback
     */
    public static void confirmPay(Context context, Map orderMap, final ApiCallback callback) {
        // The payment preview declares a list of OrderListBean, the same element type used by
        // getOrderDetails and relatedOrders.
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/paymentpreview", Const.header(), orderMap, null, new TypeToken<ApiResult<List<OrderListBean>>>() {
        }.getType(), callback);
    }


    /**
     * 获取用户的支付状态
     *
     * @param context
     * @param map
     * @param callback
     */
    public static void myPayStatus(Context context, Map map, final ApiCallback callback) {
        // A GET that still forwards map as parameters; the payload is declared as a single Boolean
        // inside ApiResult.
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/mypaymentstatus", Const.header(), map, null, new TypeToken<ApiResult<Boolean>>() {
        }.getType(), callback);
    }

    /**
     * 支付
     *
     * @param context
     * @param orderMap
     * @param type
     * @param callback
     */
    public static void ordersPay(Context context, Map orderMap, String type, final ApiCallback callback) {
        // The dialog goes up before the endpoint is chosen, so it is shown for every payment type,
        // including the default branch.
        LoadingDialog.showDialogForLoading(context, "加载中", false);

        String api;
        // Switching on a String calls hashCode on it, so a null type throws NullPointerException
        // before any request is made. For example, "QB_PAY_SOURCE_TYPE" selects
        // "/orders/batchqbpayment", while any unmatched value, including an empty string, falls to
        // "/orders/batchpayment".
        switch (type) {
            case "BILL_PAY_SOURCE_TYPE":
                api = "/orders/batchbillpayment";
                break;
            case "OFFLINE_PAY_SOURCE_TYPE":
                api = "/orders/batchofflinepayment";
                break;
            case "QB_PAY_SOURCE_TYPE":
                api = "/orders/batchqbpayment";
                break;
            default:
                api = "/orders/batchpayment";
                break;
        }


        // All four endpoints share one request shape and one declared result type, PayResultBean,
        // so only the path changes with the payment type.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, api, Const.header(), orderMap, null, new TypeToken<ApiResult<PayResultBean>>() {
        }.getType(), callback);
    }

    /**
     * Takes no type argument and always posts to the normal-payment batch endpoint, with the same
     * PayResultBean result type as ordersPay.
     */
    public static void ordersPayV2(Context context, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        String api = "/orders/batchnormalpayment";

        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, api, Const.header(), orderMap, null, new TypeToken<ApiResult<PayResultBean>>() {
        }.getType(), callback);
    }

    /**
     * The id is the last path segment of a GET with no parameters; the detail comes back as one
     * OrderListBean.
     */
    public static void getOrderDetail(Context context, String orderId, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/order/" + orderId, Const.header(), null, null, new TypeToken<ApiResult<OrderListBean>>() {
        }.getType(), callback);
    }

    /**
     * Several orders are fetched in one POST; the ids travel in the orderIds map rather than in
     * the path.
     */
    public static void getOrderDetails(Context context, Map orderIds, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/batchget", Const.header(), orderIds, null, new TypeToken<ApiResult<List<OrderListBean>>>() {
        }.getType(), callback);
    }

    /**
     * The batch payment check declares its data as an untyped Map, so callers read the keys
     * themselves.
     */
    public static void checkOrderStatus(Context context, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/batchcheckpayment", Const.header(), orderMap, null, new TypeToken<ApiResult<Map>>() {
        }.getType(), callback);
    }

    /**
     * Same request and Map result as checkOrderStatus, but aimed at the batch QB payment check.
     */
    public static void checkQbOrderStatus(Context context, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/batchcheckqbpayment", Const.header(), orderMap, null, new TypeToken<ApiResult<Map>>() {
        }.getType(), callback);
    }

    /**
     * Unlike the other batch checks, this one declares OrdersBatchcreateBean instead of a raw Map
     * as its data.
     */
    public static void checkHfOrderStatus(Context context, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/batchchecknormalpayment", Const.header(), orderMap, null, new TypeToken<ApiResult<OrdersBatchcreateBean>>() {
        }.getType(), callback);
    }

    /**
     * Single-order counterpart of the batch checks; it also declares an untyped Map result.
     */
    public static void checkSingleOrderStatus(Context context, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "//orders/checkorderpayment", Const.header(), orderMap, null, new TypeToken<ApiResult<Map>>() {
        }.getType(), callback);
    }

    /**
     * The raw ApiResult type has no type argument, so no data bean is bound; only the wrapper
     * matters to the caller.
     */
    public static void cancelOrder(Context context, String orderId, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/cancel", Const.header(), null, null, new TypeToken<ApiResult>() {
        }.getType(), callback);
    }

    public static void relatedOrders(Context context, String orderId, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/order/" + orderId + "/relatedorders", Const.header(), null, null, new TypeToken<ApiResult<List<OrderListBean>>>() {
        }.getType(), callback);
    }

    /**
     * Field updates travel in orderMap while the order is picked by the path; the result is again
     * a raw ApiResult.
     */
    public static void updateOrderInfo(Context context, String orderId, Map orderMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/updateinfo", Const.header(), orderMap, null, new TypeToken<ApiResult>() {
        }.getType(), callback);
    }

    /**
     * A POST with no body; the order to copy is named only in the path.
     */
    public static void cloneOrder(Context context, String orderId, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/clone", Const.header(), null, null, new TypeToken<ApiResult>() {
        }.getType(), callback);
    }

    /**
     * Extra confirmation fields go in map, and the order id sits in the path.
     */
    public static void confirmAgentDelivery(Context context, String orderId, Map map, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/confirmagentdelivery", Const.header(), map, null, new TypeToken<ApiResult>() {
        }.getType(), callback);
    }

    /**
     * Runs without a loading dialog; the result is declared as MergeOrderBean, the same type as
     * orderMergePayment.
     */
    public static void mergeOrderItems(Context context, Map map, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/mergeorder/items", Const.header(), map, null, new TypeToken<ApiResult<MergeOrderBean>>() {
        }.getType(), callback);
    }

    /**
     * A v2 path with the same MergeOrderBean result as mergeOrderItems, and also no dialog.
     */
    public static void orderMergePayment(Context context, Map map, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v2/order/mergepayment", Const.header(), map, null, new TypeToken<ApiResult<MergeOrderBean>>() {
        }.getType(), callback);
    }

    /**
     * Takes no parameters beyond the id in the path and declares a raw ApiResult.
     */
    public static void orderPayLater(Context context, String orderId, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/paylater", Const.header(), null, null, new TypeToken<ApiResult>() {
        }.getType(), callback);
    }

    /**
     * The search results are declared as a page wrapper holding a list of OrderListBean, and no
     * dialog is shown; paging values must travel in orderMap.
     */
    public static void getOrderList(Context context, Map orderMap, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/search", Const.header(), orderMap, null, new TypeToken<ApiResult<ApiPageResult<List<OrderListBean>>>>() {
        }.getType(), callback);
    }

    /**
     * The only order action here that declares ResultBean as its data.
     */
    public static void confirmDelivery(Context context, String orderId, Map params, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/" + orderId + "/confirmdelivery", Const.header(), params, null, new TypeToken<ApiResult<ResultBean>>() {
        }.getType(), callback);
    }

    /**
     * Differs from cloneOrder only in the "/dropshiporder/" path prefix.
     */
    public static void cloneDropShipOrder(Context context, String orderId, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/dropshiporder/" + orderId + "/clone", Const.header(), null, null, new TypeToken<ApiResult>() {
        }.getType(), callback);
    }

    /**
     * A GET without dialog; the split orders are declared as OpenOrderDetailBean, not
     * OrderListBean.
     */
    public static void getSplitOrderList(Context context, String id, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/order/" + id + "/splittedorders", Const.header(), null, null, new TypeToken<ApiResult<List<OpenOrderDetailBean>>>() {
        }.getType(), callback);
    }


    /**
     * 预览确认支付
     *
     * @param context
     * @param orderId
     * @param map
     * @param callback
     */
    public static void confirmPayOrder(Context context, String orderId, Map map, final ApiCallback callback) {
        // Uses the v2 order path and declares ConfirmPayBean; no dialog is shown.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v2/order/" + orderId + "/confirmpay", Const.header(), map, null, new TypeToken<ApiResult<ConfirmPayBean>>() {
        }.getType(), callback);
    }

    /**
     * Previews the effect of the chosen coupons, which are passed in map, and declares
     * ConfirmOrderPayBean.
     */
    public static void selectedCouponsPreview(Context context, String orderId, Map map, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v2/order/" + orderId + "/selectedcouponspreview", Const.header(), map, null, new TypeToken<ApiResult<ConfirmOrderPayBean>>() {
        }.getType(), callback);
    }

    /**
     * The parameter order differs from its neighbours: the map comes before the order id oid, so
     * callers must not swap them.
     */
    public static void couponsSel(Context context, Map map, String oid, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v2/order/" + oid + "/selectedcoupons", Const.header(), map, null, new TypeToken<ApiResult<List<CouponListBean>>>() {
        }.getType(), callback);
    }


    /**
     * A parameterless GET returning TransactionfeeBean inside ApiResult.
     */
    public static void transactionFeeIcbc(Context context, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/transactionfee/icbc", Const.header(), null, null, new TypeToken<ApiResult<TransactionfeeBean>>() {
        }.getType(), callback);
    }

    /**
     * The client's delivery addresses are declared as a list of AddressBean wrapped in ApiResult.
     */
    public static void getAddress(Context context, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/client/address", Const.header(), null, null, new TypeToken<ApiResult<List<AddressBean>>>() {
        }.getType(), callback);
    }

    /**
     * 我的、申请开专票、开票记录列表
     */
    public static void getInvoiceOrders(Context context, Map hashMap, final ApiCallback callback) {
        // The invoice endpoints from here on declare their bean directly, without an ApiResult
        // wrapper, unlike most order endpoints above.
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/invoiceorders", Const.header(), hashMap, null, new TypeToken<InvoiceOrderList>() {
        }.getType(), callback);
    }

    /**
     * Posts the filter map and declares InvoiceOaprocessesBean directly; no dialog is shown.
     */
    public static void getInvoiceOaprocesses(Context context, Map hashMap, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/invoiceoaprocesses", Const.header(), hashMap, null, new TypeToken<InvoiceOaprocessesBean>() {
        }.getType(), callback);
    }

    /**
     * 开票信息
     */
    public static void getInvoiceInfo(Context context, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // A GET that also declares InvoiceOrderBean directly.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/client/invoiceinfo", Const.header(), null, null, new TypeToken<InvoiceOrderBean>() {
        }.getType(), callback);
    }

    /**
     * 开票列表详情
     */
    public static void getInvoiceOaprocess(Context context, String id, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The process id is put into the path; the result uses the same InvoiceOrderBean type as
        // getInvoiceInfo.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/invoiceoaprocess/" + id, Const.header(), null, null, new TypeToken<InvoiceOrderBean>() {
        }.getType(), callback);
    }

    /**
     * 创建专票
     */
    public static void createInvoiceOaprocess(Context context, Map hashMap, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Creation uses PUT, not POST, and the response is declared as a plain String.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut, "/invoiceoaprocess/create", Const.header(), hashMap, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * 创建专票，获取可开票的订单列表
     */
    public static void getInvoiceOaprocessInvoiceorders(Context context, String id, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The id-scoped list is declared as an ArrayList of InvoiceOrderBean with no wrapper.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/invoiceoaprocess/" + id + "/invoiceorders", Const.header(), null, null, new TypeToken<ArrayList<InvoiceOrderBean>>() {
        }.getType(), callback);
    }

    /**
     * 选择发票配送地址
     *
     * @param context
     * @param callback
     */
    public static void getInvoiceAddressList(Context context, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Uses ArrayList of AddressBean without a wrapper, unlike getAddress, which wraps the same
        // bean list in ApiResult.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/invoiceaddresses", Const.header(), null, null, new TypeToken<ArrayList<AddressBean>>() {
        }.getType(), callback);
    }

    /**
     * 创建发票地址
     *
     * @param context
     * @param map
     * @param callback
     */
    public static void createInvoiceAddress(Context context, Map map, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The same "/invoiceaddresses" path as the list call, but with PUT and a String result, so
        // the verb alone decides between listing and creating.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut, "/invoiceaddresses", Const.header(), map, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    public static void editInvoiceAddress(Context context, String id, Map map, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Edits use PATCH with the address id in the path, and the changed fields go in map.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch, "/invoiceaddress/" + id, Const.header(), map, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * 发票默认地址设置
     *
     * @param context
     * @param map
     * @param callback
     */
    public static void defaultInvoiceAddress(Context context, Map map, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // A POST whose map must name the address to mark as default, since the path carries no id.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/invoiceaddress/isDefaultUpdate", Const.header(), map, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * 获取地址表
     */
    public static void getAddressDisrictsList(Context context, final ApiCallback callback) {
        // The district table is fetched without a dialog and declared as an ArrayList of
        // DistrictBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/districts", Const.header(), null, null, new TypeToken<ArrayList<DistrictBean>>() {
        }.getType(), callback);
    }
    /**
     * 计算优惠抵扣金额
     */
    public static void calculateCouponPrice(Context context,Map map, final ApiCallback callback) {
        LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Declares CouponCalculateListBean inside ApiResult; discountconfirm declares the same
        // bean without the wrapper.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/order/calculatingDiscountAmount",
                Const.header(),map, null, new TypeToken<ApiResult<CouponCalculateListBean>>() {
                }.getType(), callback);
    }



    /**
     * 领用检测（是否可领取优惠券，判断是否为传导SKU以及传导优惠券数量）
     *
     * @param context
     * @param hashMap
     * @param callback
     */
    public static void skuWithTradeInCoupons(Context context, Map hashMap, final ApiCallback callback) {
        // A "/javaapi" path whose result SkuWithTradeInCouponsBean is declared directly, with no
        // ApiResult wrapper.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/javaapi/coupons/currentPage/skuWithTradeInCoupons", Const.header(), hashMap, null, new TypeToken<SkuWithTradeInCouponsBean>() {
        }.getType(), callback);
    }

    /**
     * 根据创建订单 返回可减免金额
     *
     * @param context
     * @param hashMap
     * @param callback
     */
    public static void discountconfirm(Context context, Map hashMap, final ApiCallback callback) {
        // Also under "/javaapi", and unwrapped, unlike calculateCouponPrice, which wraps the same
        // bean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/javaapi/order/discount/confirm", Const.header(), hashMap, null, new TypeToken<CouponCalculateListBean>() {
        }.getType(), callback);
    }


    /**
     * Differs from postConfirmZeroPay only by letter case. This one takes a single oid, uses the
     * v2 per-order path, and declares Void.
     */
    public static void postConfirmzeropay(Context context, String oid, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/v2/order/" + oid + "/confirmzeropay", Const.header(), null, null, new TypeToken<Void>() {
        }.getType(), callback);
    }

    public static void postConfirmZeroPay(Context context, Map hashMap, final ApiCallback callback) {
        // The batch form: the parameters go in hashMap, the path is "/orders/zeropayment", and the
        // result is an untyped Map inside ApiResult.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/orders/zeropayment", Const.header(), hashMap, null, new TypeToken<ApiResult<Map>>() {
        }.getType(), callback);
    }


    public static void getrecipientinformation(Context context, int uid, final ApiCallback callback) {
        // The int uid is concatenated into the path, so 7 gives
        // "/javaapi/organization/7/getrecipientinformation"; the bean is declared without a
        // wrapper.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/javaapi/organization/" + uid + "/getrecipientinformation", Const.header(),null,null, new TypeToken<RecipientinformationBean>() {
        }.getType(), callback);
    }

    public static void getOrdersMyStatistics(Context context, final ApiCallback callback) {
        // A parameterless GET; the statistics are declared as OrdersMyStatisticsBean inside
        // ApiResult.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/orders/mystatistics", Const.header(),null,null, new TypeToken<ApiResult<OrdersMyStatisticsBean>>() {
        }.getType(), callback);
    }


}
