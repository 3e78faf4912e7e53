/*
 * Shows one promotion's detail screen, with a banner header, a two-column goods grid, a two-column
 * gift grid and a footer of rules, in one of two modes chosen by the launch extras. In summary
 * mode the presenter fetches the promotion first. setActivityDetail then fills the header and
 * footer, decides whether it is a gift promotion and starts the goods load (and the gift load).
 * Each section is capped at six items, with "more" links that reopen this screen in full-list
 * mode. In full-list mode only one list is loaded, twelve items per page, through the list's own
 * load-more. Both loaders share the pn and pz fields. Tapping an item opens goods detail, and the
 * cart icon adds the item through the presenter.
 */
package com.sytania.ygf.shop.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ActivityDetailesGoodsBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.event.ShoppingCarRefreshEvent;
import com.sytania.ygf.shop.ui.goods.activity.GoodsDetailActivity;
import com.sytania.ygf.shop.ui.main.contract.ActivityDetailActivityContract;
import com.sytania.ygf.shop.ui.main.model.ActivityDetailActivityModel;
import com.sytania.ygf.shop.ui.main.presenter.ActivityDetailActivityPresenter;
import com.sytania.ygf.shop.ui.order_goods.activity.ShoppingCartActivity;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.JustifyTextView;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.AnimationType;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract's view, so the presenter reports back through setShoppingCarCount,
 * addShoppingCar, setActivityDetail and hideBtn. It is also the click listener for the two toolbar
 * buttons.
 */
public class ActivityDetailActivity extends BaseActivity<ActivityDetailActivityModel, ActivityDetailActivityPresenter> implements ActivityDetailActivityContract.ActivityDetailActivityView,
        View.OnClickListener {

    /**
     * Intent extra key for the promotion id; both goTo overloads write it and initIntentData reads
     * it.
     */
    private static String ACTIVITY_ID = "id";
    /**
     * Static, so the value is shared by every open instance of this screen; initIntentData
     * rewrites it from the "isU" extra on each launch.
     */
    public static boolean scrollToTop;
    private JustifyTextView mCouponDescriptionNote;
    private String rules;
    private View headerView;
    private View footerView;
    private ImageView mBannerImg;
    private XRecyclerView mResultRecyclerView;
    private XRecyclerView mGiftRecyclerView;
    private SearchListAdapter mAdapter;
    private SearchListAdapter mGiftAdapter;
    private CommonLayout mCommonLayout;
    private View mLeftIv;
    private TextView mTitleTv;
    private ImageView mRightIv;
    private TextView mShoppingCarCount;
    private Button mLodeMore;
    /**
     * The promotion id is used in the goods request, in the image URLs and when this screen
     * reopens itself in full-list mode.
     */
    private String activityId;
    /**
     * One-based page number, raised before each next-page load and lowered again when that page
     * fails; a response while it is 1 replaces the list instead of appending.
     */
    private int pn = 1;
    /**
     * Page size sent with each request and also the threshold for the last page: 6 in summary
     * mode, 8 once a gift promotion is known, 12 in full-list mode.
     */
    private int pz = 6;
    /**
     * Set only in setActivityDetail, when the category is GIFT_ON_REWARD. It caps each section at
     * six items and shows the section titles.
     */
    private boolean hasGift = false;
    /**
     * True when launched through the five-argument goTo; it selects full-list mode for the whole
     * lifetime of the screen.
     */
    private boolean isFromActDetail = false;
    //region 详情
    private TextView mActivityStartTime;
    private TextView mActivityDetail;
    private TextView mActivityEndTime;
    private TextView mLownote;
    private TextView mActivityOtherRule;
    //endregion

    private boolean isGift = false;

    /**
     * 跳转活动入口
     *
     * @param activity activity
     * @param id       id
     * @param scrollToTop      scrollToTop
     */
    public static void goTo(Activity activity, String id, boolean scrollToTop) {
        Intent intent = new Intent(activity, ActivityDetailActivity.class);
        intent.putExtra(ACTIVITY_ID, id);
        intent.putExtra("isU", scrollToTop);
        activity.startActivity(intent);
    }

    /**
     * 跳转活动入口 该入口在活动详情处
     *
     * @param activity       activity
     * @param id             id
     * @param scrollToTop            scrollToTop
     * @param isGift         是否进入赠品
     * @param isFromActDetail 是否从活动详情进入
     */
    public static void goTo(Activity activity, String id, boolean scrollToTop, boolean isFromActDetail, boolean isGift) {
        // Opens full-list mode for one list. The "more" links in this class call it with
        // scrollToTop set to true.
        Intent intent = new Intent(activity, ActivityDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ACTIVITY_ID, id);
        intent.putExtra("isU", scrollToTop);
        intent.putExtra("isGift", isGift);
        intent.putExtra("isFromActDetail", isFromActDetail);
        activity.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // scrollToTop is static and consumed once: the first onStart after a scrollToTop launch scrolls the goods
        // list to the top, then clears the flag.
        if (scrollToTop)
            if (null != mResultRecyclerView) {
                mResultRecyclerView.scrollToPosition(0);
                scrollToTop = false;
            }
    }

    /**
     * Backing lists for the two adapters. Each is cleared when a first-page response arrives and
     * appended to on later pages, and the whole list is handed to the adapter again each time.
     */
    private ArrayList<ActivityDetailesGoodsBean> beans = new ArrayList<>();
    private ArrayList<ActivityDetailesGoodsBean> gifts = new ArrayList<>();

    @Override
    protected void onDestroy() {
        ImageLoader.getInstance().clear();
        super.onDestroy();
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // The transparent status bar is applied only on API 21 and above, where
        // Window.setStatusBarColor exists; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 内容延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 全透明实现
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 全透明实现
            // 设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * In summary mode only the promotion itself is requested here; the goods and gift loads start
     * later, from setActivityDetail. In full-list mode exactly one of the two lists is loaded.
     */
    private void getData() {
        if (!isFromActDetail) {
            mPresenter.getActivityDeatil(Const.header(), activityId);
            return;
        }
        if (isGift) {
            getGiftsData();
        } else {
            getGoodsData();
        }
    }

    /**
     * Sends the same paged query as getGoodsData, with skuType=gift added, and writes the result
     * into gifts, mGiftAdapter and mGiftRecyclerView.
     */
    private void getGiftsData() {
        Map<String, String> map = new HashMap<>();
        map.put("pz", pz + "");
        map.put("pn", pn + "");
        map.put("orderBy", Const.CODE);
        map.put("orderDir", Const.ASC);
        map.put("skuType", "gift");
        MainAppApi.getActivityGoods(ActivityDetailActivity.this, activityId, map, new ApiCallback<ApiResult<List<ActivityDetailesGoodsBean>>>(ActivityDetailActivity.this) {
            @Override
            protected void _onNext(ApiResult<List<ActivityDetailesGoodsBean>> listApiResult) {
                if (listApiResult == null || listApiResult.data == null) {
                    // An empty response lowers pz by one, which also shrinks the page size sent on
                    // the next request. A null or failed response ends load-more and steps pn back
                    // instead.
                    if (pn > 1 && isFromActDetail)
                        mGiftRecyclerView.loadMoreComplete();
                    if (pn > 1) pn--;
                    if (mGiftRecyclerView.isRefreshing()) {
                        mGiftRecyclerView.refreshComplete();
                    }
                    return;
                }
                List<ActivityDetailesGoodsBean> detailesGoodsBeans = listApiResult.data;
                // On the first page the old items are dropped and the adapter is given the emptied
                // list before the new page is appended.
                if (pn == 1) {
                    gifts.clear();
                    mGiftAdapter.setListAll(gifts);
                }
                if (detailesGoodsBeans.size() == 0) {
                    pz--;
                    // The "no more" footer is shown only when earlier items exist, so an empty
                    // gift section does not show it on its own.
                    if (gifts.size() != 0) {
                        mGiftRecyclerView.setNoMore(true);
                    }

                    if (mGiftRecyclerView.isRefreshing()) {
                        mGiftRecyclerView.refreshComplete();
                    }
                    if (pn > 1 && isFromActDetail)
                        mGiftRecyclerView.loadMoreComplete();

                    return;
                }

                // For a gift promotion (pz 8), a full page of 7 or 8 items keeps only the first
                // six and shows a link that reopens this screen listing all the gifts. A page of 6
                // or fewer is shown whole and the link is hidden.
                if (hasGift && detailesGoodsBeans.size() > 6) {
                    gifts.addAll(detailesGoodsBeans.subList(0, 6));
                    findViewById(R.id.tv_gift_more).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_gift_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goTo(ActivityDetailActivity.this, activityId, true, true, true);
                        }
                    });
                    mGiftAdapter.setListAll(gifts);
                } else {
                    gifts.addAll(detailesGoodsBeans);
                    mGiftAdapter.setListAll(gifts);
                    findViewById(R.id.tv_gift_more).setVisibility(View.GONE);
                }
                // The gift title row is visible only for gift promotions; otherwise the gift grid
                // has no heading.
                findViewById(R.id.rl_gift_title).setVisibility(hasGift ? View.VISIBLE : View.GONE);


                // In full-list mode a page shorter than pz ends paging. With pz 12, a page of 12
                // leaves load-more enabled, while a page of 5 turns it off and shows the "no more"
                // text.
                if (isFromActDetail) {
                    if (detailesGoodsBeans.size() < pz) {
                        mGiftRecyclerView.setNoMore(true);
                        mGiftRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mGiftRecyclerView.setNoMore(false);
                        mGiftRecyclerView.setLoadingMoreEnabled(true);
                        if (pn > 1)
                            mGiftRecyclerView.loadMoreComplete();
                    }
                }
                if (mGiftRecyclerView.isRefreshing()) {
                    mGiftRecyclerView.refreshComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Stops the load-more spinner and steps pn back, so the next load-more asks for
                // the same page again. For example, if page 3 fails, pn becomes 2, and the next
                // scroll requests page 3 again.
                if (pn > 1 && isFromActDetail)
                    mGiftRecyclerView.loadMoreComplete();
                if (pn > 1) pn--;
                if (mGiftRecyclerView.isRefreshing()) {
                    mGiftRecyclerView.refreshComplete();
                }
                // A toast appears only when the mapped message is longer than one character.
                String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (null != msg && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads one page of the promotion's goods into beans and mAdapter. In summary mode it drives
     * the footer's load-more button instead of the list's own load-more.
     */
    private void getGoodsData() {
        Map<String, String> map = new HashMap<>();
        map.put("pz", pz + "");
        map.put("pn", pn + "");
        map.put("orderBy", Const.CODE);
        map.put("orderDir", Const.ASC);
        MainAppApi.getActivityGoods(ActivityDetailActivity.this, activityId, map, new ApiCallback<ApiResult<List<ActivityDetailesGoodsBean>>>(ActivityDetailActivity.this) {
            @Override
            protected void _onNext(ApiResult<List<ActivityDetailesGoodsBean>> listApiResult) {
                if (listApiResult == null || listApiResult.data == null) {
                    if (pn > 1 && isFromActDetail)
                        mResultRecyclerView.loadMoreComplete();
                    if (pn > 1) pn--;
                    if (mResultRecyclerView.isRefreshing()) {
                        mResultRecyclerView.refreshComplete();
                    }
                    return;
                }
                List<ActivityDetailesGoodsBean> detailesGoodsBeans = listApiResult.data;
                if (pn == 1) {
                    beans.clear();
                    mAdapter.setListAll(beans);
                }
                if (detailesGoodsBeans.size() == 0) {
                    pz--;
                    if (beans.size() != 0) {
                        mResultRecyclerView.setNoMore(true);
                    }
                    if (mResultRecyclerView.isRefreshing()) {
                        mResultRecyclerView.refreshComplete();
                    }
                    if (pn > 1 && isFromActDetail)
                        mResultRecyclerView.loadMoreComplete();
                    // In summary mode an empty page hides the footer button, because there is
                    // nothing further to fetch.
                    if (!isFromActDetail)
                        hideBtn();

                    return;
                }

                // hasGift is set only in setActivityDetail, and getData requests the promotion
                // only in summary mode. So this branch runs only where headerView has been
                // inflated. It caps the goods section at six items and links to the full goods
                // list.
                if (hasGift && detailesGoodsBeans.size() > 6) {
                    beans.addAll(detailesGoodsBeans.subList(0, 6));
                    headerView.findViewById(R.id.tv_goods_more).setVisibility(View.VISIBLE);
                    headerView.findViewById(R.id.tv_goods_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goTo(ActivityDetailActivity.this, activityId, true, true, false);
                        }
                    });
                    mAdapter.setListAll(beans);
                } else {
                    beans.addAll(detailesGoodsBeans);
                    mAdapter.setListAll(beans);
                    // headerView exists only in summary mode, so every header lookup is guarded by
                    // !isFromActDetail.
                    if (!isFromActDetail)
                        headerView.findViewById(R.id.tv_goods_more).setVisibility(View.GONE);
                }
                if (!isFromActDetail)
                    headerView.findViewById(R.id.rl_goods_title).setVisibility(hasGift ? View.VISIBLE : View.GONE);


                if (isFromActDetail) {
                    if (detailesGoodsBeans.size() < pz) {
                        mResultRecyclerView.setNoMore(true);
                        mResultRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mResultRecyclerView.setNoMore(false);
                        mResultRecyclerView.setLoadingMoreEnabled(true);
                        if (pn > 1)
                            mResultRecyclerView.loadMoreComplete();
                    }
                } else {
                    // Summary mode keeps the list's own load-more off and pages with the footer
                    // button instead. A short page, such as 4 items with pz 6, hides that button.
                    mResultRecyclerView.setNoMore(true);
                    if (detailesGoodsBeans.size() < pz) {
                        hideBtn();
                    }
                }
                if (mResultRecyclerView.isRefreshing()) {
                    mResultRecyclerView.refreshComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                if (pn > 1 && isFromActDetail)
                    mResultRecyclerView.loadMoreComplete();
                if (pn > 1) pn--;
                if (mResultRecyclerView.isRefreshing()) {
                    mResultRecyclerView.refreshComplete();
                }
                String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (null != msg && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Must run before initView, which reads activityId, scrollToTop, isFromActDetail and
        // isGift.
        activityId = getIntent().getStringExtra(ACTIVITY_ID);
        // Always overwrites the static flag, so a launch without scrollToTop cancels one left over from an
        // earlier launch.
        if (getIntent().getBooleanExtra("isU", false))
            scrollToTop = true;
        else
            scrollToTop = false;

        isFromActDetail = getIntent().getBooleanExtra("isFromActDetail", false);
        if (isFromActDetail) {
            isGift = getIntent().getBooleanExtra("isGift", false);
        }
    }

    @Override
    protected void initView() {
        // Builds the toolbar and both grids, sets up paging for the chosen mode, then starts
        // loading. The views and listeners must exist before getData, because the callbacks write
        // to them.
        mLeftIv = findViewById(R.id.fl_toolbar_left);
        mTitleTv = (TextView) findViewById(R.id.tv_toolbar_title);
        mRightIv = (ImageView) findViewById(R.id.ib_toolbar_right);
        mShoppingCarCount = (TextView) findViewById(R.id.shopping_car_count);
        mLeftIv.setOnClickListener(this);
        mRightIv.setOnClickListener(this);
        mTitleTv.setText("活动详情");

        mResultRecyclerView = (XRecyclerView) findViewById(R.id.goods_list_recyclerView);
        mGiftRecyclerView = (XRecyclerView) findViewById(R.id.gift_list_recyclerView);
        // Both lists use the same adapter class; isGiftList only hides the add-to-cart icon on
        // gift items.
        mAdapter = new SearchListAdapter(this);
        mAdapter.isGiftList = false;
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        mGiftAdapter = new SearchListAdapter(this);
        mGiftAdapter.isGiftList = true;
        mGiftAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        mResultRecyclerView.addItemDecoration(new GridItemDecoration(this, 2, 12, true));
        mResultRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mResultRecyclerView.setAdapter(mAdapter);

        //gift
        mGiftRecyclerView.addItemDecoration(new GridItemDecoration(this, 2, 12, false));
        mGiftRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mGiftRecyclerView.setAdapter(mGiftAdapter);


        // Requests the cart count so the badge is correct on opening; the result arrives in
        // setShoppingCarCount.
        mPresenter.getShoppingCarCount(Const.header());

        if (scrollToTop) mResultRecyclerView.scrollToPosition(0);
        // Pull-to-refresh is off in both modes, and the lists' own load-more is on only in
        // full-list mode.
        mResultRecyclerView.setPullRefreshEnabled(false);
        mResultRecyclerView.setLoadingMoreEnabled(isFromActDetail);
        //gift
        mGiftRecyclerView.setPullRefreshEnabled(false);
        mGiftRecyclerView.setLoadingMoreEnabled(isFromActDetail);

        if (!isFromActDetail) {
            // Summary mode puts the banner header on the goods list and the rules footer on the
            // gift list. Each press of the footer button fetches the next goods page.
            pz = 6;
            headerView = LayoutInflater.from(this)
                    .inflate(R.layout.header_view_activity_detail, (ViewGroup) mResultRecyclerView.getParent(), false);
            mBannerImg = (ImageView) headerView.findViewById(R.id.banners);
            mResultRecyclerView.addHeaderView(headerView);



            setDetailFooter();
            mLodeMore = (Button) footerView.findViewById(R.id.btn_load_more);
            mLodeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pn++;
                    getGoodsData();
                }
            });
            // Both lists are marked as having no more pages, so their own "no more" state is set
            // from the start in summary mode.
            mGiftRecyclerView.setNoMore(true);
            mResultRecyclerView.setNoMore(true);
        } else {
            // Full-list mode pages twelve items at a time. Only the chosen list gets a load-more
            // listener, and the other list's load-more is switched off.
            pz = 12;
            if (isGift) {
                mGiftRecyclerView.setFootViewText(getString(R.string.call_back_loading_more), getString(R.string.common_no_more_date));
                mGiftRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {
                        pn++;
                        getGiftsData();
                    }
                });
                mResultRecyclerView.setLoadingMoreEnabled(false);
                mGiftRecyclerView.setNoMore(false);

                // The cart button is hidden while only gifts are listed, since gift items carry no
                // add-to-cart icon.
                findViewById(R.id.fl_toolbar_right).setVisibility(View.GONE);
            } else {
                mResultRecyclerView.setFootViewText(getString(R.string.call_back_loading_more), getString(R.string.common_no_more_date));
                mResultRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {
                        pn++;
                        getGoodsData();
                    }
                });
                mResultRecyclerView.setNoMore(false);
                mGiftRecyclerView.setLoadingMoreEnabled(false);
            }

        }

        // Called last, because both the callbacks and setActivityDetail write into the views
        // created above.
        getData();
    }

    /**
     * Inflates the rules footer, binds its text views and attaches it to the gift list, first
     * removing any footer attached earlier. setActivityDetail and hideBtn read these fields, so
     * this must run before either of them.
     */
    public void setDetailFooter() {
        if (footerView != null) {
            try {
                // Any exception while detaching the old footer is ignored, so inflating the new
                // footer still goes ahead.
                mGiftRecyclerView.removeFooterView(footerView);
            } catch (Exception ex) {

            }
        }
        footerView = LayoutInflater.from(this)
                .inflate(R.layout.footer_view_activity_detail, (ViewGroup) mGiftRecyclerView.getParent(), false);
        mActivityDetail = (TextView) footerView.findViewById(R.id.activity_detail);
        mActivityStartTime = (TextView) footerView.findViewById(R.id.activity_start_time);
        mActivityEndTime = (TextView) footerView.findViewById(R.id.activity_end_time);
        mLownote = (TextView) footerView.findViewById(R.id.tv_low_note);
        mActivityOtherRule = (TextView) footerView.findViewById(R.id.other_rule);

        mCouponDescriptionNote = (JustifyTextView) footerView.findViewById(R.id.coupon_descriptionNote);
        mGiftRecyclerView.addFooterView(footerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_toolbar_left:
                finish();
                break;
            case R.id.ib_toolbar_right:
                ShoppingCartActivity.goTo(this);
                break;
        }
    }

    @Override
    public void setShoppingCarCount(ShoppingCarCountBean data) {
        // The badge shows the count only when it is positive. INVISIBLE rather than GONE keeps its
        // space in the toolbar layout.
        if (data.getCount() > 0) {
            mShoppingCarCount.setText(String.valueOf(data.getCount()));
            mShoppingCarCount.setVisibility(View.VISIBLE);
        } else {
            mShoppingCarCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addShoppingCar() {
        // Notifies other subscribers that the cart changed, re-fetches the badge count and closes
        // the loading dialog.
        EventBus.getDefault().post(new ShoppingCarRefreshEvent(true));
        mPresenter.getShoppingCarCount(Const.header());
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void setActivityDetail(final CouponListBean activityDetail) {
        mActivityStartTime.setText(getString(R.string.start_time, TimeUtil.getDate(activityDetail.getStartAt())));
        mActivityEndTime.setText(TimeUtil.getDate(activityDetail.getEndAt()));
        mLownote.setText(R.string.low_note);
        mActivityOtherRule.setText(activityDetail.getExternalNote());
        // Queued on the view's UI-thread message queue, so the text is set after the layout work
        // already pending.
        mCouponDescriptionNote.post(new Runnable() {
            @Override
            public void run() {
                mCouponDescriptionNote.setAdaptiveText("优惠券说明: " + activityDetail.getDescriptionNote());
            }
        });
        ImageLoader.getInstance().loadWithOutCenterCrop(mBannerImg, activityDetail.getPoster(), 900, Const.BASE_URL_DEBUG + "/specialoffer/" + activityId);
        rules = activityDetail.getName();

        activityDetail.setRuleTextView(mActivityDetail, false);

        // For a gift promotion the footer button is hidden and pz becomes 8. Each section then
        // asks for 8 items, shows up to six and shows its "more" link when 7 or 8 come back.
        pn = 1;
        hasGift = activityDetail.getCategory().equals("GIFT_ON_REWARD");
        if (hasGift) {
            hideBtn();
            pz = 8;
        }
        getGoodsData();
        if (hasGift) {
            // The gift request is sent right after the goods request, and both read the same pn
            // and pz.
            getGiftsData();
        }
    }

    @Override
    public void hideBtn() {
        // Needs footerView, which exists only in summary mode.
        footerView.findViewById(R.id.btn_load_more).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_activity_detail_list;
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * Binds one goods or gift row: image, name, unit, prices, a tap that opens detail and the
     * add-to-cart icon.
     */
    private class SearchListAdapter extends BaseQuickAdapter<ActivityDetailesGoodsBean> {
        public boolean isGiftList = false;

        SearchListAdapter(Context context) {
            super(context, R.layout.item_activity_goods_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helperRecyclerViewHolder, int position, final ActivityDetailesGoodsBean data) {
            //设置商品图片
            ImageView view = helperRecyclerViewHolder.getView(R.id.iv_item_goods_img);
            ImageLoader.getInstance().load(view, data.getImageUrl(), mContext, 300, Const.BASE_URL_DEBUG + "/specialoffer/" + activityId + "/skus");
            //设置商品名称
            ((TextView) helperRecyclerViewHolder.getView(R.id.tv_item_goods_name)).setText(data.getName());
            //设置规格
            TextView unit = (TextView) helperRecyclerViewHolder.getView(R.id.tv_item_goods_price_unit);
            // A non-empty specification is shown after a slash as the unit, for example "/box";
            // otherwise the unit text is cleared.
            if (data.getSpecification().length() > 0) {
                unit.setText("/" + data.getSpecification());
            } else {
                unit.setText("");
            }
            //设置商品价格
            TextView priceTv = (TextView) helperRecyclerViewHolder.getView(R.id.tv_item_goods_price);
            //设置原价
            TextView oldPrice = (TextView) helperRecyclerViewHolder.getView(R.id.tv_item_goods_old_price);
            // Hidden on every bind, because recycled rows may still show an old price from an
            // earlier item.
            oldPrice.setVisibility(View.GONE);

            double price = 0;
            double reducedPrice = 0;
            // A price that fails to parse stays 0, so the row still binds.
            try {
                price = Double.parseDouble(data.getPrice());
                reducedPrice = Double.parseDouble(data.getReducedPrice());
            } catch (Exception e) {
            }

            // Prices are compared as whole cents after truncation. With price 12.5 and reduced
            // 12.5, both give 1250 and one price is shown. With 20 and 15.8, 2000 differs from
            // 1580, so 15.8 is shown and 20 appears struck through.
            if ((int) (reducedPrice * 100) == (int) (price * 100)) {
                priceTv.setText(getString(R.string.common_amount, price));
            } else {
                priceTv.setText(getString(R.string.common_amount, reducedPrice));
                oldPrice.setVisibility(View.VISIBLE);
                // The strike-through flag is added to the existing paint flags instead of
                // replacing them.
                oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oldPrice.setText(getString(R.string.common_amount, price));
            }

            helperRecyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens goods detail with both the item id and the promotion id.
                    GoodsDetailActivity.goTo(ActivityDetailActivity.this, String.valueOf(data.getId()), activityId);
                }
            });
            ImageView addShoppingCar = helperRecyclerViewHolder.getView(R.id.iv_item_add_shopping_car);
            addShoppingCar.setVisibility(isGiftList ? View.GONE : View.VISIBLE);
            //设置添加购物车按钮监听事件
            addShoppingCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A price that is null, "-1" or "0" shows a toast and sends no cart request.
                    if (data.getPrice() == null || data.getPrice().equals("-1") || data.getPrice().equals("0")) {
                        ToastUtil.showShort(ActivityDetailActivity.this, "商品不存在价格");
                        return;
                    }
                    double quantity = data.getMinimumIncrementQuantity();

                    if (DoubleUtils.compare(data.getMinimumIncrementQuantity(), data.getMaximumOrderQuantity()) == -1) {
                        quantity = data.getMaximumOrderQuantity();
                    } else if (DoubleUtils.compare(data.getMinimumIncrementQuantity(), data.getMinimunOrderQuantity()) == 1) {
                        quantity = data.getMinimunOrderQuantity();
                    }

                    // The request carries the item id and a quantity; once it succeeds, the view's
                    // addShoppingCar refreshes the cart badge.
                    Map<String, Object> map = new HashMap<>();
                    map.put("skuId", data.getId());
                    map.put("quantity", quantity / 100.0);
                    mPresenter.addShoppingCar(Const.header(), map);
                }
            });
        }
    }


}
