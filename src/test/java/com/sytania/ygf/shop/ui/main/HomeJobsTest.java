/*
 * Runs the home part of the app end to end under Robolectric, against the test server the base
 * driver owns. Each test starts the app, logs in with the LOGIN script through home(), and then
 * taps, types and clicks through the screens. It checks the screen in front, the texts under its
 * decor view, and the rows and request log the server kept. The UserManager cache is cleared
 * before each test so every login starts fresh. load() wires a
 * ClassificationDetailFragmentPresenter by hand into the presenter, layout, list and adapter
 * fields, which the paging test then drives directly.
 */
package com.sytania.ygf.shop.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.main.model.ClassificationDetailFragmentModel;
import com.sytania.ygf.shop.ui.main.presenter.ClassificationDetailFragmentPresenter;
import com.sytania.ygf.shop.ui.main.activity.ActivityDetailActivity;
import com.sytania.ygf.shop.ui.new_goods.activity.NewGoodsActivity;
import com.sytania.ygf.shop.ui.wait_tobe_done.activity.BacklogItemActivity;
import com.sytania.ygf.shop.ui.wait_tobe_done.activity.DongzhangNoticesActivity;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.CommonLayout;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.HomeRoutes;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home part's jobs, each from the start: log in, then the app's own navigation. */
public class HomeJobsTest extends AppDriver {
    /**
     * Steps are joined by "; ", each an action and its target as script() takes them: the two
     * typed credentials, the agreement box, then the login button.
     */
    static final String LOGIN = "type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login";

    @Before
    @Override
    public void startServer() throws Exception {
        // Keeps the base class's server start-up, which this override would otherwise replace.
        super.startServer();
        // the stored user outlives one test's application (a static instance): each test logs in afresh
        UserManager.getInstance().clearCache();
    }

    /**
     * Matches through the base driver's find over the whole window of the screen in front; tests
     * check absence with assertNull(find(...)) on the same root.
     */
    boolean shows(String text) {
        return find(activity().getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first, parent before children. Only the candidate's own visibility is checked, so the
     * walk still descends into hidden groups, and a visible ScrollView under a GONE parent would
     * be returned. Returns null when no view of the type is found.
     */
    static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Shared start for every test here except the enterprise one, which logs in with another
     * account type.
     */
    void home() throws Exception {
        startApp();
        script(LOGIN);
        assertEquals("MainActivity", activity().getClass().getSimpleName());
    }

    @Test
    public void homePageShowsCategoriesAndRecommendedGoodsAndLoadsMoreAtTheEnd() throws Exception {
        home();
        assertTrue(shows("冻肉类") && shows("冷冻猪肉馅"));
        // the first page holds 20 of the 23 seeded goods; the rest come when the list's end is scrolled into view
        assertNull(find(activity().getWindow().getDecorView(), "番茄汤料"));
        // The first visible ScrollView in the window is the home page's outer scroller that holds
        // the goods list.
        ScrollView scroll = first(activity().getWindow().getDecorView(), ScrollView.class);
        // The scroller is laid out and given time before scrolling. With an unmeasured child its
        // height is 0, and scrollTo(0, 0) would not bring the list's end into view.
        scroll.requestLayout();
        settle(0.5);
        // Scrolling by the full height of the content puts the end of the list on screen, which is
        // what asks for the next page; settle(2) gives that request time to answer.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle(2);
        assertTrue(shows("番茄汤料"));
        // A goods tapped on the home page opens the V2 goods detail, unlike the offer screen's
        // rows further down.
        step("tap 猪肋排");
        assertEquals("GoodsDetailActivityV2", activity().getClass().getSimpleName());
        assertTrue(shows("猪肋排"));
    }

    @Test
    public void bannerOfACategoryOpensThatCategory() throws Exception {
        home();
        // The banner's first child is the group holding one view per page, in the order the server
        // lists the banners.
        ViewGroup pages = (ViewGroup) ((ViewGroup) activity().findViewById(R.id.banner)).getChildAt(0);
        // one page per banner the server serves (the seed's, all parts'): the first opens a category, the second jumps nowhere
        assertEquals(StubServer.asList(server.seed("app").get("banners")).size(), pages.getChildCount());
        // Page 1 is clicked while the main screen is still in front, so the later click on page 0
        // is the one whose change of screen is checked.
        pages.getChildAt(1).performClick();
        step("wait 0");
        assertEquals("MainActivity", activity().getClass().getSimpleName());
        pages.getChildAt(0).performClick();
        step("wait 0");
        // The category page opened from the banner shows that category's goods straight away.
        assertEquals("MainClassificationActivity", activity().getClass().getSimpleName());
        assertTrue(shows("冷冻猪肉馅"));
    }

    @Test
    public void categoriesShowTheGoodsOfTheChosenSubCategory() throws Exception {
        home();
        step("tap 冻肉类");
        assertEquals("MainClassificationActivity", activity().getClass().getSimpleName());
        assertTrue(shows("冷冻猪肉馅") && shows("牛肉卷"));
        // Choosing another sub-category replaces the list, so goods of the first sub-category are
        // checked as gone.
        step("tap 牛肉");
        assertTrue(shows("牛肉卷") && shows("肥牛片"));
        assertNull(find(activity().getWindow().getDecorView(), "冷冻猪肉馅"));
    }

    @Test
    public void categoryPageKeepsItsSubCategoriesWhenTheScreenIsRecreated() throws Exception {
        home();
        step("tap 冻肉类");
        // recreate() tears the screen down and builds it again as a configuration change does;
        // wait 0 lets the rebuilt screen finish its pending work.
        controller().recreate();
        step("wait 0");
        assertTrue(shows("牛肉") && shows("冷冻猪肉馅"));
    }

    @Test
    public void categoryRowKeepsItsCartAmountWhenOnlyAPointIsTypedAndLeft() throws Exception {
        home();
        // The cart line is put straight into the server's data before the category page loads, so
        // the row opens showing amount 1.
        HomeRoutes.addToCart(server, 101, 1);
        step("tap 冻肉类");
        // Starts from the text view with the goods name; the loop below climbs to the row that
        // owns the amount field.
        View row = find(activity().getWindow().getDecorView(), "冷冻猪肉馅");
        while (row.findViewById(R.id.et_shopping_count) == null) row = (View) row.getParent();
        // Taken from the row found above, not from the screen, so the field belongs to this goods
        // and not to the first row.
        EditText amount = row.findViewById(R.id.et_shopping_count);
        // Focus, text, then loss of focus: the test counts on the focus loss to hand the typed
        // amount over, so clearFocus() must come last.
        amount.requestFocus();
        amount.setText(".");
        amount.clearFocus();
        step("wait 0");
        assertEquals("MainClassificationActivity", activity().getClass().getSimpleName());
        // HomeRoutes.num reads the stored quantity as a number; the tolerance absorbs the double
        // comparison. The quantity stays at 1 although the field was left as a point.
        assertEquals(1.0, HomeRoutes.num(HomeRoutes.cart(server).get(0).get("quantity")), 1e-9);
    }

    @Test
    public void searchFindsGoodsByNameAndAsksForAWordWhenEmpty() throws Exception {
        home();
        script("tap 冻肉类; tap 搜索商品");
        // Only requests sent after this count are checked below, so the goods search the category
        // page made earlier does not count.
        int calls = server.requests.size();
        // Searching with an empty keyword shows the toast and sends no /api/skus request.
        step("click tv_search_top");
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.subList(calls, server.requests.size()).stream().noneMatch(r -> r.endsWith("/api/skus")));
        // With a keyword, only goods whose names hold it are listed.
        script("type keyword 牛肉; click tv_search_top");
        assertTrue(shows("牛肉卷"));
        assertNull(find(activity().getWindow().getDecorView(), "肥牛片"));
    }

    @Test
    public void searchedGoodsAmountTypedBetweenStepsIsRoundedUnderARoundRule() throws Exception {
        // The rule is set on the server's goods 101 before logging in, so the app reads it when it
        // loads the goods.
        HomeRoutes.sku(server, 101).put("decimalRulesMethod", "ROUND");
        home();
        HomeRoutes.addToCart(server, 101, 1);
        script("tap 冻肉类; tap 搜索商品; type keyword 猪肉馅; click tv_search_top");
        View row = find(activity().getWindow().getDecorView(), "冷冻猪肉馅");
        while (row.findViewById(R.id.et_shopping_count) == null) row = (View) row.getParent();
        EditText amount = row.findViewById(R.id.et_shopping_count);
        amount.requestFocus();
        amount.setText("2.6");
        amount.clearFocus();
        step("wait 0");
        // Under ROUND, 2.6 goes to 3.0.
        assertEquals(3.0, HomeRoutes.num(HomeRoutes.cart(server).get(0).get("quantity")), 1e-9);
    }

    /** A searched goods' amount left as a lone "." changes nothing: the cart line keeps its quantity. */
    @Test
    public void searchedGoodsAmountThatIsNotANumberKeepsTheCartLine() throws Exception {
        home();
        HomeRoutes.addToCart(server, 101, 1);
        script("tap 冻肉类; tap 搜索商品; type keyword 猪肉馅; click tv_search_top");
        // Same search and row lookup as the ROUND test above, with the amount left as a point
        // instead of a number.
        View row = find(activity().getWindow().getDecorView(), "冷冻猪肉馅");
        while (row.findViewById(R.id.et_shopping_count) == null) row = (View) row.getParent();
        EditText amount = row.findViewById(R.id.et_shopping_count);
        amount.requestFocus();
        amount.setText(".");
        amount.clearFocus();
        step("wait 0");
        // The cart line added at the start keeps its quantity of 1.
        assertEquals(1.0, HomeRoutes.num(HomeRoutes.cart(server).get(0).get("quantity")), 1e-9);
    }

    @Test
    public void goodsDetailAmountTypedBetweenStepsIsCarriedUpUnderACarryRule() throws Exception {
        // The CARRY rule is set before login for the same reason as ROUND above; no cart line is
        // seeded, so typing the amount creates the line.
        HomeRoutes.sku(server, 101).put("decimalRulesMethod", "CARRY");
        home();
        step("tap 冷冻猪肉馅");
        EditText amount = activity().findViewById(R.id.et_shopping_count);
        amount.requestFocus();
        amount.setText("2.3");
        amount.clearFocus();
        step("wait 0");
        // Under CARRY, 2.3 is raised to 3.0, where rounding would give 2.
        assertEquals(3.0, HomeRoutes.num(HomeRoutes.cart(server).get(0).get("quantity")), 1e-9);
    }

    @Test
    public void goodsDetailAddsToTheCartWithACountAndLinksItsCouponActivities() throws Exception {
        home();
        step("tap 冷冻猪肉馅");
        // Each plus click updates the server's cart, so two clicks leave one line of goods 101
        // with quantity 2.
        script("click cb_goods_detail_activity_plus; click cb_goods_detail_activity_plus");
        // The list is read once and checked again after the minus clicks without being fetched
        // anew.
        List<Map<String, Object>> cart = HomeRoutes.cart(server);
        assertEquals(1, cart.size());
        assertEquals(101, (int) HomeRoutes.num(cart.get(0).get("skuId")));
        assertEquals(2.0, HomeRoutes.num(cart.get(0).get("quantity")), 1e-9);
        // Some view on the detail screen shows "1", the cart's single line.
        assertTrue(shows("1"));
        // Two minus clicks bring quantity 2 back to 0, which removes the line altogether.
        script("click cb_goods_detail_activity_minus; click cb_goods_detail_activity_minus");
        assertTrue(cart.isEmpty());
        // the coupon activities this goods takes part in link to the activity centre
        step("tap 春季问卷有礼 ; ");
        assertEquals("ActivityCenterActivity", activity().getClass().getSimpleName());
    }

    @Test
    public void noticesListAndDetailMarkTheNoticeRead() throws Exception {
        home();
        step("tap 待办");
        // two unread notices and one order reminder on the tab's badge; the newest notice heads the to-do row
        assertEquals("3", ((TextView) activity().findViewById(R.id.tv_msg_count)).getText().toString());
        assertTrue(shows("新品上架"));
        // The notice is opened from the notices list, not from the to-do row.
        script("tap 公告; tap 新品上架");
        assertEquals("NoticeDetailActivity", activity().getClass().getSimpleName());
        assertTrue(shows("本周新上架速冻面点系列。"));
        // The server keeps a row for each notice marked read; id 2 is the notice opened here.
        assertTrue(server.rows("app", "/api/notice/read").stream().anyMatch(r -> HomeRoutes.num(r.get("id")) == 2));
    }

    @Test
    public void orderRemindersOpenFromTheToDoList() throws Exception {
        home();
        script("tap 待办; tap 订单提醒");
        assertEquals("OrderNoticesActivity", activity().getClass().getSimpleName());
        // Tapping the reminder's text opens the order the reminder names.
        script("tap 订单 SO20261201001 已发货，请留意收货");
        assertEquals("OrderDetailV3", activity().getClass().getSimpleName());
        assertTrue(shows("SO20261201001"));
    }

    @Test
    public void dataCentreShowsYesterdaysDeliveriesByCategoryInItsPieChart() throws Exception {
        home();
        step("tap 数据");
        // The day view totals yesterday's deliveries; the pie chart shows and the empty view is
        // hidden because there is data.
        assertEquals("4330.00", text(R.id.tv_total_dc_sale_out));
        assertTrue(shows("1860.00 元") && shows("96.00 %"));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.pie_chart).getVisibility());
        assertEquals(View.GONE, activity().findViewById(R.id.dc_empty).getVisibility());
        // Switching to the month view: its date label is seven characters long and the sale-out
        // share card stays visible.
        step("tap 月");
        assertEquals(7, text(R.id.tv_dc_date).length());
        assertEquals(View.VISIBLE, activity().findViewById(R.id.card_dc_sale_out_per).getVisibility());
    }

    @Test
    public void enterpriseDataCentreSumsItsStoresAndOpensEachStore() throws Exception {
        startApp();
        // The agreement is ticked and typ2 chosen before the enterprise account's credentials,
        // which takes the login to MainEActivity instead of MainActivity.
        script("click agree; click typ2; type et_login_activity_cashier_account 13900000001; type et_login_activity_password 123456; click btn_login");
        assertEquals("MainEActivity", activity().getClass().getSimpleName());
        // Two stores are counted and their sale-outs summed into the total.
        assertEquals("2", text(R.id.tv_shop_num));
        assertEquals("6495.00", text(R.id.tv_total_dc_sale_out));
        // The settings-like icon iv_set2 opens the per-store list; expanding shows each store's
        // figures.
        script("click iv_set2; tap 展开");
        assertEquals("DataCntrSingleActivity", activity().getClass().getSimpleName());
        assertTrue(shows("Demo Stall") && shows("Second Stall") && shows("1860.00 元"));
        // Collapsing the list and typing "Second" in the search bar does not search by itself.
        script("tap 收起; type search_bar_resale Second");
        ((TextView) activity().findViewById(R.id.search_bar_resale)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        script("wait 0; tap 展开");
        assertNull(find(activity().getWindow().getDecorView(), "Demo Stall"));
        assertTrue(shows("930.00 元"));
    }

    /** Only MainFragment (a home page no screen shows) opens an offer: started as its banner does, after log in. */
    @Test
    public void offerDetailListsItsGoodsAtTheOfferPriceAndAddsThemToTheCart() throws Exception {
        home();
        // Offer "7" is opened as a banner opens it, on top of the main screen.
        ActivityDetailActivity.goTo(activity(), "7", false);
        step("wait 0");
        // The offer price is the list price at 90%: 15.30 × 0.9 = 13.77.
        assertTrue(shows("9折") && shows("限冻肉类商品") && shows("冷冻猪肉馅") && shows("¥13.77") && shows("¥15.30"));
        View row = find(activity().getWindow().getDecorView(), "冷冻猪肉馅");
        // The add button in the goods' own row adds one unit, which the cart badge then counts as
        // one line.
        row.findViewById(R.id.iv_item_add_shopping_car).performClick();
        step("wait 0");
        assertEquals(1.0, HomeRoutes.num(HomeRoutes.cart(server).get(0).get("quantity")), 1e-9);
        assertEquals("1", text(R.id.shopping_car_count));
        step("tap 冷冻猪肉馅");
        assertEquals("GoodsDetailActivity", activity().getClass().getSimpleName());
        // The request log holds entries of the form "part METHOD path"; the detail opened from the
        // offer loads goods 101 by id.
        assertTrue(server.requests.contains("app GET /api/sku/101"));
    }

    /** The goods detail an offer's row opens (the offer started as above) shows the cart's line count on its cart button. */
    @Test
    public void goodsDetailBadgeShowsTheCartLines() throws Exception {
        home();
        // The line is seeded before the offer opens so the detail reached from it has one line to
        // count.
        HomeRoutes.addToCart(server, 101, 1);
        ActivityDetailActivity.goTo(activity(), "7", false);
        script("wait 0; tap 冷冻猪肉馅");
        assertEquals("GoodsDetailActivity", activity().getClass().getSimpleName());
        // With a cart line, the count view is visible and shows the number of lines, not the
        // quantity.
        assertEquals(View.VISIBLE, activity().findViewById(R.id.shopping_car_count).getVisibility());
        assertEquals("1", text(R.id.shopping_car_count));
    }

    /** The cart screen (here through the offer's cart button, the offer started as above) opens the activities to join and the coupons its goods can use. */
    @Test
    public void cartOpensTheActivitiesToJoinAndTheCouponsItsGoodsCanUse() throws Exception {
        home();
        HomeRoutes.addToCart(server, 101, 1);
        ActivityDetailActivity.goTo(activity(), "7", false);
        // ib_toolbar_right is the offer screen's cart button, which opens the cart.
        script("wait 0; click ib_toolbar_right");
        // The cart screen is kept because its get-coupon button is clicked later, after another
        // screen has come in front of it.
        Activity cart = activity();
        assertEquals("ShoppingCartActivity", cart.getClass().getSimpleName());
        // tv_go_examine opens the coupons the cart's goods can use.
        step("click tv_go_examine");
        assertEquals("EligibleCouponActivity", activity().getClass().getSimpleName());
        // the unused coupon, not the expired one
        assertTrue(shows("有效期:2026.12.01 ~ 2027.01.31"));
        assertNull(find(activity().getWindow().getDecorView(), "有效期:2026.10.01 ~ 2026.11.30"));
        // Clicked on the cart kept behind the coupon screen; wait 0 lets it start the coupon shop.
        cart.findViewById(R.id.tv_getcoupon).performClick();
        step("wait 0");
        assertEquals("ShopGetCouponActivity", activity().getClass().getSimpleName());
        // Signing up from the coupon shop opens the activity's detail.
        step("tap 我要报名");
        assertEquals("DetailOftheActivity", activity().getClass().getSimpleName());
        assertTrue(shows("春季问卷有礼"));
    }

    /** No to-do row opens the account notices (BacklogFragment lists only its notice and order rows): started as BacklogFragment starts it. */
    @Test
    public void accountNoticesListPaymentsAndOpenTheirOrder() throws Exception {
        home();
        // wait 0 after goTo lets the list load before its texts are checked.
        DongzhangNoticesActivity.goTo(activity());
        step("wait 0");
        // Payments show with a sign and amount, an outgoing and an incoming one.
        assertTrue(shows("-￥128.50") && shows("支出通知") && shows("+￥300.00") && shows("门店收款"));
        step("tap -￥128.50");
        assertEquals("OrderDetailV3", activity().getClass().getSimpleName());
        // The order detail receives the order's id as the int extra order_id; the tapped payment
        // belongs to order 1.
        assertEquals(1, activity().getIntent().getIntExtra("order_id", 0));
    }

    /** Nothing in the first commit starts BacklogItemActivity: started through its goTo with the event-notice flag, after log in. */
    @Test
    public void activityMessagesAreMarkedReadAndOpenOnlyARunningActivity() throws Exception {
        home();
        // The event-notification string resource is passed as the kind of list to show.
        BacklogItemActivity.goTo(activity(), activity().getString(R.string.tv_event_notification));
        step("wait 0");
        assertTrue(shows("2025/09/01 08:00"));
        step("tap 秋季促销活动开始啦");
        // An ended activity only shows a toast and opens nothing.
        assertEquals("活动已结束，去瞧瞧别的活动吧～", ShadowToast.getTextOfLatestToast());
        View row = find(activity().getWindow().getDecorView(), "秋季促销活动开始啦");
        // The read marker is hidden after the tap even though the activity had ended.
        assertEquals(View.GONE, row.findViewById(R.id.iv_read_message).getVisibility());
        // A running activity opens its detail screen.
        step("tap 春季问卷有礼，报名领福豆");
        assertEquals("DetailOftheActivity", activity().getClass().getSimpleName());
        assertTrue(shows("春季问卷有礼"));
        // One read request for each of the two tapped messages.
        assertEquals(2, server.rows("app", "/javaapi/clientactivity/read").size());
    }

    /** The new-goods screens have no entry in the first commit's own navigation (the mine page's grid lists other items): opened after log in. */
    @Test
    public void newGoodsRequestIsSubmittedAndListed() throws Exception {
        home();
        // Started through an Intent on the application, as no screen in this navigation starts it.
        launch(new Intent(RuntimeEnvironment.getApplication(), NewGoodsActivity.class));
        // The form is sent without the monthly need, which is refused with a toast.
        script("click submit; type edit_name 芝士片; type edit_spec 1kg/袋; click btn_submit");
        assertEquals("请填写月需求量", ShadowToast.getTextOfLatestToast());
        script("type edit_month 20; click btn_submit");
        // The confirm dialog that opens on submit is answered through its button text; quiet()
        // then lets the submit finish.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        quiet();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Opening the screen again lists the request just sent, which opens in the submit screen
        // with the typed spec and monthly need.
        launch(new Intent(RuntimeEnvironment.getApplication(), NewGoodsActivity.class));
        step("tap 提报商品：芝士片");
        assertEquals("NewGoodsSubmitActivity", activity().getClass().getSimpleName());
        assertEquals("1kg/袋", text(R.id.tv_spec));
        assertEquals("20", text(R.id.tv_month));
    }

    /**
     * The objects load() builds; the paging test reads the presenter's page counter, the adapter's
     * item count and the list's and layout's views.
     */
    ClassificationDetailFragmentPresenter presenter;
    CommonLayout layout;
    XRecyclerView list;
    BaseQuickAdapter<RecommendGoodsBean> adapter;

    /**
     * Builds the category goods presenter outside any screen, so paging can be watched through
     * counts alone. The adapter binds nothing, as only the number of items matters. The first page
     * is loaded by this set-up; callers only wait with quiet() afterwards.
     */
    void load(String categoryId, int pageSize) {
        Activity a = activity();
        presenter = new ClassificationDetailFragmentPresenter();
        presenter.mContext = a;
        // No view object is given, only a new model that fetches the category's goods.
        presenter.setVM(null, new ClassificationDetailFragmentModel());
        // mPageSize and the pz parameter carry the same number, so the page size the server
        // answers with and the size the presenter expects agree.
        presenter.mPageSize = pageSize;
        Map<String, String> params = new HashMap<>();
        params.put("pz", String.valueOf(pageSize));
        // The category id and the header from Const go with each page request.
        presenter.initLoadParams(Const.header(), categoryId, params);
        layout = new CommonLayout(a);
        list = new XRecyclerView(a);
        adapter = new BaseQuickAdapter<RecommendGoodsBean>(a, R.layout.item_classification_three_list) {
            @Override
            protected void HelperBindData(HelperRecyclerViewHolder holder, int position, RecommendGoodsBean item) {
            }
        };
        list.setAdapter(adapter);
        // Hands the presenter its empty-state layout, the list and the adapter it fills.
        presenter.initLoadView(layout, list, adapter);
    }

    /** The framework's paging rule (LoadListPresenter), through the first commit's category goods presenter and model. */
    @Test
    public void pagingFullPagesMoveOnAShortPageEndsTheListAndNoDataShowsTheEmptyView() throws Exception {
        home();
        // Five goods at 2 per page: pages of 2, 2 and 1.
        load("1", 2);   // five goods in category 1: pages of 2, 2 and 1
        quiet();
        assertEquals(2, adapter.getItemCount());
        // After the first page, mPage already points to the next page to fetch, 2.
        assertEquals(2, presenter.mPage);
        assertEquals(View.VISIBLE, list.getVisibility());
        presenter.onLoadMore();
        quiet();
        // A full second page adds 2 items and moves mPage on to 3.
        assertEquals(4, adapter.getItemCount());
        assertEquals(3, presenter.mPage);
        presenter.onLoadMore();
        quiet();
        // The third page holds 1 item, shorter than 2, which ends the list: 5 items and mPage
        // stays at 3.
        assertEquals(5, adapter.getItemCount());
        assertEquals(3, presenter.mPage);
        // A refresh starts from the first page again and replaces the items: back to 2.
        presenter.onRefresh();
        quiet();
        assertEquals(2, adapter.getItemCount());
        // A new presenter, layout and list replace the old ones in the fields.
        load("99", 2);   // no goods: the server answers 400
        quiet();
        assertEquals(0, adapter.getItemCount());
        // With no data the list is hidden and the common layout holds more than one child, the
        // empty view beside its content.
        assertFalse(list.getVisibility() == View.VISIBLE);
        assertTrue(layout.getChildCount() > 1);
    }

    /** A store under bind-sale (switched on at the server) changing a bound line in the cart (reached by the home page's bean-shop banner) is sent to match its set. */
    @Test
    public void boundGoodsAreRefusedAloneAndMatchedWithTheirAccessoriesIntoTheCart() throws Exception {
        home();
        // Two units of goods 101 are in the cart before bind-sale is switched on.
        HomeRoutes.addToCart(server, 101, 2);
        // The flag is set on the first seeded user after login, so the server applies it to later
        // requests.
        StubServer.asMap(StubServer.asList(server.seed("app").get("users")).get(0)).put("clientBindSale", true);
        ((ViewGroup) ((ViewGroup) activity().findViewById(R.id.banner)).getChildAt(0)).getChildAt(2).performClick();
        script("wait 0; tap 保温杯; click shopping_car");
        // The plus button of the first row in the cart list.
        activity().findViewById(R.id.shopping_cart_list).findViewById(R.id.cb_goods_detail_activity_plus).performClick();
        step("wait 1");
        // The bound line is refused alone: its quantity stays at "2.00", which the server stores
        // as a string here.
        assertEquals("2.00", HomeRoutes.cart(server).get(0).get("quantity"));
        // Tapping the line's quantity opens the matching screen, whose dialog is answered with its
        // button text.
        step("tap 数量：2");
        assertEquals("MatchingGoodsActivity", activity().getClass().getSimpleName());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的").performClick();
        step("wait 1");
        // two boxes of the primary need 1.5 each of the accessory: 3, saved beside the primary
        assertEquals("3.00", HomeRoutes.cart(server).get(1).get("quantity"));
        // The accessory is goods 106, saved as the cart's second line.
        assertEquals(106, (int) HomeRoutes.num(HomeRoutes.cart(server).get(1).get("skuId")));
        assertTrue(shows("一次性餐盒") && shows("3"));
        // Two lines in the cart now, primary and accessory.
        assertEquals("2", text(R.id.shopping_car_count));
        // its cart button leads back to the older cart
        step("click shopping_car");
        assertEquals("ShoppingCartActivity", activity().getClass().getSimpleName());
    }

    @Test
    public void goodsDetailAmountLeftAsALonePointKeepsTheScreenAndTheCartAmount() throws Exception {
        home();
        // A cart line of 1 is seeded so the detail opens showing that amount.
        HomeRoutes.addToCart(server, 101, 1);
        step("tap 冷冻猪肉馅");
        EditText amount = activity().findViewById(R.id.et_shopping_count);
        amount.requestFocus();
        amount.setText(".");
        amount.clearFocus();
        step("wait 0");
        // A lone point neither leaves the detail screen nor changes the cart.
        assertEquals("GoodsDetailActivityV2", activity().getClass().getSimpleName());
        // The field is set back to the cart's amount of 1.
        assertEquals("1", amount.getText().toString());
        assertEquals(1.0, HomeRoutes.num(HomeRoutes.cart(server).get(0).get("quantity")), 1e-9);
    }

    /** The order's coupons open from its confirm screen (two boxes of the pork filling, 30.60, reach the 5.00 coupon). */
    @Test
    public void couponChosenThenUnchosenLeavesTheOrderTotalWithoutItsDiscount() throws Exception {
        home();
        returnBelow = true;
        // Two plus clicks put two boxes of the filling in the cart before going to the cart and
        // then to settlement.
        script("tap 冷冻猪肉馅; click cb_goods_detail_activity_plus; click cb_goods_detail_activity_plus; click shopping_car");
        script("click main_activity_bottom_shopping_car; click btn_settlement");
        assertEquals("OrderConfirmV3Activity", activity().getClass().getSimpleName());
        // The coupon list opens from rl_coupon; root_view is clicked twice to choose and then drop
        // the coupon, then settlement is asked for again and its dialog confirmed.
        script("click rl_coupon; click root_view; click root_view; click btn_settlement; dialog 确定");
        assertEquals("OrderConfirmV3Activity", activity().getClass().getSimpleName());
        // goods 30.60 and the 5.00 delivery fee, nothing off
        assertEquals("35", text(R.id.confirm_order_total_amount));
    }

    /** Reached under bind-sale as in boundGoodsAreRefusedAloneAndMatchedWithTheirAccessoriesIntoTheCart: the accessory takes 1.4 for each 0.7 of the primary, so one box of the primary needs two. */
    @Test
    public void boundAccessoryAtAFractionalRateIsMatchedToTheAmountItsRateGives() throws Exception {
        // The seed's second bind entry is changed before login, so the app reads the new rate and
        // rule quantity; its rules list is emptied.
        Map<String, Object> accessory = StubServer.asMap(StubServer.asList(server.seed("app").get("bindSkus")).get(1));
        accessory.put("ruleQuantity", 1.4);
        accessory.put("skuChangeRate", 0.7);
        accessory.put("rules", List.of());
        home();
        HomeRoutes.addToCart(server, 101, 1);
        // Bind-sale is switched on after login, as in the bind test above.
        StubServer.asMap(StubServer.asList(server.seed("app").get("users")).get(0)).put("clientBindSale", true);
        ((ViewGroup) ((ViewGroup) activity().findViewById(R.id.banner)).getChildAt(0)).getChildAt(2).performClick();
        script("wait 0; tap 保温杯; click shopping_car");
        // The plus on the bound line is refused alone, as above, before its quantity opens the
        // matching screen.
        activity().findViewById(R.id.shopping_cart_list).findViewById(R.id.cb_goods_detail_activity_plus).performClick();
        script("wait 1; tap 数量：1");
        assertEquals("MatchingGoodsActivity", activity().getClass().getSimpleName());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的").performClick();
        step("wait 1");
        assertEquals(106, (int) HomeRoutes.num(HomeRoutes.cart(server).get(1).get("skuId")));
        // The accessory's line, goods 106, is saved as the cart's second line at "2.00".
        assertEquals("2.00", HomeRoutes.cart(server).get(1).get("quantity"));
    }

    /** The training main screen, opened in main mode, offers the server's newer version: 1.10.0 is above the installed 1.9.0. */
    @Test
    public void newerVersionWithATwoDigitPartIsOffered() throws Exception {
        home();
        // The installed app's version name is set through Robolectric's package manager shadow,
        // before the screen that reads it starts.
        org.robolectric.Shadows.shadowOf(activity().getPackageManager()).getInternalMutablePackageInfo(activity().getPackageName()).versionName = "1.9.0";
        // The server's answer carries the version with a suffix; the test shows it is compared by
        // parts, 10 against 9 in the second part, where plain text order would put "1.10" before
        // "1.9".
        StubServer.asMap(StubServer.asMap(server.seed("app").get("get")).get("/public/app/versioncode")).put("versionCode", "1.10.0.RELEASE");
        launch(new Intent(activity(), com.sytania.ygf.shop.ui.main.activity.NewMainActivity.class).putExtra("is_main", true));
        // If no update dialog shows, the failure message lists the requests sent.
        assertTrue(server.requests.toString(), find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您有新的版本需要更新，确认更新？") != null);
    }

    /**
     * Reads the text of a TextView on the screen in front by id.
     */
    String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }
}
