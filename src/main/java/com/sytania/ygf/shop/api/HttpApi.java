/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation at
 * runtime, turns each method's annotations into a request, and returns an RxJava Observable that
 * carries the decoded response. Most calls take a header map built by the caller. The /jph/app
 * calls take a single X-QF-SIGN value instead, and a few calls (login, sendCode, forgotPsw,
 * openScreen, game, getVersionCode) send no caller headers at all. Responses come in three shapes:
 * most are wrapped in ApiResult, several /javaapi, repair and ad calls decode straight into a bean
 * or Map, and payment, upload and some repair and invoice calls hand back the raw body as a
 * String.
 */
package com.sytania.ygf.shop.api;

import com.sytania.ygf.shop.bean.ActivityDetailesGoodsBean;
import com.sytania.ygf.shop.bean.ActivityDetailesNewBean;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.ConfirmPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.DiscountCenterBean;
import com.sytania.ygf.shop.bean.DiscountCenterCouponsBean;
import com.sytania.ygf.shop.bean.GameShakeBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.HistoryFeedbackBean;
import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.sytania.ygf.shop.bean.InventoryDoneDetailBean;
import com.sytania.ygf.shop.bean.InventoryListBean;
import com.sytania.ygf.shop.bean.InventoyCategoriesBean;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OpenScreenBean;
import com.sytania.ygf.shop.bean.OrderBean;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.ProductDetailListBean;
import com.sytania.ygf.shop.bean.QueryVersionBean;
import com.sytania.ygf.shop.bean.RankingPointsRecordsBean;
import com.sytania.ygf.shop.bean.ReceiptBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.bean.RepairGoodBean;
import com.sytania.ygf.shop.bean.RepairOrderBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.bean.SplashImageBean;
import com.sytania.ygf.shop.bean.TransactionfeeBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.FudouChangeBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.GrowthValueChangeBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityCenterItemBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.sytania.ygf.shop.ui.welfare.bean.QuestionNairesBean;
import com.sytania.ygf.shop.ui.welfare.bean.SignInDayBean;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Declarations only, with no shared state. Method names are not unique: orderList is overloaded,
 * and Java picks the version from the argument types. Passing a String sign selects the POST to
 * /jph/app/orderList, and passing a header map selects the GET to /v1/orders.
 */
public interface HttpApi {

    /**
     * Each entry of the header map becomes one request header. Retrofit rejects a null map, or a
     * null key or value inside it, before anything is sent.
     */
    @GET("/enterpriseconfig")
    Observable<ApiResult<ConfigBean>> getConfig(@HeaderMap Map<String, String> map);

    @GET("/public/debug/switch")
    Observable<ApiResult<DebugSwitchBean>> getDebugSwitch(@HeaderMap Map<String, String> map);

    /**
     * Unlike its neighbours, this call sends its map as query parameters and takes no header map,
     * so each entry is appended to the URL as key=value.
     */
    @GET("/public/app/versioncode")
    Observable<ApiResult<VersionCodeBean>> getVersionCode(@QueryMap Map<String, String> map);

    /**
     * The data list is typed with BannerUtil.DataBean from the view library, so the server's
     * fields must match that class rather than an app bean.
     */
    @GET("/specialoffers")
    Observable<ApiResult<List<BannerUtil.DataBean>>> getBannerList(@HeaderMap Map<String, String> map);

    /**
     * The body comes back as a plain String rather than an ApiResult, so the caller parses it. The
     * url value is used as the request URL, resolved against the base URL as given.
     */
    @GET
    Observable<String> getWebData(@HeaderMap Map<String, String> map, @Url String url);

    /**
     * activityId fills the {activityId} segment and is URL-encoded, so a value of 12/3 is sent as
     * 12%2F3 and stays a single segment.
     */
    @GET(" /specialoffer/{activityId}/skus")
    Observable<ApiResult<List<ActivityDetailesGoodsBean>>> getActivityDetailList(@HeaderMap Map<String, String> map, @Path("activityId") String activityId, @QueryMap Map<String, String> params);

    @GET("/categories")
    Observable<ApiResult<List<CategoryListBean>>> getCategoriesList(@HeaderMap Map<String, String> map);

    /**
     * Hits the same endpoint as getCategoriesList and adds only the query map, so an empty map
     * produces the identical request.
     */
    @GET("/categories")
    Observable<ApiResult<List<CategoryListBean>>> getCategoriesList2(@HeaderMap Map<String, String> map, @QueryMap Map<String, String> params);

    @GET(" v1/category/{categoryId}/skus")
    Observable<ApiResult<List<RecommendGoodsBean>>> getCategoryDetailList(@HeaderMap Map<String, String> map, @Path("categoryId") String categoryId, @QueryMap Map<String, String> params);

    /**
     * Query entries such as paging values are whatever the caller puts in the map; nothing is
     * added here.
     */
    @GET("/v1/feedbacks")
    Observable<ApiResult<List<HistoryFeedbackBean>>> getFeedbacks(@HeaderMap Map<String, String> map, @QueryMap Map<String, String> params);

    @GET("/sku/{goodsId}")
    Observable<ApiResult<GoodsDetailBean>> getGoodsDetail(@HeaderMap Map<String, String> header, @Path("goodsId") String goodsId);

    @GET("/v1/skus/recommended")
    Observable<ApiResult<List<GoodsBean>>> getRecommendList(@HeaderMap Map<String, String> map, @QueryMap Map<String, String> params);

    @GET("/v1/skus")
    Observable<ApiResult<List<RecommendGoodsBean>>> getSearchGoodsResultList(@HeaderMap Map<String, String> map, @QueryMap Map<String, String> params);

    @PUT("/feedback")
    Observable<ApiResult<Void>> commitFeedback(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Sends no header map; the request body is passed through exactly as the caller built it.
     */
    @POST("/login")
    Observable<ApiResult<LoginBean>> login(@Body RequestBody body);

    @GET("/client/address")
    Observable<ApiResult<AddressBean>> getAddress(@HeaderMap Map<String, String> headers);

    @GET("/discountcenter/statistics")
    Observable<ApiResult<DiscountCenterBean>> discountcenter(@HeaderMap Map<String, String> headers);

    @GET("/cart/items/statistics")
    Observable<ApiResult<ShoppingCarCountBean>> getShoppingCarCount(@HeaderMap Map<String, String> headers);

    @PUT("/cart/items")
    Observable<ApiResult<Void>> addShoppingCar(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @GET("/cart/items")
    Observable<ApiResult<ShoppingCarListBean>> getShoppingCarList(@HeaderMap Map<String, String> headers);

    @DELETE("/cart/item/{itemId}")
    Observable<ApiResult<Void>> deleteShoppingCarGood(@HeaderMap Map<String, String> headers, @Path("itemId") String id);

    /**
     * POSTs a body to the batch endpoint instead of naming one item in the path the way
     * deleteShoppingCarGood does.
     */
    @POST("/cart/items/bacthdel")
    Observable<ApiResult<Void>> deleteShoppingCarGoods(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Uses the same path as deleteShoppingCarGood, but PATCH with a body, so the verb alone
     * separates changing an item from removing it.
     */
    @PATCH("/cart/item/{itemId}")
    Observable<ApiResult<Void>> updateShoppingCarCount(@HeaderMap Map<String, String> headers, @Path("itemId") String path, @Body RequestBody body);

    @POST("/cartitems/coupon/selection")
    Observable<ApiResult<List<CouponListBean>>> couponList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("/v2/order/{orderId}/selectedcouponspreview")
    Observable<ApiResult<ConfirmOrderPayBean>> selectedCouponsPreview(@HeaderMap Map<String, String> headers, @Body RequestBody body, @Path("orderId") String orderId);

    /**
     * Sent without headers and decoded into ResultBean inside ApiResult.
     */
    @POST("/verificationcode/send")
    Observable<ApiResult<ResultBean>> sendCode(@Body RequestBody body);

    @POST("/mobile/bind")
    Observable<ApiResult<Void>> bindingPhone(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("/mobile/update")
    Observable<ApiResult<Void>> updatePhone(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Shares ConfirmOrderBean with putCalculate, so both responses fill the same fields.
     */
    @POST("/cart/settle")
    Observable<ApiResult<ConfirmOrderBean>> getConfirmOrder(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("/counpans/calculate")
    Observable<ApiResult<ConfirmOrderBean>> putCalculate(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @PUT("/orders")
    Observable<ApiResult<OrderBean>> placeOrder(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * payType is joined to the literal text in the same segment. For example, orderId 5,
     * dropshiporderId 9 and payType icbc give /order/5/dropshiporder/9/payviaicbc. The body
     * returns as a raw String.
     */
    @GET("/order/{orderId}/dropshiporder/{dropshiporderId}/payvia{payType}")
    Observable<String> payWebV1(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Path("dropshiporderId") String dropshiporderId, @Path("payType") String payType);

    /**
     * The ids and pay type are written into the path, so this call takes only headers and always
     * requests the same order.
     */
    @GET("/order/210/dropshiporder/144/payviaicbc")
    Observable<String> payWebviewData(@HeaderMap Map<String, String> headers);

    @Multipart
    @POST("/oss/upload")
    Observable<String> upload(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

    /**
     * The POST counterpart of payWebV1: the order is addressed by orderId and payType alone, and
     * the extra data goes in the body.
     */
    @POST("/v2/order/{orderId}/payvia{payType}")
    Observable<String> payWebV2(@HeaderMap Map<String, String> headers, @Body RequestBody body, @Path("orderId") String orderId, @Path("payType") String payType);

    @GET("/v1/orders")
    Observable<ApiResult<List<OrderListBean>>> orderList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    @GET("/order/{orderId}/items")
    Observable<ApiResult<OrderDetailBean>> orderDetail(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId);

    @GET("/order/{orderId}/splittedorders")
    Observable<ApiResult<List<OpenOrderDetailBean>>> openOrderDetail(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId);


    /**
     * This group sends one X-QF-SIGN header computed by the caller instead of a header map. A null
     * sign makes Retrofit leave the header out.
     */
    @POST("/jph/app/queryVersion")
    Observable<ApiResult<QueryVersionBean>> queryVersion(@Header("X-QF-SIGN") String sign, @Body RequestBody body);

    @POST("/jph/app/orderList")
    Observable<ApiResult<List<ProductDetailListBean>>> orderList(@Header("X-QF-SIGN") String sign, @Body RequestBody body);

    @POST("/jph/app/searchByDateList")
    Observable<ApiResult<List<ProductDetailListBean>>> searchByDateList(@Header("X-QF-SIGN") String sign, @Body RequestBody body);

    @POST("/jph/app/productDateList")
    Observable<ApiResult<List<ProductDetailListBean>>> productDateList(@Header("X-QF-SIGN") String sign, @Body RequestBody body);

    /**
     * The data field decodes as a plain String rather than a bean.
     */
    @POST("/jph/app/checkOrder")
    Observable<ApiResult<String>> checkOrder(@Header("X-QF-SIGN") String sign, @Body RequestBody body);

    @POST("/jph/app/completeOrder")
    Observable<ApiResult<OrderDetailBean>> completeOrder(@Header("X-QF-SIGN") String sign, @Body RequestBody body);

    /**
     * Decodes into the same OrderDetailBean as completeOrder; only the endpoint differs.
     */
    @POST("/jph/app/completeOrderV2")
    Observable<ApiResult<OrderDetailBean>> completeOrderV2(@Header("X-QF-SIGN") String sign, @Body RequestBody body);

    /**
     * Sends no headers and no body. Retrofit still issues the POST, with an empty request body.
     */
    @POST("/fake/register")
    Observable<ApiResult<GameShakeBean>> game();

    /**
     * The inner lists are untyped, so callers must cast each element to whatever the converter
     * produced.
     */
    @GET("/myequalizer")
    Observable<ApiResult<List<List>>> myEqualiizer(@HeaderMap Map<String, String> headers);

    @GET("/repair/categories")
    Observable<ApiResult<List<CategoryListBean>>> getRepairCategoriesList(@HeaderMap Map<String, String> map);

    /**
     * The query map holds Objects. Retrofit turns each value into text with toString, so an
     * Integer 2 is sent as 2.
     */
    @GET("/repair/category/{categoryId}/skus")
    Observable<ApiResult<List<RepairGoodBean>>> getRepairGoodsList(@HeaderMap Map<String, String> map, @Path("categoryId") String categoryId, @QueryMap Map<String, Object> params);

    @GET("/repair/skus/search")
    Observable<ApiResult<List<RepairGoodBean>>> getRepairGoodsListSearch(@HeaderMap Map<String, String> map, @QueryMap Map<String, Object> params);

    @POST("/repair/applicationforms/search")
    Observable<ApiResult<List<RepairOrderBean>>> getRepairOrders(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Decodes straight into RepairOrderBean with no ApiResult wrapper, unlike getRepairOrders, so
     * status fields come from the bean itself.
     */
    @GET("/repair/applicationform/{orderId}")
    Observable<RepairOrderBean> getRepairOrderDetail(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId);

    /**
     * The response lands in an untyped Map, and callers read its keys directly.
     */
    @POST("/repair/applicationforms/batchcreate")
    Observable<Map> addRepairOrders(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * orderId picks the form to copy, and the body carries the caller's data for the new request.
     */
    @POST("/repair/applicationform/{orderId}/clone")
    Observable<Map> addRepairOrdersAgain(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Body RequestBody body);

    @POST("/repair/applicationform/{orderId}/remark")
    Observable<String> addRepairOrdersRemark(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Body RequestBody body);

    /**
     * Takes no body, so Retrofit sends an empty one; the reply returns as a raw String.
     */
    @POST("/repair/applicationform/{orderId}/solve")
    Observable<String> addRepairOrdersSolve(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId);

    /**
     * The /javaapi calls decode directly into their beans with no ApiResult wrapper, so any
     * envelope fields must be declared on those beans.
     */
    @GET("/javaapi/clients/milestones")
    Observable<AchievementListBean> getClientMilestones(@HeaderMap Map<String, String> headers);

    @POST("/order/{id}/clone")
    Observable<ApiResult<ResultBean>> againOrder(@HeaderMap Map<String, String> headers, @Path("id") String id);

    /**
     * The Map body is serialized by whichever converter the Retrofit instance uses, not passed
     * through like a RequestBody.
     */
    @POST("/javaapi/clients/searchgrowthvaluechangerecords")
    Observable<GrowthValueChangeBean> getSearchgrowthvaluechangerecords(@HeaderMap Map<String, String> headers, @Body Map<String, Integer> map);

    @GET("/javaapi/completeinformations")
    Observable<CompleteInformationsBean> getCompleteinformations(@HeaderMap Map<String, String> headers);

    @GET("/javaapi/signinluckybeanrecords")
    Observable<SignInDayBean> getSigninluckybeanrecords(@HeaderMap Map<String, String> headers);

    @GET("/javaapi/clients/lastobtainmilestone")
    Observable<DialogAchievementBean> getLastobtainmilestone(@HeaderMap Map<String, String> headers);

    /**
     * Unlike forgotPsw below, this call sends the caller's headers.
     */
    @POST("/password/renew")
    Observable<ApiResult<Void>> changePsw(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("/password/forget")
    Observable<ApiResult<Void>> forgotPsw(@Body RequestBody body);

    @GET("/javaapi/mine/details")
    Observable<MineDetailsBean> getMineDetails(@HeaderMap Map<String, String> headers);

    /**
     * Both the search criteria and the result envelope are in the caller's map and the returned
     * bean; nothing is fixed here.
     */
    @POST("/javaapi/ordershippingaddresses/search")
    Observable<OrdershippingaddressesBean> getOrdershippingaddresses(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    @POST("/javaapi/exchangeskus/search")
    Observable<ExchangeSkuBean> getExchangeskus(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * Sent without headers; decoded directly into OpenScreenBean.
     */
    @POST("/clientads/search")
    Observable<OpenScreenBean> openScreen(@Body RequestBody body);

    @POST("/javaapi/clients/luckybeanchangerecords")
    Observable<FudouChangeBean> mineBeedData(@HeaderMap Map<String, String> headers, @Body Map<String, Integer> map);

    @GET("/transactionfee/icbc")
    Observable<ApiResult<TransactionfeeBean>> getTransactionfee(@HeaderMap Map<String, String> headers);

    @GET("/appad")
    Observable<ApiResult<List<SplashImageBean>>> getSplashImages(@HeaderMap Map<String, String> headers);

    @GET("/membership")
    Observable<ApiResult<MemberShipBean>> membership(@HeaderMap Map<String, String> headers);

    @GET("/discountcenter/coupons")
    Observable<ApiResult<List<DiscountCenterCouponsBean>>> getDiscountCenterCoupons(@HeaderMap Map<String, String> headers);

    @POST("/campaign/{id}/coupon/exchange")
    Observable<ApiResult<CashCouponBean>> cashCoupon(@HeaderMap Map<String, String> headers, @Path("id") String couponId);

    @GET("/exchangeablecoupons")
    Observable<ApiResult<List<CouponListBean>>> fuBeedCouponList(@HeaderMap Map<String, String> headers);

    @POST("/order/{id}/cancel")
    Observable<ApiResult<ResultBean>> cancelOrder(@HeaderMap Map<String, String> headers, @Path("id") String id, @Body RequestBody body);

    /**
     * Same endpoint and body type as batchcreateCallBackErr. Only the decoded data differs: a list
     * of Integers here.
     */
    @POST("/V2/orders/batchcreate")
    Observable<ApiResult<List<Integer>>> batchcreate(@HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);

    /**
     * Posts the same request as batchcreate but declares the data as Void, so whatever data comes
     * back is not decoded into a value.
     */
    @POST("/V2/orders/batchcreate")
    Observable<ApiResult<Void>> batchcreateCallBackErr(@HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);

    @POST("/javaapi/activity/list")
    Observable<ActivityCenterItemBean> postActivityCenterItem(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    @GET(" /specialoffer/{activityId}/details")
    Observable<ApiResult<ActivityDetailesNewBean>> getActivityDetail(@HeaderMap Map<String, String> headers, @Path("activityId") String activityId);

    @GET("/order/{id}/taxinvoice")
    Observable<ApiResult<ReceiptBean>> getTaxInvoice(@HeaderMap Map<String, String> headers, @Path("id") String id);

    @POST("/order/{id}/confirmdelivery")
    Observable<ApiResult<ResultBean>> putreceive(@HeaderMap Map<String, String> headers, @Path("id") String id, @Body RequestBody body);

    /**
     * Having no leading slash, this path resolves relative to the base URL's path. With a base
     * path of /api/, it becomes /api/v1/rankingpointrecords, while slash-led paths such as
     * /v1/orders drop /api/.
     */
    @GET("v1/rankingpointrecords")
    Observable<ApiResult<List<RankingPointsRecordsBean>>> rankingPointsRecords(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    @GET("/inventorychecking/sheets")
    Observable<ApiResult<List<InventoryListBean>>> getInventoryList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    @GET("/inventorychecking/sheet/{inventoryId}/categories")
    Observable<ApiResult<List<InventoyCategoriesBean>>> getInventoyCategories(@HeaderMap Map<String, String> headers, @Path("inventoryId") String inventoryId);

    /**
     * Adds query entries from the map to the sheet's details path; inventoryId is encoded like any
     * path value.
     */
    @GET("/inventorychecking/sheet/{inventoryId}/details")
    Observable<ApiResult<List<InventoryDetailListBean>>> getInventoryDetailList(@HeaderMap Map<String, String> headers, @Path("inventoryId") String inventoryId, @QueryMap Map<String, String> map);

    /**
     * Shares the details path with uploadInventory, but POSTs to the /save sub-path, whereas
     * uploadInventory PATCHes the details path itself.
     */
    @POST("/inventorychecking/sheet/{inventoryId}/details/save")
    Observable<ApiResult<Void>> saveInventory(@HeaderMap Map<String, String> headers, @Path("inventoryId") String inventoryId, @Body RequestBody body);

    @PATCH("/inventorychecking/sheet/{inventoryId}/details")
    Observable<ApiResult<Void>> uploadInventory(@HeaderMap Map<String, String> headers, @Path("inventoryId") String path, @Body RequestBody body);

    /**
     * Same shape as putreceive: order id in the path, a caller-built body, and ResultBean inside
     * ApiResult.
     */
    @POST("/order/{id}/confirmagentdelivery")
    Observable<ApiResult<ResultBean>> confirmAgentelivery(@HeaderMap Map<String, String> headers, @Path("id") String id, @Body RequestBody body);

    @GET("/inventorychecking/sheet/{inventoryId}")
    Observable<ApiResult<InventoryDoneDetailBean>> getInventoyDoneDetail(@HeaderMap Map<String, String> headers, @Path("inventoryId") String inventoryId);

    @GET("/franchisefee")
    Observable<ApiResult<MainAlertBean>> getIsAlert(@HeaderMap Map<String, String> headers);

    /**
     * The v2 settle endpoint decodes into NewConfirmOrderBean rather than the ConfirmOrderBean
     * used by getConfirmOrder.
     */
    @POST("/v2/cart/settle")
    Observable<ApiResult<NewConfirmOrderBean>> getNewConfirmOrder(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("/v2/order/{orderId}/confirmpay")
    Observable<ApiResult<ConfirmPayBean>> confirmPay(@HeaderMap Map<String, String> headers, @Body RequestBody body, @Path("orderId") String orderId);

    @POST("/order/{id}/applytaxinvoice")
    Observable<ApiResult<Void>> applyTaxInvoice(@HeaderMap Map<String, String> headers, @Path("id") String id, @Body RequestBody body);

    /**
     * Unlike applyTaxInvoice, which ignores the data, this call returns the raw body as a String.
     */
    @POST("/order/{id}/resendtaxinvoice")
    Observable<String> resendTaxInvoice(@HeaderMap Map<String, String> headers, @Path("id") String id, @Body RequestBody body);

    /**
     * The int id is turned into text for the path, so 7 gives /javaapi/activity/7/detail. The POST
     * carries an empty body.
     */
    @POST("/javaapi/activity/{activityId}/detail")
    Observable<ActivityDetailBean> getNewActivityDetail(@HeaderMap Map<String, String> headers, @Path("activityId") int activityId);

    /**
     * Sends both a converter-serialized map body and an int path id.
     */
    @POST("/javaapi/activity/{activityId}/questionnaires")
    Observable<QuestionNairesBean> getQuestionnaires(@HeaderMap Map<String, String> headers, @Body Map<String,Object> map,@Path("activityId") int activityId);

    @POST("/dropshiporder/{id}/clone")
    Observable<ApiResult<ResultBean>> cloneOrder(@HeaderMap Map<String, String> headers, @Path("id") String id);

    /**
     * The data decodes into the nested CategoryListBean.SubCategoriesBean items, not into
     * CategoryListBean as getRepairCategoriesList does.
     */
    @GET("/repair/purchasedcategories")
    Observable<ApiResult<List<CategoryListBean.SubCategoriesBean>>> getRepairPurchasedCategoriesList(@HeaderMap Map<String, String> map);
}
