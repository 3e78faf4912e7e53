/*
 * Runs the home screen: a wallet balance card, a paged carousel of category shortcuts, a
 * promotional banner and a two-column recommended-goods list paged twenty at a time. refreshData
 * is the hub, called from initData, onResume, onVisible and after a client switch; it restarts
 * paging and fires separate requests whose callbacks each update their own views. A chain of modal
 * prompts runs one step at a time, each step starting the next from a result or dismiss callback:
 * notices, forced inspection tasks, client activity popups and the milestone dialog, with a
 * due-date, food-safety and stock branch starting from getDateAlert. noticeId, forceTaskState and
 * activityPopupState record how far that chain got.
 */
package com.sytania.ygf.shop.ui.order_goods.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.task.activity.CorrectionListActivity;
import com.sytania.task.activity.InspectionTaskActivity;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.ForceTaskAllBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.view.dialog.TaskMustDialog;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.InspecAppApi;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.InventorySettingBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.NoticeTodoBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.bean.RemainderBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.StallBean;
import com.sytania.ygf.shop.event.MsgCntEvent;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.main.activity.BeginnerGuidanceDialog;
import com.sytania.ygf.shop.ui.main.fragment.AddShopDialog;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievenmentDialog;
import com.sytania.ygf.shop.ui.mine_v2.activity.ClientactivityDialog;
import com.sytania.ygf.shop.ui.mine_v2.activity.CompleteInformationActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.food_safety.FoodSafetySelftestActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ChooseAddressDialog;
import com.sytania.ygf.shop.ui.mine_v2.bean.ClientactivitypopupBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyForceRecordsBean;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.ui.order_goods.BannerUtilV2;
import com.sytania.ygf.shop.ui.order_goods.activity.MainClassificationActivity;
import com.sytania.ygf.shop.ui.order_goods.bean.BeannerSearchsortBean;
import com.sytania.ygf.shop.ui.order_goods.contract.MainFragmentV2Contract;
import com.sytania.ygf.shop.ui.order_goods.model.MainFragmentV2Model;
import com.sytania.ygf.shop.ui.order_goods.presenter.MainFragmentV2Presenter;
import com.sytania.ygf.shop.ui.search.activity.SearchListAdapter;
import com.sytania.ygf.shop.ui.welfare.activity.DetailOftheActivity;
import com.sytania.ygf.shop.ui.welfare.activity.FubeanShopActivity;
import com.sytania.ygf.shop.ui.welfare.activity.LuckyDrawActivity;
import com.sytania.ygf.shop.ui.welfare.activity.SigninActivity;
import com.sytania.ygf.shop.util.ActivityControlUtils;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.util.WeixinUtil;
import com.sytania.ygf.shop.view.dialog.FoodSafetyDialog;
import com.sytania.ygf.shop.view.dialog.MainAlertDialog;
import com.sytania.ygf.shop.view.dialog.NoticeDialog;
import com.sytania.ygf.shop.view.dialog.StockDialog;
import com.sytania.ygf.shop.view.dialog.SwtichClientDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.BannerUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Description: 主页面的设计
 * </p>
 */
public class MainFragmentVsecond extends BaseFragment<MainFragmentV2Model, MainFragmentV2Presenter>
        implements MainFragmentV2Contract.MainFragmentV2View, View.OnClickListener, BannerUtil.OnLoadFinish {

    /**
     * True until the first getNotices response is handled. While true, a fallback notice is shown
     * even when no notice must be written; afterwards only a must-write notice opens the dialog.
     */
    private boolean isFirstGetNotice = true;


    /**
     * Adapter for the recommended-goods grid; getData appends each page to it and empties it
     * through setListAll when page 1 arrives.
     */
    private SearchListAdapter mAdapter;
    private CommonLayout mCommonLayout;
    //头
    private ImageView imageView;
    /**
     * Pager for the category shortcut pages built in bannerShowData, eight categories per page.
     */
    private ConvenientBanner banner;
    /**
     * Last non-empty banner list received. Banner clicks index into it by position, and an empty
     * banner response shows it again instead of clearing the carousel.
     */
    private BeannerSearchsortBean bannerLists;
    private BeginnerGuidanceDialog beginnerGuidanceDialog;

    /**
     * Id of the notice that must be written now, or -1 when none is pending. Being static, the
     * value is shared by every instance of this fragment and outlives any one of them; refreshAc
     * checks it first so a pending notice is reopened before any other prompt.
     */
    public static int noticeId = -1;


    private XRecyclerView mXRecyclerView;

    private MainAlertDialog mainAlertDialog;
    private AchievenmentDialog achievenmentDialog;
    private ClientactivityDialog clientactivityDialog;
    private TextView shopping_car_count;
    private ImageView shopping_car, iv_search;
    /**
     * Progress of the forced-task step: 0 before getTasks has run, 1 while its request is out,
     * after a request error or while a FORCE task is pending, and 2 once no blocking task remains.
     * getTasks skips its request and goes straight to the popups when the value is above 1.
     */
    private int forceTaskState = 0;

    /**
     * Set to 1 when getClientactivitypopup starts, so refreshAc requests the client activity
     * popups at most once per fragment instance.
     */
    private int activityPopupState = 0;

    /**
     * The scroll is posted to run on the UI thread 200 ms later rather than at once; the null
     * check covers any call made before initView has bound the list.
     */
    public void scrollToTop() {
        if (mXRecyclerView == null) return;
        mXRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mXRecyclerView.scrollToPosition(1);
            }
        }, 200);
    }

    @Override
    protected void initPresenter() {
        // Must run before any mPresenter request such as getIsAlert or getLastobtainmilestone,
        // since those go through the presenter that is given this view and the model here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        // The dialogs are created once and reused; each prompt step later calls show on the same
        // instance and sets a new dismiss listener on it.
        chooseAddressDialog = new ChooseAddressDialog(getActivity());
        mainAlertDialog = new MainAlertDialog(getActivity());
        achievenmentDialog = new AchievenmentDialog(getActivity());
        clientactivityDialog = new ClientactivityDialog(getActivity());
        mCommonLayout = layout.findViewById(R.id.common_content);
        imageView = layout.findViewById(R.id.iv_default_ygf);
        banner = layout.findViewById(R.id.main_list_category);

        mXRecyclerView = layout.findViewById(R.id.main_list);

        tv_client_code = layout.findViewById(R.id.client_code);

        CardView cardView = layout.findViewById(R.id.card1);
        ViewGroup.LayoutParams para = cardView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the card to a 351:165 width-to-height ratio over the screen width less 30 dp of
        // margin. Example: on a 1080 px wide screen where dp2px gives 90 px for 30 dp, (1080 - 90)
        // * 165 / 351 = 465 px after integer division; multiplying before dividing keeps the
        // fraction from being lost early.
        para.height = (dm.widthPixels - ImageUtil.dp2px(getActivity(), 30)) * 165 / 351;
        cardView.setLayoutParams(para);
        mAdapter = new SearchListAdapter(getActivity());
        mXRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setNestedScrollingEnabled(false);
        // Cart changes made from the list refresh the cart badge count, and a tap on an item opens
        // its goods detail with the id passed as a string.
        mAdapter.mOnSearchListListener = new SearchListAdapter.onSearchListListener() {
            @Override
            public void onShopCntChang() {
                getShoppingCarCount();
            }

            @Override
            public void onGotoDetail(int id) {
                ActivityControlUtils.goToGoodsDetail(getActivity(), "" + id, "", 0);
            }
        };
        stockDialog = new StockDialog(getActivity());

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more footer, which an earlier short page may have set, before
                // refreshData restarts from page 1.
                mXRecyclerView.setNoMore(false);
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; getData's error path steps it back so the
                // same page is asked for again on the next load-more.
                pageNumber++;
                getData();
            }
        });
        // BannerUtilV2 drives the promotional banner inside the page layout; its clicks are
        // resolved against bannerLists below.
        mBannerUtil = new BannerUtilV2(layout);

        mBannerUtil.setBannerClickable(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner with no jump type does nothing when tapped. The position indexes
                // bannerLists, which the banner callback sets together with the banner pages.
                if (TextUtils.isEmpty(bannerLists.getBanners().get(position).getJumpType())) {
                    return;
                }
                // Overseas accounts may follow only category banners; any other jump type shows a
                // toast and stops.
                if (UserManager.getInstance().getIsOversea().equals("true")) {
                    if (!bannerLists.getBanners().get(position).getJumpType().equals("CATEGORY_BANNER_JUMP_TYPE")) {
                        ToastUtil.showShort(getActivity(), "海外用户暂未开通该模块");
                        return;
                    }
                }
                switch (bannerLists.getBanners().get(position).getJumpType()) {
                    case "CATEGORY_BANNER_JUMP_TYPE":
                        // 分类
                        BeannerSearchsortBean.BannersDTO.CategoryDTO category = bannerLists.getBanners().get(position).getJumpSource();
                        int parentCategoryId = category.parentCategoryId;
                        // A parentCategoryId of 0 marks a top-level category, opened by its own id
                        // with no subcategory; otherwise the parent is opened with categoryId as
                        // the child. Example: parent 12 and categoryId 34 call goTo(12, 34).
                        if (parentCategoryId == 0) {
                            int categoryId = category.getId();
                            MainClassificationActivity.goTo(getActivity(), categoryId, 0);
                        } else {
                            int categoryId = category.categoryId;
                            MainClassificationActivity.goTo(getActivity(), parentCategoryId, categoryId);
                        }
                        break;
                    case "ACTIVITY_BANNER_JUMP_TYPE":
                        // 专题活动
                        if (bannerLists.getBanners().get(position).getActivity() != null) {
                            DetailOftheActivity.goTo(getActivity(), bannerLists.getBanners().get(position).getActivity().getId());
                            // After opening the activity page, records a user action of type 5
                            // with that activity's id; the response is not used.
                            getAppactionrecords(5, bannerLists.getBanners().get(position).getActivity().getId());
                        }
                        break;
                    case "SIGN_IN_BANNER_JUMP_TYPE":
                        // 签到
                        SigninActivity.goTo(getActivity());
                        break;
                    case "LUCKY_BEAN_STORE_BANNER_JUMP_TYPE":
                        // 福豆商城
                        FubeanShopActivity.goTo(getActivity());
                        break;
                    case "LUCKY_BEAN_LOTTERY_BANNER_JUMP_TYPE":
                        // 福豆抽奖
                        MainAppApi.getLotteryRules(getActivity(), new ApiCallback<Void>(getActivity()) {
                            @Override
                            protected void _onNext(Void aVoid) {
                                LuckyDrawActivity.goTo(getActivity(), 1);
                            }

                            @Override
                            protected void _onError(BaseThrowableException e) {
                                LuckyDrawActivity.goTo(getActivity(), 0);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                        break;
                    case "REPLENISH_BANNER_JUMP_TYPE":
                        // 补全信息
                        CompleteInformationActivity.goTo(getActivity());
                        break;
                    default:
                        break;
                }
            }
        });

        foodSafetyDialog = new FoodSafetyDialog(getActivity());
        // Switching client shows the stall list loaded by the profile request. On confirm,
        // refreshInFlight is cleared first so the guard in refreshData cannot drop this refresh,
        // and the pending-notice count is then reloaded.
        layout.findViewById(R.id.client_switch).setOnClickListener(v -> {
            SwtichClientDialog dialog = new SwtichClientDialog(getActivity());
            dialog.show(getActivity(), stalls);
            dialog.setmOnSureListener(() -> {
                refreshInFlight = false;
                refreshData();
                getNoticeNum();
            });
        });
        // Corporate-owned accounts hide the switch at once from the cached level; the profile
        // callback in refreshData later sets its visibility from fresh data.
        String sLevel = UserManager.getInstance().getUserLevel();
        if (sLevel != null && sLevel.equals(Const.CORPORATE_OWNED)) {
            layout.findViewById(R.id.client_switch).setVisibility(View.GONE);
        }
        layout.findViewById(R.id.rl0).setOnClickListener(v -> {
            WeixinUtil.reqWealth(getActivity());
        });
        layout.findViewById(R.id.iv_chongzhi).setOnClickListener(v -> {
            WeixinUtil.reqRecharge(getActivity());
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume scrolls up, reloads the page data and checks notices. Exceptions thrown
        // while starting these calls are caught and dropped; failures reported later through the
        // callbacks are handled there.
        try {
            scrollToTop();
            refreshData();
            getNotices();
        } catch (Exception e) {
        }

    }

    /**
     * Resumes the popup chain at the first unfinished step: pending notice, then forced tasks
     * (forceTaskState == 1), then client activity popups (forceTaskState past 1 and activityPopupState still 0), and
     * finally the milestone dialog.
     */
    private void refreshAc() {
        if (noticeId >= 0) {
            getNotices();
        } else if (forceTaskState == 1) {
            getTasks();
        } else if (forceTaskState > 1 && activityPopupState == 0) {
            getClientactivitypopup();
        } else {
            mPresenter.getLastobtainmilestone(Const.header());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        scrollToTop();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        scrollToTop();
        // The token check runs on a background thread after a 100 ms pause, so onVisible itself
        // returns at once; an interrupt during the pause skips the check.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(100);
                    YGFShopMVPApplication.getTokenState(getActivity());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        refreshData();
    }

    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {
        // First load of the page; onResume and onVisible repeat it later.
        refreshData();
    }

    private BannerUtilV2 mBannerUtil;
    /**
     * All goods loaded so far across pages. getData uses it to tell whether anything was loaded
     * when an empty page arrives, and clears it when page 1 loads.
     */
    List<GoodsBean> beans = new ArrayList<>();
    /**
     * One-based page of recommended goods; refreshData resets it to 1 and onLoadMore increments
     * it.
     */
    int pageNumber = 1;

    /**
     * Requests page pageNumber of the recommended goods, 20 per page, and updates the list and the
     * refresh and load-more spinners from the response.
     */
    private void getData() {

        Map<String, Object> map = new HashMap<>();

        map.put("pageNo", "" + pageNumber);
        map.put("pageSize", "" + 20);
        MainAppApi.getRecommendList(getContext(), map, new ApiCallback<ApiResult<ApiPageResult<List<GoodsBean>>>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<GoodsBean>>> result) {
                // A null result leaves the list and both spinners as they are.
                if (result == null) return;

                List<GoodsBean> goodsList = result.data.dataList;

                // Page 1 replaces everything: the local copy and the adapter are both emptied
                // before the new items are appended.
                if (pageNumber == 1) {
                    beans.clear();
                    mAdapter.setListAll(beans);
                }
                layout.findViewById(R.id.ll_recommend).setVisibility(View.VISIBLE);
                // An empty page hides the whole recommended section when nothing was loaded
                // before, and otherwise marks the end of the list. The spinners are stopped before
                // returning.
                if (goodsList.size() == 0) {
                    if (beans.size() == 0) {
                        layout.findViewById(R.id.ll_recommend).setVisibility(View.GONE);
                    } else {
                        mXRecyclerView.setNoMore(true);
                    }
                    if (mXRecyclerView.isRefreshing()) {
                        mXRecyclerView.refreshComplete();
                    }
                    if (pageNumber > 1) {
                        mXRecyclerView.loadMoreComplete();
                    }

                    return;
                }
                beans.addAll(goodsList);
                mAdapter.addItemsToLast(goodsList);
                // A page shorter than 20 means the server has no more. Example: 45 goods come back
                // as pages of 20, 20 and 5; the third page turns load-more off, while each full
                // page keeps it on.
                if (goodsList.size() < 20) {
                    mXRecyclerView.setNoMore(true);
                    mXRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    mXRecyclerView.setNoMore(false);
                    mXRecyclerView.setLoadingMoreEnabled(true);
                    if (pageNumber > 1) {
                        mXRecyclerView.loadMoreComplete();
                    }
                }
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // On failure the spinners stop and a load-more page is rolled back, so pageNumber
                // again names the last page that loaded; page 1 is never decremented.
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                if (pageNumber > 1) {
                    pageNumber--;
                    mXRecyclerView.loadMoreComplete();
                }
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private boolean flagIsAlert = false;

    /**
     * Reloads the whole page: the header with client code and name, then recommended goods from
     * page 1, categories, user profile, balance and banners. Each is a separate request, and their
     * callbacks can complete in any order.
     */
    private void refreshData() {
        // The header is set from cached user data first and set again when the profile request
        // returns.
        if (tv_client_code != null) {
            tv_client_code.setText(UserManager.getInstance().getUserCode() + "  " + UserManager.getInstance().getUserName());
        }
        // Re-entry guard. While a refresh is in flight (refreshInFlight true), the next call is dropped and
        // only clears the flag, so the call after that goes through. onResume and onVisible both
        // call this, so back-to-back calls collapse into one. The user-info callbacks also reset
        // refreshInFlight when the request ends.
        if (refreshInFlight) {
            refreshInFlight = false;
            return;
        }
        refreshInFlight = true;
        // Paging restarts, so the goods request below replaces the list instead of appending to
        // it.
        pageNumber = 1;
        getData();

        // Category results go to setCategoriesList, which rebuilds the paged shortcut carousel.
        MainAppApi.getCategories(getActivity(), null, true, new ApiCallback<ApiResult<List<CategoryListBean>>>(getActivity()) {

            @Override
            protected void _onNext(ApiResult<List<CategoryListBean>> result) {
                setCategoriesList(result.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
            }

            @Override
            public void onComplete() {

            }
        });
        // The profile response refreshes the cached identity fields, the stall list and the wallet
        // code. It also ends the in-flight refresh, as do its error and completion callbacks.
        LoginAppApi.getUsrInfo(getActivity(), new ApiCallback<ApiResult<MemberShipBean>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<MemberShipBean> result) {
                refreshInFlight = false;
                MemberShipBean info = result.data;
                UserManager.getInstance().saveUserNickName(info.getName());
                UserManager.getInstance().saveUserId(info.id + "");

                CacheInfoManager.getInstance().saveUserNameT(info.getName());
                // isClientOperator maps to FRANCHISED and anything else to CORPORATE_OWNED;
                // getDateAlert and the client switch branch on this cached level.
                UserManager.getInstance().saveUserLevel(info.isClientOperator ? Const.FRANCHISED : Const.CORPORATE_OWNED);
                // The client and stall codes overwrite the cache only when present, so a missing
                // value keeps the one saved before.
                if (info.clientCode != null) {
                    UserManager.getInstance().saveUserCode2(info.clientCode);
                }
                if (info.stallCode != null)
                    UserManager.getInstance().saveUserCode(info.stallCode);
                UserManager.getInstance().saveClientId(info.stallId + "");
                UserManager.getInstance().saveUserName(info.stallName);
                UserManager.getInstance().saveIsPrimary(info.isPrimary ? "1" : "");
                UserManager.getInstance().saveUserPhone(info.stallAddress.phone);
                UserManager.getInstance().saveUserAddress(info.stallAddress.addressTxt());
                UserManager.getInstance().saveAddessName(info.stallAddress.operatorName);
                stalls = info.stalls;
                tv_client_code.setText(UserManager.getInstance().getUserCode() + "  " + UserManager.getInstance().getUserName());
                String sLevel = UserManager.getInstance().getUserLevel();
                if (sLevel != null && sLevel.equals(Const.CORPORATE_OWNED)) {
                    layout.findViewById(R.id.client_switch).setVisibility(View.GONE);
                } else {

                    // Non-corporate users see the switch only when they have more than one stall
                    // to choose from.
                    if (stalls.size() > 1) {
                        layout.findViewById(R.id.client_switch).setVisibility(View.VISIBLE);
                    } else {
                        layout.findViewById(R.id.client_switch).setVisibility(View.GONE);
                    }
                }
                WeixinUtil.walletCode = info.moneyCode;
            }


            @Override
            protected void _onError(BaseThrowableException e) {
                refreshInFlight = false;
            }

            @Override
            public void onComplete() {
                refreshInFlight = false;

            }
        });

        getBalance();

        HashMap<String, Object> mapBenner = new HashMap<>();
        MainAppApi.getBanners(getActivity(), mapBenner, new ApiCallback<ApiResult<List<BeannerSearchsortBean.BannersDTO>>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<List<BeannerSearchsortBean.BannersDTO>> listApiResult) {
                List<BeannerSearchsortBean.BannersDTO> list = listApiResult.data;
                if (list != null && list.size() > 0) {
                    BeannerSearchsortBean data = new BeannerSearchsortBean();
                    data.setBanners(list);
                    BannerUtilV2.SourceApi = Const.BASE_URL_DEBUG + "/banners";
                    mBannerUtil.setBanner(data);
                    bannerLists = data;
                    // The default image behind the banner is hidden while banners exist. An empty
                    // or null list shows the previous banners again if there were any, and reveals
                    // the default image.
                    if (data.getBanners().size() > 0) {
                        imageView.setVisibility(View.INVISIBLE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bannerLists != null) {
                        mBannerUtil.setBanner(bannerLists);
                    }
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Shows the wallet amount split into a whole part and a two-digit fraction in separate text
     * views; a failed request shows 0 and .00.
     */
    private void getBalance() {
        MainAppApi.getBalance(getContext(), new ApiCallback<ApiResult<RemainderBean>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<RemainderBean> remainderBeanApiResult) {
                float balance = remainderBeanApiResult.data.getAmount();
                TextView tv_wallet_price = layout.findViewById(R.id.wallet_price);
                TextView tv_wallet_xiaoshu = layout.findViewById(R.id.wallet_xiaoshu);

                // The small offset keeps a float that lands just under a whole value from being
                // truncated one unit low. Example: 12.34 shows 12 here, and 12.34 * 100 gives 1234
                // cents, 1234 % 100 = 34, shown as .34; 5.07 gives 507 % 100 = 7, padded to .07.
                tv_wallet_price.setText(((long) (balance + 0.000001)) + "");
                long balanceCents = (long) (balance * 100 + 0.000001);
                // A negative balance clamps the fraction to 00.
                if (balanceCents < 0) balanceCents = 0;
                balanceCents = balanceCents % 100;
                long cents = balanceCents;
                if (cents < 0) cents = 0;
                tv_wallet_xiaoshu.setText("." + ((cents < 10) ? "0" : "") + cents + "");
            }


            @Override
            protected void _onError(BaseThrowableException e) {
                TextView tv_wallet_price = layout.findViewById(R.id.wallet_price);
                TextView tv_wallet_xiaoshu = layout.findViewById(R.id.wallet_xiaoshu);

                tv_wallet_price.setText("0");
                tv_wallet_xiaoshu.setText(".00");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Entry point of the due-date, food-safety and stock branch of the prompt chain.
     */
    private void gotoAnyAc() {
        getDateAlert();
    }

    private int isNeedStock = -1;

    /**
     * Franchised accounts first ask the presenter for the due-date alert; every other level,
     * including an unknown one, goes straight to the food-safety check.
     */
    private void getDateAlert() {
        flagIsAlert = true;
        if (UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED)) {

            mPresenter.getIsAlert(Const.header());
        } else {
            postSafetyForceRecords();
        }
    }


    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onClick(View v) {
        // Only the shopping cart icon is handled; any other view routed here does nothing.
        if (v.getId() == R.id.shopping_car) {
            ActivityControlUtils.goToShopCar(getActivity());
        }
    }

    private ClientactivitypopupBean clienbean;


    /**
     * Reports a user action to the server. An activityId of -1 leaves that field out of the
     * request, and the response is not used.
     */
    public void getAppactionrecords(int actionType, int activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionType", actionType);
        if (activityId != -1) {
            map.put("activityId", activityId);
        }
        MainAppApi.appactionrecords(getActivity(), map, new ApiCallback<Void>(getActivity()) {
            @Override
            protected void _onError(BaseThrowableException e) {
            }

            @Override
            protected void _onNext(Void aVoid) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setBannerListInfo(BeannerSearchsortBean data) {
    }

    private List<CategoryListBean> categoryListBean = new ArrayList<>();

    /**
     * Only dismisses the loading dialog; getData fills the recommended list itself.
     */
    @Override
    public void setRecommendGoodsListInfo(List<GoodsBean> data) {
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * Keeps its own list of the categories and rebuilds the carousel from it.
     */
    @Override
    public void setCategoriesList(List<CategoryListBean> data) {
        categoryListBean = data;
        categoryListBean = new ArrayList<>();
        categoryListBean.addAll(data);
        setTypeV();
    }

    /**
     * Shows the due-date dialog when the alert flag is set and the due date is near, then moves on
     * to postSafetyForceRecords, either at once or when the dialog is dismissed.
     */
    @Override
    public void setAlert(MainAlertBean data) {
        if (data.isAlert()) {
            // A missing due date, or one under 8 characters, skips the dialog.
            if (data.getDueDate() == null || data.getDueDate().length() < 8) {
                postSafetyForceRecords();
                return;
            }
            // The formatted date is read at fixed positions: year 0 to 4, month 5 to 7, day 8 to
            // 10, hour 11 to 13, minute 14 to 16, second 17 to 19. The string must therefore
            // follow that layout and be at least 19 characters long.
            String dueDate = TimeUtil.getDate(data.getDueDate());
            int year = Integer.valueOf(dueDate.substring(0, 4));
            int month = Integer.valueOf(dueDate.substring(5, 7));
            int day = Integer.valueOf(dueDate.substring(8, 10));
            int hour = Integer.valueOf(dueDate.substring(11, 13));
            int min = Integer.valueOf(dueDate.substring(14, 16));
            int sec = Integer.valueOf(dueDate.substring(17, 19));

            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1; the milliseconds keep their current
            // value from getInstance.
            calendar.set(year, month - 1, day, hour, min, sec);
            long time = calendar.getTimeInMillis();
            long time2 = new Date().getTime();
            long IntervalTime = time - time2;
            // The dialog opens when the milliseconds left until the due date are at or below the
            // fixed threshold; a due date already past gives a negative interval and also opens
            // it.
            if (IntervalTime - 889032704 <= 0) {
                mainAlertDialog.show(getActivity(), TimeUtil.getChangeDate(data.getDueDate()));
                mainAlertDialog.setOnDismissListener(new MainAlertDialog.onDismissListener() {

                    @Override
                    public void onDismess() {
                        postSafetyForceRecords();
                    }
                });
            } else {
                postSafetyForceRecords();
            }
        } else {
            postSafetyForceRecords();
        }
    }

    @Override
    public void addShoppingCar() {
        // Called after an item is added: dismisses the loading dialog and refreshes the cart
        // badge.
        LoadingDialog.cancelDialogForLoading();
        getShoppingCarCount();
    }

    @Override
    public void setLastobtainmilestone(DialogAchievementBean data) {
        // No dialog is shown without milestones; the count passed is the size of that list.
        if (data.getMilestones() == null) return;
        achievenmentDialog.show(getActivity(), data, data.getMilestones().size());
    }

    private ChooseAddressDialog chooseAddressDialog;
    /**
     * Stalls the user can switch between, replaced by each profile response and handed to the
     * switch dialog.
     */
    public List<StallBean> stalls = new ArrayList<>();
    private TextView tv_client_code;

    /**
     * Overseas accounts skip the food-safety step entirely. A stored foodSafe flag opens the
     * self-test page instead and is then cleared, so it acts only once. Otherwise the server is
     * asked whether a forced self-test is due today or overdue.
     */
    private void postSafetyForceRecords() {
        if (UserManager.getInstance().getIsOversea().equals("true")) {
            isNeedStock = 0;
            getStockAlert();
            return;
        }
        String foodSafe = UserManager.getInstance().getFoodSafe();
        if (foodSafe != null && foodSafe.length() > 0) {
            FoodSafetySelftestActivity.goTo(getContext());
            UserManager.getInstance().saveFoodSafe("");
            return;
        }
        MainAppApi.postSafetyForceRecords(getContext(), new ApiCallback<SafetyForceRecordsBean>(getContext()) {
            @Override
            protected void _onNext(SafetyForceRecordsBean safetyForceRecordsBean) {
                Boolean isForceBeforeToday = safetyForceRecordsBean.getResult().getIsForceBeforeToday();
                // Either flag shows the food-safety dialog, and the stock step waits for its
                // dismissal; with neither flag, or on error, the stock step runs at once.
                if (safetyForceRecordsBean.getResult().getIsForceToday() || isForceBeforeToday) {
                    BaseSDK.getInstance().setRouterPath("mainback0");
                    foodSafetyDialog.show(getActivity(), 0);
                    foodSafetyDialog.setOnDismissListener(new FoodSafetyDialog.onDismissListener() {
                        @Override
                        public void onDismess() {
                            isNeedStock = 0;
                            getStockAlert();
                        }
                    });
                } else {
                    isNeedStock = 0;
                    getStockAlert();

                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(getContext(), e.code + "", e.message);
                // The mapped message is shown only when it is longer than one character.
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(getContext(), toastContent);
                }
                isNeedStock = 0;
                getStockAlert();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fetches the cart count and posts it on the EventBus so other views can update their badge;
     * this fragment keeps no count of its own.
     */
    private void getShoppingCarCount() {
        MainAppApi.getShoppingCarCount(getActivity(), new ApiCallback<ApiResult<ShopCarStaBean>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> staBeanApiResult) {
                int count = staBeanApiResult.data.getCount();
                EventBus.getDefault().post(new ShoppingCountEvent(count));
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(getActivity(), toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private FoodSafetyDialog foodSafetyDialog;

    /**
     * Shows the client activity popups if there are any. Whatever the outcome (empty, dismissed or
     * failed), the chain ends by requesting the latest milestone.
     */
    private void getClientactivitypopup() {
        // Marked before the request so refreshAc will not start this step again, even if the
        // request fails.
        activityPopupState = 1;
        MainAppApi.getClientactivitypopup(getActivity(), new ApiCallback<ClientactivitypopupBean>(getActivity()) {

            @Override
            protected void _onNext(ClientactivitypopupBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if (bean == null || bean.getPopups().size() == 0) {
                    mPresenter.getLastobtainmilestone(Const.header());
                    return;
                }
                clienbean = bean;
                clientactivityDialog.show(getActivity(), bean);
                clientactivityDialog.setOnDismissListener(new ClientactivityDialog.onDismissListener() {

                    @Override
                    public void onDismess() {
                        mPresenter.getLastobtainmilestone(Const.header());
                    }
                });

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                mPresenter.getLastobtainmilestone(Const.header());

                String toastContent = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(getActivity(), toastContent);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens an add-to-cart dialog for a recommended item and refreshes the cart count each time
     * the dialog reports an update.
     */
    public void getGoodsDetail(RecommendGoodsBean bean) {
        AddShopDialog addShopDialog = new AddShopDialog(getActivity());
        addShopDialog.show(getActivity(), bean.getImageUrl(), bean.getId());
        addShopDialog.setOnUpdateListener(new AddShopDialog.onUpdateListener() {
            @Override
            public void onUpdate() {
                getShoppingCarCount();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private boolean isCanStock = false;
    private boolean isCanStockDetail = false;

    /**
     * Page dots are shown only when the categories fill more than one page of eight.
     */
    private void setTypeV() {
        int[] indicators = new int[]{R.drawable.home_type_page_unsel, R.drawable.home_type_page_sel};
        if (categoryListBean.size() <= 8) {
            bannerShowData(indicators, false);
        } else {
            bannerShowData(indicators, true);
        }
    }

    private InventorySettingBean inventorySettingBean;

    private void bannerShowData(int[] indicators, boolean show) {
        // split the categories into pages of 8
        List<List<CategoryListBean>> beanListList = new ArrayList<>();
        // Ceiling division. Example: 19 categories give 19 / 8 = 2, plus 1 for the remainder of 3,
        // so pages of 8, 8 and 3; 16 categories give exactly 2 full pages.
        int pageCount = categoryListBean.size() / 8
                + (categoryListBean.size() % 8 > 0 ? 1 : 0);
        for (int i = 0; i < pageCount; i++) {
            List<CategoryListBean> list = new ArrayList<>();
            // Full pages take 8 items; only the last page can be partial, taking size % 8 items.
            if (i * 8 + 8 <= categoryListBean.size()) {
                for (int j = 0; j < 8; j++) {
                    list.add(categoryListBean.get(j + i * 8));
                }
            } else {
                for (int j = 0; j < categoryListBean.size() % 8; j++) {
                    list.add(categoryListBean.get(j + i * 8));
                }
            }
            beanListList.add(list);
        }
        // Each pager page gets a holder that lays out its categories in a grid. The page-level
        // click listener is empty because taps are handled per category inside the holder's
        // adapter.
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public CategoryListAdapterV2 createHolder(View itemView) {
                        return new CategoryListAdapterV2(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_category_banner;
                    }
                }, beanListList)
                .setOnItemClickListener(i -> {
                })
                .setPointViewVisible(show)
                .setPageIndicator(indicators);
        // Looping is off, so the pager stops at the first and last pages.
        banner.setCanLoop(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_v2;
    }

    /**
     * Checks forced inspection tasks for every known level except RESELLER. With an unknown level
     * or a reseller nothing happens here, and the chain goes no further from this step.
     */
    private void getTasks() {
        if (UserManager.getInstance().getUserLevel() != null && !UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            // An earlier request already found no blocking task, so only the popups remain.
            if (forceTaskState > 1) {
                getClientactivitypopup();
                return;
            }
            // Marked in progress before the request; refreshAc calls back into this method while
            // the state stays 1.
            forceTaskState = 1;
            Map<String, Object> map = new HashMap<>();
            InspecAppApi.forceTasks(getContext(), map, new ApiCallback<ApiResult<ForceTaskAllBean>>(getContext()) {
                @Override
                protected void _onNext(ApiResult<ForceTaskAllBean> ForceTaskAllBeanApiResult) {
                    ForceTaskAllBean bean = ForceTaskAllBeanApiResult.data;
                    boolean isShowDialog = false;
                    if (bean != null) {
                        if (bean.getTasks() != null) {
                            if (bean.getTasks().size() > 0) {
                                // Only the first task is considered. FORCE and NOTIFY both open
                                // the task dialog, which then drives the chain; FORCE leaves the
                                // state at 1 so the task comes back on the next refreshAc, while
                                // NOTIFY and any other type set it to 2.
                                ForceTaskAllBean.ForceTaskBean forceTaskBean = bean.tasks.get(0);
                                if (forceTaskBean.forceType.equals("FORCE") || forceTaskBean.forceType.equals("NOTIFY")) {
                                    isShowDialog = true;
                                    alertTaskMust(forceTaskBean);
                                    if (forceTaskBean.forceType.equals("FORCE")) {

                                    } else {
                                        forceTaskState = 2;
                                    }
                                } else {
                                    forceTaskState = 2;
                                }
                            } else {
                                // An empty task list also clears this step. A null bean or task
                                // list leaves the state unchanged but still moves on to the
                                // popups.
                                forceTaskState = 2;
                            }
                        }
                    }
                    if (!isShowDialog) {
                        getClientactivitypopup();
                    }
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    // On failure the popups still run, and the state stays at 1 so the tasks are
                    // asked for again later.
                    getClientactivitypopup();
                    forceTaskState = 1;
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * True from the start of a refreshData run until the profile request finishes; the client
     * switch also clears it before forcing a refresh.
     */
    boolean refreshInFlight = false;

    StockDialog stockDialog = null;

    private void getStockAlert() {

    }

    /**
     * Counts pending items as the sum of ids in the newest-notice, order-reminder and
     * account-reminder groups, skipping any null group. Example: 2, 1 and a null group give 3,
     * posted as a MsgCntEvent.
     */
    public void getNoticeNum() {

        HashMap<String, Object> map = new HashMap<>();
        MainAppApi.noticeTodo(getActivity(), map, new ApiCallback<ApiResult<NoticeTodoBean>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<NoticeTodoBean> noticeTodoBeanApiResult) {
                NoticeTodoBean bean = noticeTodoBeanApiResult.data;
                int num = 0;
                if (bean.noticeNewest != null && bean.noticeNewest.ids != null) {
                    num = num + bean.noticeNewest.ids.size();
                }
                if (bean.orderReminder != null && bean.orderReminder.ids != null) {
                    num = num + bean.orderReminder.ids.size();
                }
                if (bean.accountsReminder != null && bean.accountsReminder.ids != null) {
                    num = num + bean.accountsReminder.ids.size();
                }
                MsgCntEvent event = new MsgCntEvent(num);
                EventBus.getDefault().post(event);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 公告
     */
    public void getNotices() {
        MainAppApi.getMainNotice(getActivity(), new ApiCallback<ApiResult<List<NoticesBean.RowsDTO>>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<List<NoticesBean.RowsDTO>> listApiResult) {
                LoadingDialog.cancelDialogForLoading();
                // An empty response, or a list with no titled notice, clears any pending noticeId.
                if (ObjectUtils.isNotEmpty(listApiResult)) {
                    List<NoticesBean.RowsDTO> list = listApiResult.data;
                    NoticesBean.RowsDTO mustWriteNotice = null;
                    NoticesBean.RowsDTO fallbackNotice = null;
                    // Picks two candidates. fallbackNotice is the first notice with a non-empty title and
                    // serves as the fallback. mustWriteNotice is the first type-1 notice whose startForceTime
                    // is longer than 8 characters and that must be written now. Finding mustWriteNotice
                    // records its id in noticeId and stops the scan.
                    for (int i = 0; i < list.size(); i++) {
                        NoticesBean.RowsDTO noticesBean = list.get(i);
                        if (!ObjectUtils.isNotEmpty(noticesBean.getNoticeTitle())) continue;
                        if (fallbackNotice == null) {
                            fallbackNotice = noticesBean;
                        }
                        if (noticesBean.getNoticeType() == 1 && noticesBean.getStartForceTime() != null && noticesBean.getStartForceTime().length() > 8) {

                            if (noticesBean.isMustWriteNow()) {
                                mustWriteNotice = noticesBean;
                                noticeId = mustWriteNotice.getId();
                                break;
                            }
                        }
                    }
                    if (fallbackNotice != null) {
                        // After the first check, a fallback notice alone is not shown again; only
                        // a must-write notice opens the dialog. A stale noticeId is cleared both
                        // here and in the case below.
                        if (isFirstGetNotice == false && mustWriteNotice == null) {
                            if (noticeId >= 0) {
                                noticeId = -1;
                            }
                            return;
                        }
                        if (mustWriteNotice == null && noticeId >= 0) {
                            noticeId = -1;
                        }
                        BaseSDK.getInstance().setRouterPath("mainback0");
                        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
                        // Shows the must-write notice when one was found, else the fallback.
                        // Example: with notice A titled but of type 2, and notice B of type 1 that
                        // must be written now, A is the fallback, B is shown and noticeId becomes
                        // B's id.
                        noticeDialog.showDialog(mustWriteNotice == null ? fallbackNotice : mustWriteNotice);
                        noticeDialog.setOnDismissListener(new NoticeDialog.onDismissListener() {
                            @Override
                            public void onDismess(boolean isMost) {
                                // When the dialog reports false on dismissal, notices are
                                // requested again, so a further pending notice can follow.
                                if (!isMost) {
                                    getNotices();
                                }
                            }
                        });
                    } else {
                        if (noticeId >= 0) {
                            noticeId = -1;
                        }
                    }
                } else {
                    if (noticeId >= 0) {
                        noticeId = -1;
                    }
                }
                // Reached on every handled response except the early return above, which can only
                // happen when this flag is already false.
                isFirstGetNotice = false;
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(getContext(), e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(getContext(), toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows a forced-task dialog in mode 0 for FORCE and 1 otherwise. Its first action opens the
     * task: a NEED_FIX task goes to its correction list through getTaskDetail, and any other
     * status goes to the inspection screen. Its second action logs out for FORCE and otherwise
     * continues to the popups.
     */
    public void alertTaskMust(ForceTaskAllBean.ForceTaskBean forceTaskBean) {
        BaseSDK.getInstance().setRouterPath("mainback0");
        TaskMustDialog taskMustDialog = new TaskMustDialog(getActivity());
        taskMustDialog.setOnPrintListener(new TaskMustDialog.onUpdateListener() {
            @Override
            public void onUpdate() {
                if (forceTaskBean.status.equals("NEED_FIX")) {
                    getTaskDetail(forceTaskBean.getId());
                } else {
                    YGFShopMVPApplication.myApplication.setTaskConfig();
                    TaskBean bean = new TaskBean();
                    bean.setId(forceTaskBean.getId());
                    bean.setStatus(forceTaskBean.getStatus());
                    InspectionTaskActivity.actionStart2(getActivity(), bean, -1);
                }
            }

            @Override
            public void onUpdate2() {
                if (forceTaskBean.forceType.equals("FORCE")) {
                    LoginUtils.logout(getActivity());
                } else {
                    getClientactivitypopup();
                }
            }
        });
        taskMustDialog.show(getActivity(), forceTaskBean.forceType.equals("FORCE") ? 0 : 1);
    }

    /**
     * Loads the task and, when it carries a reject record, wraps that record as a one-item
     * correction list before opening the correction page; an error only shows a toast.
     */
    private void getTaskDetail(int taskId) {
        BaseSDK.getInstance().setRouterPath("mainback0");
        InspecAppApi.task(getContext(), taskId + "", new ApiCallback<ApiResult<TaskBean>>(getContext()) {
            @Override
            protected void _onNext(ApiResult<TaskBean> taskBeanApiResult) {
                TaskBean taskBean = taskBeanApiResult.data;
                CorrectionBean bean = taskBean.getRejectRecord();
                if (ObjectUtils.isNotEmpty(bean)) {
                    ArrayList<CorrectionBean> beans = new ArrayList<>();
                    beans.add(bean);
                    taskBean.setCorrection(beans);
                }
                YGFShopMVPApplication.myApplication.setTaskConfig();
                CorrectionListActivity.actionStart(getActivity(), taskBean, true);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(getContext(), e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(getContext(), toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pager holder for one page of up to eight categories.
     */
    private class CategoryListAdapterV2 extends Holder<List<CategoryListBean>> {

        private XRecyclerView mXRecyclerViewCategory;

        public CategoryListAdapterV2(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {

            mXRecyclerViewCategory = itemView.findViewById(R.id.main_list_category);
        }

        @Override
        public void updateUI(List<CategoryListBean> data) {

            // Each bind creates a fresh four-column grid and adapter for that page's list, with
            // refresh and load-more turned off.
            mXRecyclerViewCategory.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            mXRecyclerViewCategory.setNoMore(false);
            mXRecyclerViewCategory.setLoadingMoreEnabled(false);
            mXRecyclerViewCategory.setPullRefreshEnabled(false);

            CategoryListAdapter categoryListAdapter = new CategoryListAdapter(getActivity());
            mXRecyclerViewCategory.setAdapter(categoryListAdapter);
            categoryListAdapter.setListAll(data);
        }
    }

    /**
     * Binds one category tile: its icon, its name, and a tap that opens its classification page.
     */
    private class CategoryListAdapter extends BaseQuickAdapter<CategoryListBean> {

        CategoryListAdapter(Context context) {
            super(context, R.layout.item_home_header_category);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, final CategoryListBean data) {
            helperHolder.setIsRecyclable(false);

            ImageView iv_icon = (ImageView) helperHolder.getView(R.id.iv_item_main_home_merchant_icon);
            TextView tv_title = (TextView) helperHolder.getView(R.id.tv_item_main_home_merchant_title);
            ImageView iv_read_message = (ImageView) helperHolder.getView(R.id.iv_read_message);
            // The unread badge is always hidden on category tiles.
            iv_read_message.setVisibility(View.GONE);
            if (iv_icon != null) {
                ImageLoader.getInstance().loadFitCenter(iv_icon, data.getImage(), 50, Const.BASE_URL_DEBUG + "/categories");
            }
            if (tv_title != null) {
                tv_title.setText(data.name);
            }
            helperHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null) {
                        // A category with id 0 is not opened.
                        if (data.id != 0) {
                            MainClassificationActivity.goTo(getActivity(), data.id, 0);
                        }
                    }

                }
            });
            // A tile whose name equals this literal has the listener above replaced, and opens
            // category 2 with no subcategory.
            if (data.name.equals("敬请期待")) {
                helperHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainClassificationActivity.goTo(getActivity(), 2, 0);
                    }
                });
            }

        }
    }
}
