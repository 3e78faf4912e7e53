/*
 * Drives the welfare tab: a banner carousel, four entry tiles with badge icons, a scan button and
 * a two-column grid of goods that can be exchanged for beans. initData passes load parameters to
 * the presenter and requests banners. Each onVisible call requests banners again, fetches the
 * goods page, the badge state and the latest milestone, and sets visibleLoaded so that later
 * onResume calls refresh the badges and goods. The presenter answers through setBannerListInfo and
 * setRecommendGoodsListInfo. Banner taps turn a jump-type string into a numeric case that picks
 * the screen to open, and the adapter pads titles so both cells in a grid row line up.
 */
package com.sytania.ygf.shop.ui.welfare.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievenmentDialog;
import com.sytania.ygf.shop.ui.mine_v2.activity.CompleteInformationActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.order_goods.BannerUtilV2;
import com.sytania.ygf.shop.ui.order_goods.activity.MainClassificationActivity;
import com.sytania.ygf.shop.ui.order_goods.bean.BeannerSearchsortBean;
import com.sytania.ygf.shop.ui.welfare.activity.ActivityCenterActivity;
import com.sytania.ygf.shop.ui.welfare.activity.DetailOftheActivity;
import com.sytania.ygf.shop.ui.welfare.activity.FubeanShopActivity;
import com.sytania.ygf.shop.ui.welfare.activity.FubeanShopDetailActivity;
import com.sytania.ygf.shop.ui.welfare.activity.LuckyDrawActivity;
import com.sytania.ygf.shop.ui.welfare.activity.NewScanActivity;
import com.sytania.ygf.shop.ui.welfare.activity.SigninActivity;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.sytania.ygf.shop.ui.welfare.bean.UnreceiveBean;
import com.sytania.ygf.shop.ui.welfare.contract.WelfareFragmentContract;
import com.sytania.ygf.shop.ui.welfare.model.WelfareFragmentModel;
import com.sytania.ygf.shop.ui.welfare.presenter.WelfareFragmentPresenter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.BannerUtil;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, the click handler for the tiles and scan button, and a banner
 * load-finish listener.
 */
public class WelfareFragment extends BaseFragment<WelfareFragmentModel, WelfareFragmentPresenter>
        implements WelfareFragmentContract.WelfareFragmentView, View.OnClickListener, BannerUtil.OnLoadFinish {

    private XRecyclerView mXRecyclerView;
    /**
     * Entry tiles; each one is routed in onClick by its view id.
     */
    private RelativeLayout llAcceptThePrize, llGetLuckyBeans, llLuckyDraw, llFudouMall;
    /**
     * Placeholder image that is made visible whenever a banner response carries no banners.
     */
    private ImageView imageView;
    /**
     * Badge icons whose visibility getUnreceive sets from the server's sign-in and new-activity
     * flags.
     */
    private ImageView accept_the_prize, get_lucky_beans;
    private ImageView ivScan;
    private SearchListAdapter mAdapter;
    private AchievenmentDialog achievenmentDialog;
    /**
     * Last non-empty banner response. Banner clicks index into its list by carousel position, and
     * an empty response redraws the carousel from it.
     */
    private BeannerSearchsortBean bannerLists;
    private BannerUtilV2 mBannerUtil;
    /**
     * Nothing in this class changes pn, so every getExchangeskus call asks for page 1 with 10
     * items and replaces the list instead of appending to it.
     */
    private int pn = 1, pz = 10;
    /**
     * False until the first onVisible fetch; it keeps onResume from loading data before the
     * fragment has been shown.
     */
    private boolean visibleLoaded = false;
    /**
     * Holds the rows shown by the grid. The adapter also reads it to find each cell's row partner,
     * so it must stay in step with the adapter's data.
     */
    private ArrayList<ExchangeSkuBean.ExchangeSkusDTO> list = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // Binds this view and the model to the presenter; mPresenter must be ready before initData
        // uses it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {
        mXRecyclerView = layout.findViewById(R.id.main_list);
        llAcceptThePrize = layout.findViewById(R.id.ll_accept_the_prize);
        llGetLuckyBeans = layout.findViewById(R.id.ll_get_lucky_beans);
        llLuckyDraw = layout.findViewById(R.id.ll_lucky_draw);
        llFudouMall = layout.findViewById(R.id.ll_fudou_mall);
        imageView = layout.findViewById(R.id.iv_default_ygf);
        accept_the_prize = layout.findViewById(R.id.accept_the_prize);
        get_lucky_beans = layout.findViewById(R.id.get_lucky_beans);
        ivScan = layout.findViewById(R.id.iv_scan);
        achievenmentDialog = new AchievenmentDialog(getActivity());
        mAdapter = new SearchListAdapter(getContext());
        // Two columns are what the adapter's even/odd pairing of positions assumes; changing the
        // span count would break the title alignment.
        mXRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mXRecyclerView.setAdapter(mAdapter);
        // Paging and pull-to-refresh are off, so the grid is filled only by getExchangeskus.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setNestedScrollingEnabled(false);

        llAcceptThePrize.setOnClickListener(this);
        llGetLuckyBeans.setOnClickListener(this);
        llLuckyDraw.setOnClickListener(this);
        llFudouMall.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        // BannerUtilV2 finds its carousel inside the fragment's root layout, so the layout must be
        // inflated first.
        mBannerUtil = new BannerUtilV2(layout);
        mBannerUtil.setBannerClickable(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner with no jump type is not clickable.
                if(TextUtils.isEmpty(bannerLists.getBanners().get(position).getJumpType())) return;
                // Unknown jump types map to -1, which matches no case in gotoPositionType, so the
                // tap does nothing.
                switch (bannerLists.getBanners().get(position).getJumpType()) {
                    case "CATEGORY_BANNER_JUMP_TYPE":
                        gotoPositionType(0, position);
                        break;
                    case "ACTIVITY_BANNER_JUMP_TYPE":
                        gotoPositionType(1, position);
                        break;
                    case "SIGN_IN_BANNER_JUMP_TYPE":
                        gotoPositionType(2, position);
                        break;
                    case "LUCKY_BEAN_STORE_BANNER_JUMP_TYPE":
                        gotoPositionType(3, position);
                        break;
                    case "LUCKY_BEAN_LOTTERY_BANNER_JUMP_TYPE":
                        gotoPositionType(4, position);
                        break;
                    case "REPLENISH_BANNER_JUMP_TYPE":
                        gotoPositionType(5, position);
                        break;
                    default:
                        gotoPositionType(-1, position);
                        break;
                }
            }

            // Opens the screen for code i, using position to read the banner's payload from
            // bannerLists.
            private void gotoPositionType(int i, int position) {
                switch (i) {
                    case 0:

                        BeannerSearchsortBean.BannersDTO.CategoryDTO category = bannerLists.getBanners().get(position).getCategory();
                        // A null parentId means a top-level category, which opens with child id 0.
                        // Otherwise the parent opens with the category as the selected child.
                        if (category.getParentId() == null) {
                            MainClassificationActivity.goTo(getActivity(), category.getId(), 0);
                        } else {
                            MainClassificationActivity.goTo(getActivity(), category.getParentId(), category.getId());
                        }
                        break;

                    case 1:
                        // Activity banners without an activity object are ignored. Otherwise the
                        // detail screen opens and an action record with type 5 is sent for that
                        // activity id.
                        if (bannerLists.getBanners().get(position).getActivity() != null) {
                            DetailOftheActivity.goTo(getActivity(), bannerLists.getBanners().get(position).getActivity().getId());
                            getAppactionrecords(5, bannerLists.getBanners().get(position).getActivity().getId());
                        }
                        break;
                    case 2:

                        SigninActivity.goTo(getActivity());
                        break;
                    case 3:
                        FubeanShopActivity.goTo(getActivity());
                        break;
                    case 4:

                        // The lottery screen opens in mode 1 when the rules request succeeds and
                        // in mode 0 when it fails.
                        MainAppApi.getLotteryRules(getActivity(), new ApiCallback<Void>(getActivity()) {
                            @Override
                            protected void _onNext(Void aVoid) {
                                LuckyDrawActivity.goTo(getActivity(), 1);
                            }

                            @Override
                            protected void _onError(BaseThrowableException ex) {
                                LuckyDrawActivity.goTo(getActivity(), 0);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                        break;
                    case 5:

                        CompleteInformationActivity.goTo(getActivity());
                        break;
                }
            }
        });
    }


    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onVisible() {
        // Data loading happens here instead of onStart, so it repeats every time the tab becomes
        // visible.
        super.onVisible();
        // The token check runs on a background thread after a 100 ms sleep; an interrupt skips the
        // check and only prints the stack trace.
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

        // Skipped while the presenter is absent, and visibleLoaded stays false until this branch
        // has run.
        if (mPresenter != null) {
            Map<String, Object> bannerTypeBody = new HashMap<>();
            bannerTypeBody.put("type", "WELFARE_BANNER_TYPE");
            // Asks the presenter for banners of the welfare type; the answer comes back through
            // setBannerListInfo.
            mPresenter.getBannerList(Const.header(), bannerTypeBody);
            getExchangeskus(true);
            getUnreceive();
            visibleLoaded = true;
            getLastobtainmilestone();
        }
    }

    @Override
    protected void initArgumentsData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only badges and goods are refreshed here. Banners and the milestone dialog are left to
        // onVisible.
        if (visibleLoaded) {
            getUnreceive();
            getExchangeskus(true);

        }
    }

    @Override
    protected void initData() {
        Map<String, String> initParams = new HashMap<>();
        // The page size sent to the presenter comes from the presenter, not from this class's pz
        // field.
        initParams.put("pz", String.valueOf(mPresenter.mPageSize));
        initParams.put("orderBy", Const.ID);
        initParams.put("orderDir", Const.ASC);
        mPresenter.initLoadParams(Const.header(), initParams);

        Map<String, Object> bannerTypeBody = new HashMap<>();
        bannerTypeBody.put("type", "WELFARE_BANNER_TYPE");
        mPresenter.getBannerList(Const.header(), bannerTypeBody);
    }

    @Override
    public void onClick(View v) {
        // Tiles are routed by view id; any other view falls to the default case and is ignored.
        switch (v.getId()) {
            case R.id.ll_accept_the_prize: {
                ActivityCenterActivity.goTo(getActivity());
            }
            break;
            case R.id.ll_get_lucky_beans: {
                SigninActivity.goTo(getActivity());
            }
            break;
            case R.id.ll_lucky_draw: {
                MainAppApi.getLotteryRules(getActivity(), new ApiCallback<Void>(getActivity()) {
                    @Override
                    protected void _onNext(Void aVoid) {
                        LuckyDrawActivity.goTo(getActivity(), 1);
                    }

                    @Override
                    protected void _onError(BaseThrowableException ex) {
                        LuckyDrawActivity.goTo(getActivity(), 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
            break;
            case R.id.ll_fudou_mall:
                FubeanShopActivity.goTo(getActivity());
                break;
            case R.id.iv_scan:
                // The cast requires the host activity to be an AppCompatActivity, otherwise a
                // ClassCastException is thrown.
                NewScanActivity.actionStart(((AppCompatActivity) getActivity()), true, 0);
                break;
            default:
                break;

        }
    }

    /**
     * Sends a user-action record with the given type and activity id. Success and failure are both
     * ignored.
     */
    public void getAppactionrecords(int actionType, int activityId) {
        Map<String, Object> body = new HashMap<>();
        body.put("actionType", actionType);
        body.put("activityId", activityId);
        MainAppApi.appactionrecords(getActivity(), body, new ApiCallback<Void>(getActivity()) {
            @Override
            protected void _onNext(Void aVoid) {
            }

            @Override
            protected void _onError(BaseThrowableException ex) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setBannerListInfo(BeannerSearchsortBean bannerLists) {
        // A null or empty response keeps the previous banners, if there are any, and shows the
        // placeholder.
        if (bannerLists == null || bannerLists.getBanners().size() == 0) {
            if (this.bannerLists != null) {
                mBannerUtil.setBanner(this.bannerLists);
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Sets a static field on BannerUtilV2 before the banners are applied, so the value is
            // shared with every other user of that class.
            BannerUtilV2.SourceApi = Const.BASE_URL_DEBUG + "/javaapi/banners/searchsort";
            mBannerUtil.setBanner(bannerLists);
            this.bannerLists = bannerLists;
            if (bannerLists.getBanners().size() > 0) {
                // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setRecommendGoodsListInfo(List<RecommendGoodsBean> recommendGoodsLists) {
        LoadingDialog.cancelDialogForLoading();
        if (mPresenter.mPage == 2 || mPresenter.mPage == 1) {
            Map<String, Object> bannerTypeBody = new HashMap<>();
            bannerTypeBody.put("type", "WELFARE_BANNER_TYPE");
            mPresenter.getBannerList(Const.header(), bannerTypeBody);
        }

    }

    /**
     * Fetches one page of exchangeable goods. isTop goes to the server unchanged, and the result
     * replaces the adapter's data.
     */
    public void getExchangeskus(boolean isTop) {
        Map<String, Object> body = new HashMap<>();
        body.put("pz", pz);
        body.put("pn", pn);
        body.put("isTop", isTop);
        // A null name is sent so the search is not filtered by name.
        body.put("name", null);
        MainAppApi.getExchangeskus(getActivity(), body, new ApiCallback<ExchangeSkuBean>(getActivity()) {
            @Override
            protected void _onNext(ExchangeSkuBean bean) {
                LoadingDialog.cancelDialogForLoading();
                // On page 1 a fresh list replaces the old one, so repeated refreshes do not
                // duplicate rows; the adapter then gets the new list.
                if (pn == 1) list = new ArrayList<>();
                list.addAll(bean.getExchangeSkus());
                mAdapter.setListAll(list);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                // The error text is looked up from the code and message, and a toast appears only
                // when the text is longer than one character.
                String description = YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message);
                if (description != null && description.length() > 1)
                    ToastUtil.showLong(getActivity(), description);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shows the achievement dialog for the latest milestones and passes their count. A response
     * with null milestones shows nothing.
     */
    private void getLastobtainmilestone() {

        MainAppApi.getLastobtainmilestone(getActivity(), new ApiCallback<DialogAchievementBean>(getActivity()) {
            @Override
            protected void _onNext(DialogAchievementBean bean) {
                if (bean.getMilestones() == null) return;
                achievenmentDialog.show(getActivity(), bean, bean.getMilestones().size());
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String description = YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message);
                if (description != null && description.length() > 1)
                    ToastUtil.showLong(getActivity(), description);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Updates the two badges. The lucky-beans badge hides once the user has signed in today, and
     * the prize badge shows while a new activity is still unviewed.
     */
    private void getUnreceive() {
        MainAppApi.getUnreceive(getActivity(), new ApiCallback<UnreceiveBean>(getActivity()) {
            @Override
            protected void _onNext(UnreceiveBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if (bean.getIsTodaySignIn()) {
                    get_lucky_beans.setVisibility(View.INVISIBLE);
                } else {
                    get_lucky_beans.setVisibility(View.VISIBLE);
                }
                if (bean.getNewActivityToBeViewed()) {
                    accept_the_prize.setVisibility(View.VISIBLE);
                } else {
                    accept_the_prize.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String description = YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message);
                if (description != null && description.length() > 1)
                    ToastUtil.showLong(getActivity(), description);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Binds each goods row: image, title padded for row alignment, sold count, bean prices and a
     * tap that opens the detail screen.
     */
    private class SearchListAdapter extends BaseQuickAdapter<ExchangeSkuBean.ExchangeSkusDTO> {
        SearchListAdapter(Context context) {
            super(context, R.layout.item_foobean_shop);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helperHolder, final int position, final ExchangeSkuBean.ExchangeSkusDTO data) {
            ImageView imageView = helperHolder.getView(R.id.iv_item_main_home_merchant_icon);
            ImageLoader.getInstance().loadFitCenter(imageView, data.getImages().isEmpty() ? null : "http://"+data.getImages().get(0).getUrl()
                    , Const.BASE_URL_DEBUG + "/javaapi/exchangeskus/search");
            TextView title = helperHolder.getView(R.id.tv_item_main_home_merchant_title);
            TextView solder_bean = helperHolder.getView(R.id.tv_sold_foobean);
            TextView shop_bean = helperHolder.getView(R.id.tv_shop_foobean);
            TextView old_bean = helperHolder.getView(R.id.tv_goods_old_price);
            ImageView iV_old_bean = helperHolder.getView(R.id.iv_old_image);

            String name = data.getName();
            // Width in pixels above which a title is treated as needing two lines.
            int px = 445;

            Rect rect = new Rect();
            Paint paint = title.getPaint();
            // Measures the unwrapped title width with the title view's own paint.
            paint.getTextBounds(name, 0, name.length(), rect);
            int h = rect.height();// 文字高度(像素)
            int w = rect.width();// 文字宽度(像素)
            Log.d("item", "HelperBindData: " + position);
            Log.d("item", "HelperBindData: " + w + " " + h);
            // When either the own title or the partner's is wider than 445 px, a newline is
            // appended so both cells get the same height. For example, at position 2 in a list of
            // 4 the partner is position 3. If this title measures 300 px and the partner's
            // measures 600 px, this title gains a trailing "\n".
            if (w > px) {
                name += "\n";
            } else {
                //判断偶数
                ExchangeSkuBean.ExchangeSkusDTO neighbor;
                int mod = position % 2;
                // An even position pairs with the next row only if that row exists. For the last
                // item of an odd-length list the partner is null and no padding is added.
                if (mod == 0 && (position + 1) < list.size()) {
                    neighbor = list.get(position + 1);

                } else if (mod == 1) {
                    // An odd position always has a partner, at position - 1.
                    neighbor = list.get(position - 1);
                } else {
                    neighbor = null;
                }
                if (neighbor != null) {
                    String partnerName = neighbor.getName();
                    paint.getTextBounds(partnerName, 0, partnerName.length(), rect);
                    h = rect.height();// 文字高度(像素)
                    w = rect.width();// 文字宽度(像素)
                    Log.d("item", "HelperBindData: " + w + " " + h);
                    if (w > px) {
                        name += "\n";
                    }
                }


            }
            title.setText(name);
            // The prefix means "exchanged" and the suffix counts items, so for example a sales
            // volume of 12 shows as "已兑12件".
            solder_bean.setText("已兑" + data.getSalesVolume() + "件");
            // Discounted goods show the discount price as the price, with the normal bean quantity
            // in the old-price view. Other goods show the normal quantity and hide the old-price
            // views.
            if (data.getIsDiscount()) {
                shop_bean.setText("" + data.getDiscountBean());
                old_bean.setVisibility(View.VISIBLE);
                iV_old_bean.setVisibility(View.VISIBLE);
                old_bean.setText("" + data.getLuckyBeanQuantity());
                // Strike-through is added to the paint's existing flags. Recycled rows
                // that are not discounted hide this view instead of clearing the flag.
                old_bean.setPaintFlags(old_bean.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                shop_bean.setText("" + data.getLuckyBeanQuantity());
                old_bean.setVisibility(View.GONE);
                iV_old_bean.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled view opens the detail screen
            // for its current row's id and type.
            helperHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FubeanShopDetailActivity.goTo(getActivity(), data.getId(), data.getType());
                }
            });
        }
    }
}
