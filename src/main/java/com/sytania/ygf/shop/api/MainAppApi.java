/*
 * Wraps the shop's backend endpoints as static methods that each issue one HTTP request through
 * the inherited baseRequest. A caller supplies a Context, an optional parameter map and an
 * ApiCallback. The method then picks the request type, builds the path (sometimes by adding an
 * id), adds Const.header(), and passes a Gson type token that gives the response shape. Many
 * methods first raise LoadingDialog.showDialogForLoading so the wait is covered on screen. The
 * class keeps no state of its own; only msgCntrCnt reads shared state, the current user id from
 * the UserManager singleton. Paths under /javaapi mostly use bare bean types, while the rest wrap
 * their result in ApiResult.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.ActivityDetailesGoodsBean;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.BalanceFlowBean;
import com.sytania.ygf.shop.bean.CartPreviewCouponsBean;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.CertBean;
import com.sytania.ygf.shop.bean.ContactUsBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.DiscountCenterBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.HelpCntrBean;
import com.sytania.ygf.shop.bean.HistoryFeedbackBean;
import com.sytania.ygf.shop.bean.InventorySettingBean;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.MineBeedBean;
import com.sytania.ygf.shop.bean.MsgCntrListBean;
import com.sytania.ygf.shop.bean.NewGoodsInfoListBean;
import com.sytania.ygf.shop.bean.NoticeTodoBean;
import com.sytania.ygf.shop.bean.RankingPointsRecordsBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.bean.RemainderBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.ui.data_cntr.bean.DataCntrMainBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ClientoutseapayerQueryBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ExtraDatasBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.FreightQueryBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.PayerParticularsBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.SearchallextradatasBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.ClientactivitypopupBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsSearchBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.mine_v2.bean.DataDownloadBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.FeedbackDetailBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.FeedbackTypesListBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.FeedbacksListBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.FudouChangeBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.GrowthValueChangeBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyForceRecordsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyMonthsRecordsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNCommitResBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNoBDaysResBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNoBuDCancelBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SkuWithCouponsBean;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.ui.order_goods.bean.BeannerSearchsortBean;
import com.sytania.ygf.shop.ui.order_goods.bean.CouponsCanUseBean;
import com.sytania.ygf.shop.ui.order_goods.bean.MatchingGoodsBean;
import com.sytania.ygf.shop.ui.order_status.bean.OrderDetailsInquiryBean;
import com.sytania.ygf.shop.ui.wait_tobe_done.bean.RecordCommissionReportBean;
import com.sytania.ygf.shop.ui.wait_tobe_done.bean.ShortcutBeabListBean;
import com.sytania.ygf.shop.ui.wait_tobe_done.bean.ShortcutBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityCenterItemBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivitySignUpBean;
import com.sytania.ygf.shop.ui.welfare.bean.AddressBean;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeskuCheckBean;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeskuParticularsBean;
import com.sytania.ygf.shop.ui.welfare.bean.GrantedreceiveBean;
import com.sytania.ygf.shop.ui.welfare.bean.LotteryrecordsSearchBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrderCreateResponseBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.sytania.ygf.shop.ui.welfare.bean.PutCompleteinformationsBean;
import com.sytania.ygf.shop.ui.welfare.bean.QuestionNairesBean;
import com.sytania.ygf.shop.ui.welfare.bean.SignInDayBean;
import com.sytania.ygf.shop.ui.welfare.bean.UnreceiveBean;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static request methods and no fields, so it is never meant to be instantiated. Its
 * base class ClientAppApi supplies baseRequest, and the argument after the params map is null in
 * all the calls here. When adding an endpoint, copy a neighbour with the same wrapping style:
 * ApiResult-wrapped types for the older paths and bare bean types for /javaapi paths, so callers
 * get the shape they expect.
 */
public class MainAppApi extends ClientAppApi {

    /**
     * 获取商城商品分类 首页左边分类词条
     *
     * @param context
     * @param params
     * @param recommend 是否获取推荐分类
     * @param callback
     */
    public static void getCategories(Context context, Map params,boolean recommend, ApiCallback callback) {
        // The recommend flag only changes the path. With true the request goes to
        // "/recommend/categories"; with false it goes to "/categories". Both return the same list
        // of CategoryListBean. The anonymous TypeToken subclass keeps the full generic type
        // ApiResult<List<CategoryListBean>> at runtime, which a plain List.class could not
        // express.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                recommend?"/recommend/categories": "/categories",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<List<CategoryListBean>>>() {
                }.getType(), callback);
    }
    /**
     * Shorter overload for callers that never want the recommended set. It delegates with
     * recommend fixed to false, so it always targets "/categories".
     */
    public static void getCategories(Context context, Map params, ApiCallback callback) {
        getCategories(context,params,false,callback);
    }

    /**
     * 获取余额,待返货物数量
     * @param context
     * @param callback
     */
    public static void getBalance(Context context, ApiCallback callback) {
        // Sends no parameter map, so the request carries only the headers. The response type
        // RemainderBean is the same one getBalanceDetail uses, so one bean must hold both the
        // summary and the detailed view.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/balances/mybalance",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<ApiResult<RemainderBean>>() {
                }.getType(), callback);
    }

    /**
     * 根据选择的档口的id获取 token
     * @param context
     * @param params
     * @param callback
     */
    public static void switchClient(Context context, Map params, ApiCallback callback) {
        // Shows the loading dialog before the POST starts, so the switch is covered on screen
        // while it runs. The response is parsed as a LoginBean, so callers handle the result of a
        // stall switch the same way they handle a fresh login, including the token it carries.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/stall/switch",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<LoginBean>>() {
                }.getType(), callback);
    }

    /**
     * 获取余额,待返货物数量 余额详情
     * @param context
     * @param callback
     */
    public static void getBalanceDetail(Context context, Map params,ApiCallback callback) {
        // Uses the same RemainderBean type as getBalance but a different path. Unlike getBalance,
        // it forwards the caller's params and raises the loading dialog first.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/balance/details",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<RemainderBean>>() {
                }.getType(), callback);
    }

    public static void feedback(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Uses the PUT request type on "/feedback". The response is a single
        // FeedbacksListBean.FeedbacksDTO, the same element type that postFeedbacksList returns in
        // a list, so a new entry and a searched entry share one model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/feedback",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<FeedbacksListBean.FeedbacksDTO>>() {
                }.getType(), callback);
    }

    public static void getFeedback(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Reads the feedback history from the versioned "/v1/feedbacks" path. The result is a list
        // of HistoryFeedbackBean inside ApiResult, a different model from the FeedbacksDTO that
        // feedback and postFeedbacksList use.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/v1/feedbacks",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<List<HistoryFeedbackBean>>>() {
                }.getType(), callback);
    }


    public static void getNewGoodsInfoList(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The search is a POST with the caller's params. Its type token is the bare
        // NewGoodsInfoListBean rather than an ApiResult wrapper, so that bean itself has to model
        // the whole response body.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/newskuinformstions/search",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<NewGoodsInfoListBean>() {
                }.getType(), callback);
    }
    public static void submitNewGoodsInfo(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Submits to the same resource name that getNewGoodsInfoList searches, but uses PUT and no
        // "/search" suffix. TypeToken<Void> means no response body is parsed into a model, so
        // callers can only react to success or failure.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/newskuinformstions",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Void>() {
                }.getType(), callback);
    }



    /**
     * 获取折扣返券详情(我的,用于折扣返券入口)
     * @param context
     * @param callback
     */
    public static void getDiscountCenter(Context context,ApiCallback callback) {
        // Fetches summary figures with no parameters and no loading dialog, so it can run quietly,
        // for example when a screen first loads. getDiscountCenterCoupons provides the list behind
        // these figures.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/discountcenter/statistics",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ApiResult<DiscountCenterBean>>() {
                }.getType(), callback);
    }

    /**
     * 获取折扣返券详情(我的,用于折扣返券入口)列表
     * @param context
     * @param callback
     */
    public static void getDiscountCenterCoupons(Context context,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Same "/discountcenter" prefix as getDiscountCenter, but this returns the coupon list as
        // a List of CouponListBean. It raises the loading dialog first because it runs when the
        // user asks for the list.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/discountcenter/coupons",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ApiResult<List<CouponListBean>>>() {
                }.getType(), callback);
    }


    /**
     * 获取积分记录
     * @param context
     * @param callback
     */
    public static void getPointsRecords(Context context,Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Uses the versioned "/v1/rankingpointrecords" path. The params map is passed to
        // baseRequest unchanged, so any paging or filter keys the caller puts in it reach the
        // request as they are.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/v1/rankingpointrecords",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<List<RankingPointsRecordsBean>>>() {
                }.getType(), callback);
    }

    /**
     * 获取返豆记录
     * @param context
     * @param callback
     */
    public static void getRewardPointsRecords(Context context,Map params,ApiCallback callback) {
        // Sibling of getPointsRecords with the same shape of request but a different record path
        // and element type, MineBeedBean. Unlike getPointsRecords it shows no loading dialog.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/v1/rewardpointrecords",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<List<MineBeedBean>>>() {
                }.getType(), callback);
    }


    /**
     * 获取主页广告列表
     * @param context
     * @param callback
     */
    public static void getBannerList(Context context, ApiCallback callback) {
        // Returns a list of BannerUtil.DataBean, the model from the BannerUtil library, so the
        // result can go straight to that banner helper with no conversion. getBanners is a
        // separate POST-based banner query with its own model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/specialoffers",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<ApiResult<List<BannerUtil.DataBean>>>() {
                }.getType(), callback);
    }


    /**
     * 获取商品推荐列表
     */
    public static void getRecommendList(Context context, Map params, ApiCallback callback) {
        // The result is nested three levels: ApiResult around ApiPageResult around
        // List<GoodsBean>. That is the same type as getSkus, so one paging adapter can serve both
        // the recommendation feed and search.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/recommend/skus",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<ApiPageResult<List<GoodsBean>>>>(){
                }.getType(), callback);
    }
    public static void addShopCart(Context context, Map params, ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Adds to the cart with the PUT request type on the singular "/cart" path. The result is
        // parsed as an Integer inside ApiResult, which the caller receives instead of a cart
        // model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/cart",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<Integer>>() {
                }.getType(), callback);
    }

    /**
     * 获取代理费提醒
     * @param context
     * @param callback
     */
    public static void getFranchiseFee(Context context, ApiCallback callback) {
        // Takes no parameters and no loading dialog; the response is parsed as MainAlertBean, the
        // model for the main-screen alert.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/franchisefee",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<ApiResult<MainAlertBean>>() {
                }.getType(), callback);
    }

    /**
     * 首页左边分类 列表
     * @param context
     * @param id 分类id
     * @param params
     * @param callback
     */
    public static void getCategoryGoodsList(Context context, String id, Map params, ApiCallback callback) {
        // The category id is joined into the path with plain string concatenation and no encoding.
        // The id must therefore be a single plain path segment. For example, id "12" gives
        // "v1/category/12/skus".
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "v1/category/"+id+"/skus",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<List<RecommendGoodsBean>>>() {
                }.getType(), callback);
    }

    /**
     * 根据 id 获取商品详情
     * @param id
     * @param callback
     */
    public static void getGoodsDetail(Context context, String id, ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Builds "/sku/" plus the id, so "305" becomes "/sku/305". The result is one GoodsBean,
        // the same element type the recommendation and search lists use, so a list item and its
        // detail page share one model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/sku/"+id,
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ApiResult<GoodsBean>>() {
                }.getType(), callback);
    }

    /**
     * 获取购物车 商品数量
     * @param context
     * @param callback
     */
    public static void getShoppingCarCount(Context context, ApiCallback callback) {
        // Gets cart statistics as a ShopCarStaBean with no parameters and no loading dialog. This
        // suits refreshing a badge count in the background after cart changes.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/carts/statistics",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ApiResult<ShopCarStaBean>>() {
                }.getType(), callback);
    }


    /**
     *获取i商品活动信息
     * @param context
     * @param callback
     */
    public static void getActivityDetail(Context context,String id, ApiCallback callback) {
        // Although the path names a special offer, the response is parsed as a CouponListBean, the
        // same type used for discount-center coupons. The id is joined into
        // "/specialoffer/<id>/details" without encoding.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/specialoffer/"+id+"/details",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ApiResult<CouponListBean>>() {
                }.getType(), callback);
    }


    /**
     * 获取活动商品列表
     */
    public static void getActivityGoods(Context context,String id, Map params,ApiCallback callback) {
        // Uses the same "/specialoffer/<id>" prefix as getActivityDetail, so the same id fetches
        // both the offer's details and its goods. Here the caller's params are also forwarded, and
        // the items come back as ActivityDetailesGoodsBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/specialoffer/"+id+"/skus",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<List<ActivityDetailesGoodsBean>>>() {
                }.getType(), callback);
    }

    /**
     * 获取商品搜索列表
     */
    public static void getSkus(Context context, Map params,ApiCallback callback) {
        // Search is a POST to "/skus" with the filter in params. The result has the same paged
        // GoodsBean type as getRecommendList.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/skus",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<ApiPageResult<List<GoodsBean>>>>() {
                }.getType(), callback);
    }


    public static void getBalanceFlow(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Pages the balance history through a POST search. The type is
        // ApiResult<ApiPageResult<List<BalanceFlowBean>>>, so the page wrapper sits between the
        // envelope and the rows.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/balances/flow/search",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<ApiPageResult<List<BalanceFlowBean>>>>() {
                }.getType(), callback);
    }

    /**
     * 获取购物车列表
     */
    public static void getShoppingCarList(Context context,ApiCallback callback) {
        // Reads the whole cart from the plural "/carts" path with no parameters. The items are
        // ShoppingCarCountBean, not ShoppingCarListBean, which only getCartBindItems uses.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/carts",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ApiResult<List<ShoppingCarCountBean>>>() {
                }.getType(), callback);
    }

    /**
     * 删除购物车商品
     */
    public static void deleteShoppingCarGoodsList(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The bulk variant hands the caller's map to the delete request unchanged. It must carry
        // the same keys as the map deleteShoppingCarGoods builds, an "ids" list, since both call
        // the same "/carts" path with the same request type.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqDel,
                "/carts",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<Boolean>>() {
                }.getType(), callback);
    }

    /**
     * 删除购物车单个商品
     */
    public static void deleteShoppingCarGoods(Context context, String id,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Wraps the single id in a one-element list under "ids" so one item can be deleted through
        // the bulk endpoint. For example, id "42" becomes {"ids": ["42"]}. The raw Map and List
        // types accept any object, so the compiler does not check the key or the value type.
        Map params=new HashMap<>();
        List list=new ArrayList();
        list.add(id);
        params.put("ids",list);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqDel,
                "/carts",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<Boolean>>() {
                }.getType(), callback);
    }

    /**
     * 修改购物车商品数量
     */
    public static void updateShoppingCarGoods(Context context, String id, Map params,ApiCallback callback) {
         // Changes a quantity through a POST to the singular "/cart/<id>" path. The id goes into
         // the path unencoded, and the new value is expected in params. The Boolean result only
         // reports the outcome and returns no updated cart.
         baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/cart/"+id,
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<Boolean>>() {
                }.getType(), callback);
    }

    /**
     * 修改购物车单品sku的捆绑商品数量
     */
    public static void updateShoppingCarPackageGoods(Context context, String id, Map params,ApiCallback callback) {
        // Targets "/cart/item/<id>/updatepackage", a deeper path than updateShoppingCarGoods that
        // addresses a cart item's bundled goods. ApiResult<Void> keeps the envelope but leaves no
        // payload model to read.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/cart/item/"+id+"/updatepackage",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<Void>>() {
                }.getType(), callback);
    }

    /**
     * 更多 - 联系我们
     * @param context
     * @param params
     * @param callback
     */
    public static void contacts(Context context, Map params, ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The list type is the concrete ArrayList, not List, so callers receive an ArrayList of
        // ContactUsBean.contactListBean from the nested model class.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/about/contacts",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<ArrayList<ContactUsBean.contactListBean>>>() {
                }.getType(), callback);
    }

    /**
     * 更多 - 帮助中心
     * @param context
     * @param params
     * @param callback
     */
    public static void helps(Context context, Map params, ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Same request shape as contacts, but it reads "/about/helps" into an ArrayList of
        // HelpCntrBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/about/helps",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<ArrayList<HelpCntrBean>>>() {
                }.getType(), callback);
    }

    /**
     * 我的 - 点击 --> 证照资料
     * @param context
     * @param params
     * @param callback
     */
    public static void certifications(Context context, Map params, ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Reads the certificate data with a GET on "/certificate". updateCertifications writes to
        // the same path with a POST, so the two methods are the read and write halves of one
        // resource.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/certificate",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<CertBean>>() {
                }.getType(), callback);
    }

    /**
     * 我的 - 点击 --> 证照资料 - 更新图片
     * @param context
     * @param params
     * @param callback
     */
    public static void updateCertifications(Context context, Map params, ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Posts the caller's params to the same "/certificate" path that certifications reads. The
        // response is parsed as a String inside ApiResult rather than an updated CertBean, so
        // callers must call certifications again to see the new data.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/certificate",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<String>>() {
                }.getType(), callback);
    }

    /**
     * 获取消息列表
     */
    public static void msgCntrList(Context context, Map params,ApiCallback callback) {
        // Lists messages with a GET on the plural "/clientmessages" path and no loading dialog.
        // The result is a single MsgCntrListBean, not a list, so the bean itself holds the rows
        // along with any paging data.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/clientmessages",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<MsgCntrListBean>>() {
                }.getType(), callback);
    }

    /**
     * 获取消息条数
     */
    public static void msgCntrCnt(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The current user id is read from the UserManager singleton each time the method runs, so
        // it always uses whoever is logged in at that moment. String concatenation turns a null id
        // into the text "null" in the path.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/clientmessages/"+ UserManager.getInstance().getUserId(),
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<MsgCntrListBean>>() {
                }.getType(), callback);
    }

    public static void readMsg(Context context, Map params,String id,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Marks a message read with the PATCH request type on the singular "/clientmessage/<id>"
        // path. The raw ApiResult type token has no type argument, so any payload is left
        // unmodelled.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch,
                "/clientmessage/"+id,
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult>() {
                }.getType(), callback);
    }

    /**
     * 新闻中心--> 写入阅读记录
     * @param context
     * @param params
     * @param id
     * @param callback
     */
    public static void writeNoticeRecord(Context context, Map params,String id,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Records that a notice was read by sending a PUT to "/client/notice/<id>/writerecord".
        // checkNoticeRecord uses the same id to ask about that record later, so the write must
        // complete before a check can report it.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/client/notice/"+id+"/writerecord",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Void>() {
                }.getType(), callback);
    }

    /**
     * 新闻中心--> 判断是否阅读过
     * @param context
     * @param params
     * @param id
     * @param callback
     */
    public static void checkNoticeRecord(Context context, Map params,String id,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Asks whether the notice id has a read record. The answer is parsed into a raw Map, so
        // callers look up the result by key instead of through a typed bean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/client/notice/"+id+"/verifyiswrite",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<Map>>() {
                }.getType(), callback);
    }

    /**
     * 写入 app 操作记录
     * @param context
     * @param params
     * @param callback
     */
    public static void appactionrecords(Context context, Map params, ApiCallback callback) {
        // Logs an app action with PUT and no loading dialog, so it can fire in the background
        // without blocking the screen. TypeToken<Void> means the caller gets no parsed body back.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/javaapi/appactionrecords",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Void>() {
                }.getType(), callback);
    }

    //------------------------------------余额界面返豆记录
    /**
     * 获取返豆变动记录
     * @param context
     * @param params
     * @param callback
     */
    public static void getLuckybeanchangerecords(Context context, Map params,ApiCallback callback) {
        // POSTs a search for change records and parses the body straight into FudouChangeBean with
        // no ApiResult wrapper, following the /javaapi style.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clients/luckybeanchangerecords",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<FudouChangeBean>() {
                }.getType(), callback);
    }
    //------------------------------------我的界面成就
    /**
     * 获取成就
     * @param context
     * @param callback
     */
    public static void getAchievementItemData(Context context,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Loads the full list of milestones with no parameters into a bare AchievementListBean,
        // with the loading dialog raised first.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/clients/milestones",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<AchievementListBean>() {
                }.getType(), callback);
    }
    /**
     * 获取最后成就
     * @param context
     * @param callback
     */
    public static void getLastobtainmilestone(Context context,ApiCallback callback) {
        // Reads only the most recent milestone as a bare DialogAchievementBean and shows no
        // loading dialog, so it can run quietly, for example to decide whether to show a popup.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/clients/lastobtainmilestone",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<DialogAchievementBean>() {
                }.getType(), callback);
    }
    //------------------------------------成长值变动
    /**
     * 获取成长值变动
     * @param context
     * @param callback
     */
    public static void getSearchgrowthvaluechangerecords(Context context, Map params,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Searches growth-value changes with a POST and the caller's filter map. The body is
        // parsed directly into GrowthValueChangeBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clients/searchgrowthvaluechangerecords",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<GrowthValueChangeBean>() {
                }.getType(), callback);
    }
    //------------------------------------我的界面余额列表
    /**
     * 获取列表
     * @param context
     * @param callback
     */
    public static void getDetails(Context context, ApiCallback callback) {
        // Fetches the "mine" summary with no parameters and no loading dialog into a bare
        // MineDetailsBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/mine/details",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<MineDetailsBean>() {
                }.getType(), callback);
    }
    //------------------------------------我的界面签到
    /**
     * 获取 签到数据
     * @param context
     * @param callback
     */
    public static void getSigninluckybeanrecords(Context context, ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Reads the sign-in records into SignInDayBean. setSignin is the matching write, and the
        // caller is left to call this again afterwards to see the updated days.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/signinluckybeanrecords",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<SignInDayBean>() {
                }.getType(), callback);
    }
    /**
     * 签到
     * @param context
     * @param callback
     */
    public static void setSignin(Context context,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Signs in with a POST that sends no params, so the server works out the user from the
        // request headers alone. TypeToken<Void> leaves nothing to parse, and any new count must
        // be read through getSigninluckybeanrecords.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/signin",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<Void>() {
                }.getType(), callback);
    }
    //------------------------------------兑换商品
    /**
     * 兑换商品
     * @param context
     * @param params
     * @param callback
     */
    public static void getExchangeskus(Context context, Map params,ApiCallback callback) {
        // Starts the exchange flow: a POST search whose results are an ExchangeSkuBean. The ids
        // from this bean are the ones getExchangeskusParticulars and getDataCheck expect.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/exchangeskus/search",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ExchangeSkuBean>() {
                }.getType(), callback);
    }
    /**
     * 兑换商品详情
     * @param context
     * @param exchangeSkuId
     * @param callback
     */
    public static void getExchangeskusParticulars(Context context, int exchangeSkuId,ApiCallback callback) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // The int id is joined into "/javaapi/exchangesku/<id>". For example, 7 gives
        // "/javaapi/exchangesku/7". Because it is an int it cannot carry path characters, unlike
        // the String ids used elsewhere.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/exchangesku/"+exchangeSkuId,
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ExchangeskuParticularsBean>() {
                }.getType(), callback);
    }
    /**
     * 兑换商品确认
     * @param context
     * @param exchangeSkuId
     * @param callback
     */
    public static void getDataCheck(Context context,Map map,int exchangeSkuId,ApiCallback callback) {
        // Posts the map to "/javaapi/exchangesku/<id>/check" and gets an ExchangeskuCheckBean. It
        // uses the same id as getExchangeskusParticulars, so it is the confirm step for the item
        // the user is viewing.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/exchangesku/"+exchangeSkuId+"/check",
                com.sytania.ygf.shop.Const.header(), map,null,
                new TypeToken<ExchangeskuCheckBean>() {
                }.getType(), callback);
    }
    //------------------------------------地址管理
    /**
     * 获取自国内
     * @param context
     * @param params
     * @param callback
     */
    public static void getOrdershippingaddresses(Context context, Map params,ApiCallback callback) {
        // Address search is a POST to the plural "ordershippingaddresses/search". The result is an
        // OrdershippingaddressesBean, whose entries supply the int ids used by the delete and
        // patch calls below.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/ordershippingaddresses/search",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<OrdershippingaddressesBean>() {
                }.getType(), callback);
    }
    /**
     * 删除单个自国内
     * @param context
     * @param addressId
     * @param callback
     */
    public static void deleteOrdershippingaddresses(Context context,int addressId,ApiCallback callback) {
        // Deletes through the singular "ordershippingaddress/<id>" path with no body. Note the
        // plural and singular path forms: plural is used for search and create, singular for a
        // single address.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqDel,
                "/javaapi/ordershippingaddress/"+addressId,
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<Void>() {
                }.getType(), callback);
    }
    /**
     * 添加自国内
     * @param context
     * @param params
     * @param callback
     */
    public static void putOrdershippingaddresses(Context context, Map params,ApiCallback callback) {
        // Creates an address with PUT on the plural path and returns the new AddressBean. The same
        // bean type is used by putClientoutseareceivedaddress, so the domestic and overseas create
        // calls share a response model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/javaapi/ordershippingaddresses",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<AddressBean>() {
                }.getType(), callback);
    }
    //------------------------------------更改自国内
    /**
     * 更改自国内
     * @param context
     * @param params
     * @param callback
     */
    public static void patchOrdershippingaddresses(Context context, int addressId,Map params,ApiCallback callback) {
        // Updates with PATCH on the same singular path that deleteOrdershippingaddresses uses.
        // Only the fields in params are sent, and TypeToken<Void> returns no updated model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch,
                "/javaapi/ordershippingaddress/"+addressId,
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Void>() {
                }.getType(), callback);
    }
    //-----------------------------------------------获取banner
    /**
     * 获取banner
     * @param context
     * @param params
     * @param callback
     */
    public static void getBanners(Context context, Map params,ApiCallback callback) {
        // Queries banners by POST with the caller's filter into a list of
        // BeannerSearchsortBean.BannersDTO inside ApiResult. This is separate from the
        // BannerUtil-based getBannerList.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/banners/query",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<List<BeannerSearchsortBean.BannersDTO>>>() {
                }.getType(), callback);
    }
    /**
     * 订单详情查询
     * @param context
     * @param params
     * @param callback
     */
    public static void postInfoQueryOrder(Context context, Map params,ApiCallback callback) {
        // Queries a gift order's details by POST, with the order's identifiers in params. The body
        // is parsed into the bare OrderDetailsInquiryBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/gift/order/client/info/query",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<OrderDetailsInquiryBean>() {
                }.getType(), callback);
    }
    /**
     * 创建订单
     * @param context
     * @param params
     * @param callback
     */
    public static void postOrderCreate(Context context, Map params,ApiCallback callback) {
        // Creates a gift order by POST and parses the result into OrderCreateResponseBean. The
        // order identifiers in that result are what a later postInfoQueryOrder needs in its
        // params.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/gift/order/client/create",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<OrderCreateResponseBean>() {
                }.getType(), callback);
    }
    //-----------------------------------------------活动规则
    /**
     * 活动规则
     * @param context
     * @param callback
     */
    public static void getLotteryRules(Context context, ApiCallback callback) {
        // This overload takes no map and uses GET on "/javaapi/lotteryRules" with a Void type.
        // Java picks between the two getLotteryRules methods by their argument lists, so adding a
        // Map argument silently switches to the records search below.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/lotteryRules",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<Void>() {
                }.getType(), callback);
    }
    //-----------------------------------------------抽奖记录
    /**
     * 抽奖记录
     * @param context
     * @param callback
     */
    public static void getLotteryRules(Context context, Map params,ApiCallback callback) {
        // Despite sharing the name getLotteryRules, this overload POSTs to the lottery records
        // search and parses a LotteryrecordsSearchBean. The extra Map argument is what sets it
        // apart from the rules call above.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/lotteryrecords/search",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<LotteryrecordsSearchBean>() {
                }.getType(), callback);
    }
    //-----------------------------------------------搜索优惠券
    /**
     * 搜索优惠券
     * @param context
     * @param called
     */
    public static void postCouponsSearch(Context context, Map params,ApiCallback called) {
        // Searches coupons by POST into a paged list of CouponsDTO wrapped in ApiResult and
        // ApiPageResult. The callback parameter is named called here and in later methods, but it
        // plays the same role as callback above.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/coupons/search",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<ApiPageResult<List<CouponsDTO>>>>() {
                }.getType(), called);
    }
    //-----------------------------------------------获取满减券myrtue
    /**
     * 获取满减券myrtue
     * @param context
     * @param called
     */
    public static void postSkuWithCoupons(Context context, Map params,ApiCallback called) {
        // Coupons are fetched per current page of SKUs through
        // "/javaapi/coupons/currentPage/skuWithCoupons". The result is a bare SkuWithCouponsBean
        // that pairs SKUs with their coupons.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/coupons/currentPage/skuWithCoupons",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<SkuWithCouponsBean>() {
                }.getType(), called);
    }
    //-----------------------------------------------获取无满减券myrtue
    /**
     * 获取无满减券myrtue
     * @param context
     * @param called
     */
    public static void postCouponsCanUse(Context context, Map params,ApiCallback called) {
        // Sibling of postSkuWithCoupons on the same "currentPage" prefix, but it returns a
        // CouponsCanUseBean listing the coupons that can be applied.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/coupons/currentPage/couponsCanUse",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<CouponsCanUseBean>() {
                }.getType(), called);
    }
    //-----------------------------------------------选择优惠券
    /**
     * 选择优惠券
     * @param context
     * @param called
     */
    public static void postCouponsCanChose(Context context, Map params,ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Posts the cart preview to "/orders/cartpreviewcoupons" and gets back a list of
        // CartPreviewCouponsBean to choose from. The loading dialog is raised first because the
        // user waits on this choice.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/orders/cartpreviewcoupons",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<List<CartPreviewCouponsBean>>>() {
                }.getType(), called);
    }
    //-----------------------------------待领取
    /**
     * 待领取
     * @param context
     * @param called
     */
    public static void getUnreceive(Context context,ApiCallback called) {
        // Gets pending awards as a bare UnreceiveBean with no parameters and no loading dialog.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/award/unreceive",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<UnreceiveBean>() {
                }.getType(), called);
    }
    //-----------------------------------活动列表
    /**
     * 活动列表
     * @param context
     * @param called
     */
    public static void getActivityList(Context context,Map params,ApiCallback called) {
        // Lists activities by POST with the caller's filter. The int activity ids in the
        // ActivityCenterItemBean result feed the detail, questionnaire, receive and sign-up calls
        // below.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/activity/list",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ActivityCenterItemBean>() {
                }.getType(), called);
    }
    //-----------------------------------活动详情
    /**
     * 活动详情
     * @param context
     * @param called
     */
    public static void getNewActivityDetail(Context context,int activityId,ApiCallback called) {
        // The int activity id is joined into "/javaapi/activity/<id>/detail", so 5 gives
        // "/javaapi/activity/5/detail". The response is the bare ActivityDetailBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/activity/"+activityId+"/detail",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ActivityDetailBean>() {
                }.getType(), called);
    }
    //-----------------------------------活动问卷
    /**
     * 活动问卷
     * @param context
     * @param called
     */
    public static void getQuestionnaires(Context context, Map params, int activityId,ApiCallback called) {
        // Posts questionnaire data to "/javaapi/activity/<id>/questionnaires". The answers travel
        // in params while the activity is named only by the path.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/activity/"+activityId+"/questionnaires",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<QuestionNairesBean>() {
                }.getType(), called);
    }
    //-----------------------------------领取奖励
    /**
     * 领取奖励
     * @param context
     * @param called
     */
    public static void postReceive(Context context,int activityId,ApiCallback called) {
        // The award path puts "awards" before the id ("/javaapi/activity/awards/<id>/receive"),
        // unlike the other activity paths, where the id comes right after "activity". The POST
        // sends no params, and the outcome comes back as GrantedreceiveBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/activity/awards/"+activityId+"/receive",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<GrantedreceiveBean>() {
                }.getType(), called);
    }
    //-----------------------------------报名
    /**
     * 报名
     * @param context
     * @param called
     */
    public static void postSignUp(Context context,int activityId,ApiCallback called) {
        // Signs up for an activity with a POST that has no params, since the id in the path is all
        // it needs. The result is parsed into ActivitySignUpBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/activity/"+activityId+"/signUp",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ActivitySignUpBean>() {
                }.getType(), called);
    }
    //-----------------------------------弹窗
    /**
     * 判断是否有弹窗
     * @param context
     * @param called
     */
    public static void getClientactivitypopup(Context context,ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Asks whether a popup should be shown, with the loading dialog raised first. popupdisable
        // is the matching call that turns the popup off.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/clientactivity/message/popup",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ClientactivitypopupBean>() {
                }.getType(), called);
    }
    /**
     * 登录记录
     * @param context
     * @param called
     */
    public static void postLoginrecord(Context context,ApiCallback called) {
        // Records a login by POST with no params and Void type, so it sends only the headers. It
        // shows no loading dialog, so it does not block the screen.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clients/loginrecord",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    /**
     * 不再提示
     * @param context
     * @param called
     */
    public static void popupdisable(Context context, Map params, ApiCallback called) {
        // Posts the caller's params to the popup "disable" path, the counterpart of
        // getClientactivitypopup. TypeToken<Void> means nothing is returned to read.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clientactivity/message/popup/disable",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------消息查询
    /**
     * 消息查询
     * @param context
     * @param called
     */
    public static void getShortcut(Context context, ApiCallback called) {
        // Fetches the shortcut message summary with no params into ShortcutBean. getShortcutList
        // provides the full list behind it.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/clientactivity/message/shortcut",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ShortcutBean>() {
                }.getType(), called);
    }
    //---------------------------------消息列表
    /**
     * 消息列表
     * @param context
     * @param called
     */
    public static void getShortcutList(Context context, Map params, ApiCallback called) {
        // Lists messages by POST with paging or filter keys in params and parses a
        // ShortcutBeabListBean. The message ids in that list are the ints getReadMessage expects.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clientactivity/messages/list",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ShortcutBeabListBean>() {
                }.getType(), called);
    }
    //---------------------------------消息已读
    /**
     * 单条消息已读
     * @param context
     * @param called
     */
    public static void getReadMessage(Context context, int messageId, ApiCallback called) {
        // Marks one message read by POSTing to "message/<id>/read" with no params. Despite the get
        // prefix in its name, the request type is POST.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clientactivity/message/"+messageId+"/read",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------消息已读
    /**
     * 全部消息已读
     * @param context
     * @param called
     */
    public static void getReadallMessage(Context context,  ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Marks all messages read with a POST that has no id and no params. The loading dialog is
        // raised because this can change many entries at once.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clientactivity/message/readall",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------通知已读
    /**
     * 通知已读
     * @param context
     * @param called
     */
    public static void postReadNotice(Context context,Map params,  ApiCallback called) {
        // Posts to "/notice/read" with the raw ApiResult type, so any payload stays unmodelled.
        // This is separate from writeNoticeRecord, which uses a different path and request type.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/notice/read",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult>() {
                }.getType(), called);
    }
    //---------------------------------消息中心
    /**
     * 消息中心
     * @param context
     * @param called
     */
    public static void postClientNotice(Context context,int type,Map params,  ApiCallback called) {
        String path="/notice/todo";
        switch (type) {
            case 1:
                path = path+"/query";
                break;
            case 2:
                path = path+"/order";
                break;
            case 3:
                path = path+"/accounts";
                break;
        }
        // All three suffixes share one response type, a paged list of NoticesBean.RowsDTO. Callers
        // can therefore reuse one adapter whatever type they pass.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                path,
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<ApiPageResult<List<NoticesBean.RowsDTO>>>>() {
                }.getType(), called);
    }
    //---------------------------------待办通知
    /**
     * 待办通知
     * @param context
     * @param called
     */
    public static void noticeTodo(Context context,Map params,  ApiCallback called) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/notice/todo",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<NoticeTodoBean>>() {
                }.getType(), called);
    }
    //---------------------------------通知查询
    /**
     * 通知查询
     * @param context
     * @param called
     */
    public static void getMainNotice(Context context,  ApiCallback called) {
        // Returns a plain, unpaged List of NoticesBean.RowsDTO. postClientNotice wraps the same
        // row type in ApiPageResult, so code reusing rows from both must cope with the extra page
        // layer.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/notice/query",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<ApiResult<List<NoticesBean.RowsDTO>>>() {
                }.getType(), called);
    }
    //---------------------------------资料完善
    /**
     * 资料完善
     * @param context
     * @param called
     */
    public static void getCompleteinformations(Context context,  ApiCallback called) {
        // Reads the completion data as a bare CompleteInformationsBean. putCompleteinformations
        // writes to the same path with PUT.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/completeinformations",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<CompleteInformationsBean>() {
                }.getType(), called);
    }
    //---------------------------------资料完善查询
    /**
     *  资料完善查询
     * @param context
     * @param called
     */
    public static void getSearch(Context context, Map params, ApiCallback called) {
        // Searches completion records by POST on a separate "records" path. The loading dialog is
        // raised first, and the result is CompleteInformationsSearchBean.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/completeinformationrecords/search",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<CompleteInformationsSearchBean>() {
                }.getType(), called);
    }
    //---------------------------------资料完善
    /**
     * 资料完善提交
     * @param context
     * @param called
     */
    public static void putCompleteinformations(Context context, Map params, ApiCallback called) {
        // Submits completion data with PUT on the path that getCompleteinformations reads. The
        // response is a PutCompleteinformationsBean, not the updated CompleteInformationsBean.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/javaapi/completeinformations",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<PutCompleteinformationsBean>() {
                }.getType(), called);
    }
    //---------------------------------食安日报
    /**
     * 食安日报按月查询
     * @param context
     * @param called
     */
    public static void postSafetyMonthsRecords(Context context, Map params, ApiCallback called) {
        // Queries daily records for a month, with the month sent in params. The result
        // SafetyMonthsRecordsBean is the starting point for the not-committed, no-business and
        // report calls below.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/months/records",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<SafetyMonthsRecordsBean>() {
                }.getType(), called);
    }
    //---------------------------------未提交的日报
    /**
     * 未提交的日报
     * @param context
     * @param called
     */
    public static void postSafetyNotCommitRecords(Context context, Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Lists reports not yet committed and parses them into SafetyNCommitResBean.
        // postSafetyNoBusinessRecords reuses that type, so both lists share a model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/not/commit/records",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<SafetyNCommitResBean>() {
                }.getType(), called);
    }
    //---------------------------------申报歇业
    /**
     * 申报歇业
     * @param context
     * @param called
     */
    public static void postSafetyNoBusinessDaysRecords(Context context, Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Reports non-business days by POST. The response type SafetyNoBDaysResBean is shared with
        // postSafetyRecordReport and postCommissionUpdate.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/noBusiness/days/report",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<SafetyNoBDaysResBean>() {
                }.getType(), called);
    }
    //---------------------------------取消歇业
    /**
     * 取消歇业
     * @param context
     * @param called
     */
    public static void postSafetyNoBusinessDaysCancel(Context context, Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Cancels declared non-business days on the same "noBusiness/days" prefix as the report
        // call. It has its own response type, SafetyNoBuDCancelBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/noBusiness/days/cancel",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<SafetyNoBuDCancelBean>() {
                }.getType(), called);
    }
    //---------------------------------食安补报
    /**
     * 食安补报
     * @param context
     * @param called
     */
    public static void postSafetyRecordReport(Context context, Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Files a late report. It reuses SafetyNoBDaysResBean, so whoever handles the result can
        // treat it like a non-business-day report.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/record/report",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<SafetyNoBDaysResBean>() {
                }.getType(), called);
    }
    //---------------------------------申报歇业查看
    /**
     * 申报歇业查看
     * @param context
     * @param called
     */
    public static void postSafetyNoBusinessRecords(Context context, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Views declared non-business records with a POST that sends no params. The result is the
        // SafetyNCommitResBean shared with postSafetyNotCommitRecords.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/noBusiness/records",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<SafetyNCommitResBean>() {
                }.getType(), called);
    }
    //---------------------------------食安强制日报
    /**
     * 食安强制日报查看
     * @param context
     * @param called
     */
    public static void postSafetyForceRecords(Context context, ApiCallback called) {
        // Reads the force records by POST with no params and no loading dialog into
        // SafetyForceRecordsBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/force/records",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<SafetyForceRecordsBean>() {
                }.getType(), called);
    }
    //---------------------------------提成
    /**
     * 提成-月份查询
     * @param context
     * @param called
     */
    public static void postRecordCommissionReport(Context context,Map params, ApiCallback called) {
        // Queries commission by month, with the month in params, and gets a
        // RecordCommissionReportBean. The entries it lists are what postCommissionUpdate changes.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/record/commissionReport",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<RecordCommissionReportBean>() {
                }.getType(), called);
    }
    //---------------------------------提成
    /**
     * 设置提成-有效/无效
     * @param context
     * @param called
     */
    public static void postCommissionUpdate(Context context,Map params, ApiCallback called) {
        // Sets a commission entry valid or invalid through params. It reuses SafetyNoBDaysResBean
        // as its result type, like the two reporting calls above.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/food/safety/record/commissionUpdate",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<SafetyNoBDaysResBean>() {
                }.getType(), called);
    }
    //---------------------------------资料下载
    /**
     * 资料下载搜索栏
     * @param context
     * @param called
     */
    public static void postProfileClassificationAllById(Context context,Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Loads the search-bar classifications by id with the loading dialog raised first. The
        // result DataDownloadBean is the same type postProfileClassificationByName returns.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/profile/classification/api/getAllById",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<DataDownloadBean>() {
                }.getType(), called);
    }
    //---------------------------------资料下载搜索
    /**
     * 资料下载搜索
     * @param context
     * @param called
     */
    public static void postProfileClassificationByName(Context context,Map params, ApiCallback called) {
        // Searches classifications by name into the same DataDownloadBean as the by-id call, with
        // no loading dialog, so it suits repeated calls as the user types.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/profile/classification/api/getByName",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<DataDownloadBean>() {
                }.getType(), called);
    }
    //---------------------------------反馈列表
    /**
     * 反馈列表
     * @param context
     * @param called
     */
    public static void postFeedbacksList(Context context,Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Searches feedback by POST into a list of FeedbacksListBean.FeedbacksDTO inside
        // ApiResult. That is the same element type the feedback submit returns, and its int ids
        // drive the detail, reply and close calls below.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/feedbacks/search",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<ApiResult<List<FeedbacksListBean.FeedbacksDTO>>>() {
                }.getType(), called);
    }
    //---------------------------------反馈详情
    /**
     * 反馈详情
     * @param context
     * @param called
     */
    public static void getFeedbackDetail(Context context,int feedbackId, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Gets one feedback entry via "/javaapi/feedback/<id>/detail" and parses it into the bare
        // FeedbackDetailBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/feedback/"+feedbackId+"/detail",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<FeedbackDetailBean>() {
                }.getType(), called);
    }
    //---------------------------------反馈类型列表
    /**
     * 反馈类型列表
     * @param context
     * @param called
     */
    public static void postFeedbackTypesList(Context context,Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Lists the feedback types by POST. The choices in FeedbackTypesListBean are what the
        // feedback form offers before it submits.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/feedback/types/list",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<FeedbackTypesListBean>() {
                }.getType(), called);
    }
    //---------------------------------反馈回复
    /**
     * 反馈回复
     * @param context
     * @param called
     */
    public static void postFeedbackReply(Context context,Map params,int feedbackId, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Posts a reply in params to "/javaapi/feedback/<id>/reply". TypeToken<Void> means the
        // updated thread must be read again through getFeedbackDetail.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/feedback/"+feedbackId+"/reply",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------关闭反馈
    /**
     * 关闭反馈
     * @param context
     * @param called
     */
    public static void postFeedbackClose(Context context,int feedbackId, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Closes a feedback entry by id with a POST that has no params. The result is Void, so the
        // caller only learns whether it succeeded.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/feedback/"+feedbackId+"/close",
                com.sytania.ygf.shop.Const.header(), null,null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------海西代付
    /**
     * 海西代付
     * @param context
     * @param called
     */
    public static void generatepayentrustbook(Context context,Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Asks the server to generate the pay entrust book from params. The response is a raw Map,
        // so its contents are read by key and not checked by a model.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clientoutseapayer/generatepayentrustbook",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Map>() {
                }.getType(), called);
    }
    //---------------------------------代收款人
    /**
     * 代收款人
     * @param context
     * @param called
     */
    public static void clientoutseapayer(Context context,Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Creates a payer with PUT on the singular path and a raw Map result.
        // changeclientoutseapayer, clientoutseapayerq and deleteClientoutseapayer then address a
        // payer by its int id on the same path.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/javaapi/clientoutseapayer",
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Map>() {
                }.getType(), called);
    }
    //---------------------------------更改代扣
    /**
     * 更改代扣
     * @param context
     * @param called
     */
    public static void changeclientoutseapayer(Context context,int payerId,Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Updates with PATCH on "/javaapi/clientoutseapayer/<id>". The int id is joined without
        // encoding, so 9 gives ".../clientoutseapayer/9".
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch,
                "/javaapi/clientoutseapayer/"+payerId,
                com.sytania.ygf.shop.Const.header(), params,null,
                new TypeToken<Map>() {
                }.getType(), called);
    }
    //---------------------------------查询代扣
    /**
     * 查询代扣
     * @param context
     * @param called
     */
    public static void clientoutseapayerquery(Context context,Map params, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Queries payers by POST on the plural "clientoutseapayers/query" path and parses
        // ClientoutseapayerQueryBean. Its entries supply the payer ids the other payer calls need.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clientoutseapayers/query",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ClientoutseapayerQueryBean>() {
                }.getType(), called);
    }
    //---------------------------------查询单个代扣
    /**
     * 查询单个代扣
     * @param context
     * @param called
     */
    public static void clientoutseapayerq(Context context,int payerId, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Reads one payer by GET on the same singular path that the change and delete calls use,
        // and parses PayerParticularsBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/clientoutseapayer/"+payerId,
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<PayerParticularsBean>() {
                }.getType(), called);
    }
    //---------------------------------删除代扣
    /**
     * 删除代扣
     * @param context
     * @param called
     */
    public static void deleteClientoutseapayer(Context context,int payerId, ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Deletes a payer by id with the delete request type and no body. TypeToken<Void> leaves
        // nothing to parse.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqDel,
                "/javaapi/clientoutseapayer/"+payerId,
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------物流/附件price
    public static void getextraDatas(Context context, int skuId, ApiCallback called) {
        // Reads one SKU's extra data by int id from "/javaapi/sku/<id>/extraDatas" into
        // ExtraDatasBean, raising the loading dialog first.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/sku/" + skuId + "/extraDatas",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<ExtraDatasBean>() {
                }.getType(), called);
    }
    //---------------------------------物流钱查询
    public static void postSearchallextradatas(Context context, Map params, ApiCallback called) {
        // Batch counterpart of getextraDatas: a POST on the plural "skus" path whose params pick
        // the SKUs. The result is SearchallextradatasBean.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/skus/searchallextradatas",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<SearchallextradatasBean>() {
                }.getType(), called);
    }

    //---------------------------------获取海外地址
    public static void getClientoutseareceivedaddressesQuery(Context context, ApiCallback called) {
        // Queries overseas addresses with a POST that has no params, so the server picks them from
        // the request headers alone. The result is FreightQueryBean, not an address-list bean, and
        // its entries give the ids used by the delete and patch calls below.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/javaapi/clientoutseareceivedaddresses/query",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<FreightQueryBean>() {
                }.getType(), called);
    }

    //---------------------------------删除海外地址
    public static void deleteClientoutseareceivedaddress(Context context,int addressId, ApiCallback called) {
        // Deletes an overseas address by int id on the singular path with no body and no loading
        // dialog.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqDel,
                "/javaapi/clientoutseareceivedaddress/"+addressId,
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------添加海外地址
    public static void putClientoutseareceivedaddress(Context context,Map params, ApiCallback called) {
        // Creates an overseas address with PUT and returns an AddressBean. That is the same type
        // putOrdershippingaddresses returns, so both address forms can share result handling.
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPut,
                "/javaapi/clientoutseareceivedaddress",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<AddressBean>() {
                }.getType(), called);
    }
    //---------------------------------更改海外地址
    public static void patchClientoutseareceivedaddress(Context context,int addressId, Map params,ApiCallback called) {
        // Updates an overseas address with PATCH on the same singular path the delete uses. Only
        // params are sent, and no model comes back.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPatch,
                "/javaapi/clientoutseareceivedaddress/"+addressId,
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------更改订单币种
    public static void changecurrency(Context context,int orderId, Map params,ApiCallback called) {
        // Changes the order's currency by POST to "/order/<id>/changecurrency". The order id is an
        // int joined into the path, and the new currency travels in params.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/order/"+orderId+"/changecurrency",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------更改订单付款人
    public static void updatepayer(Context context,int orderId, Map params,ApiCallback called) {
        // Same pattern as changecurrency on the "updatepayer" path. The payer choice goes in
        // params, so a payer id from the payer query is what the caller puts there.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/order/"+orderId+"/updatepayer",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<Void>() {
                }.getType(), called);
    }
    //---------------------------------订单PDF信息
    public static void customerOrderPdfInfo(Context context,int orderId, Map params,ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Reads the order's PDF info by GET into a raw Map, so the caller reads the fields by key.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/customerorder/"+orderId+"/pdfinfo",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<Map>() {
                }.getType(), called);
    }
    //--------------------------------查询捆绑商品
    public static void getBindskus(Context context,  ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Lists bindable SKUs with no params into a MatchingGoodsBean wrapped in ApiResult.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/bindskus",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<ApiResult<MatchingGoodsBean>>() {
                }.getType(), called);
    }
    //--------------------------------查询购物车捆绑商品
    public static void getCartBindItems(Context context,  ApiCallback called) {
        // Reads the cart's bound items as a list of ShoppingCarListBean.NormalItemsBean with no
        // loading dialog. modifyCartBindItems is the matching write.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/cart/binditems",
                com.sytania.ygf.shop.Const.header(), null, null,
                new TypeToken<ApiResult<List<ShoppingCarListBean.NormalItemsBean>>>() {
                }.getType(), called);
    }
    //--------------------------------修改购物车捆绑商品
    public static void modifyCartBindItems(Context context, Map params,  ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Changes the cart's bound items through params. The raw ApiResult result carries no typed
        // payload, so callers call getCartBindItems again to see the new state.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/cart/modifybinditems",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult>() {
                }.getType(), called);
    }
    //--------------------------------查询栏位
    public static void getInventorysettings(Context context, Map params,  ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Reads inventory settings by GET with the caller's params and parses the bare
        // InventorySettingBean.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet,
                "/javaapi/inventorysetting",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<InventorySettingBean>() {
                }.getType(), called);
    }
    //--------------------------------BI报表查询
    public static void getBiData(Context context, Map params,  ApiCallback called) {
        com.wangxing.code.view.LoadingDialog.showDialogForLoading(context, "加载中", false);
        // Posts the report query to "/mybidata" with the loading dialog raised first. The result
        // is a DataCntrMainBean inside ApiResult, the model used by the data-centre screen.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST,
                "/mybidata",
                com.sytania.ygf.shop.Const.header(), params, null,
                new TypeToken<ApiResult<DataCntrMainBean>>() {
                }.getType(), called);
    }
}
