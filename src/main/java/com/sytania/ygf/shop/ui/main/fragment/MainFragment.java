/*
 * Drives the shop's home screen: a two-column staggered grid of recommended goods under one
 * inflated header that holds a search bar, a banner carousel, a four-column category grid and a
 * notice marquee. The presenter pages the goods list and fetches banners, the expiry alert, the
 * milestone dialog and add-to-cart, then calls back into the view methods here. Categories,
 * notices and pending store tasks are fetched directly through API helpers. The code relies on
 * initView having run before initData and before any callback, because those use the adapters,
 * dialogs and header views that initView creates. Notice loading ends by deciding whether to query
 * pending tasks, using the static noticeId and the first-load flag as shared state.
 */
package com.sytania.ygf.shop.ui.main.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.utils.Util;
import com.sytania.task.bean.TaskAllBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientApiUtils;
import com.sytania.ygf.shop.api.InspecAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GameShakeBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.event.ShoppingCarRefreshEvent;
import com.sytania.ygf.shop.ui.goods.activity.GoodsDetailActivity;
import com.sytania.ygf.shop.ui.main.activity.ActivityDetailActivity;
import com.sytania.ygf.shop.ui.main.contract.MainFragmentContract;
import com.sytania.ygf.shop.ui.main.model.MainFragmentModel;
import com.sytania.ygf.shop.ui.main.presenter.MainFragmentPresenter;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievenmentDialog;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.newui.activity.HistoryNoticeActivity;
import com.sytania.ygf.shop.ui.newui.activity.NoticeDetailActivity;
import com.sytania.ygf.shop.ui.newui.activity.TaskActivity;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.ui.order_goods.activity.MainClassificationActivity;
import com.sytania.ygf.shop.ui.search.activity.SearchResultListActivity;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.MarqueeTextView;
import com.sytania.ygf.shop.view.dialog.MainAlertDialog;
import com.sytania.ygf.shop.view.dialog.NoticeDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.BannerUtil;
import com.wangxingTrain.code.mvvmTrain.http.base.BaseResponse;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.AnimationType;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseFragment<MainFragmentModel, MainFragmentPresenter> implements MainFragmentContract.MainFragmentView, View.OnClickListener, BannerUtil.OnLoadFinish {

    private static final String TAG = "MainFragment";
    private CommonLayout mCommonLayout;
    private SearchListAdapter mAdapter;
    private TextView mSearchBar;
    private View headerView;
    private XRecyclerView mXRecyclerView;
    private CategoryListAdapter mAdapterCategory;
    private XRecyclerView mXRecyclerViewCategory;
    private BannerUtil mBannerUtil;
    private List<BannerUtil.DataBean> bannerLists;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManagerCategory;
    private MarqueeTextView tvNoticeTitle;
    private MainAlertDialog mainAlertDialog;
    private AchievenmentDialog achievenmentDialog;
    private TextView tvNoticeDetail;
    /**
     * Stays true until the first successful notice response has been handled. On that first
     * response any current notice is shown in a dialog; later responses show a dialog only for a
     * required questionnaire that is still unanswered.
     */
    private boolean isFirstGetNotice = true;
    /**
     * Static and public, so it is shared by every instance and can be set from outside. A value of
     * zero or more makes onResume fetch notices again. Every successful getNotices response puts
     * it back to -1, and getTasks runs only while it is negative.
     */
    public static int noticeId = -1;
    private NestedScrollView svMain;
    private LinearLayout llNotice;

    /**
     * Returns early before initView has assigned the list. Otherwise the scroll to adapter
     * position 1 runs 200 ms later on the view's UI thread, not at once. It is called from
     * onStart, onResume and onVisible, so a scroll can be queued up to three times as the screen
     * appears.
     */
    public void scrollToTop(){
        if (mXRecyclerView == null)return;
        mXRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mXRecyclerView.scrollToPosition(1);
            }
        },200);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }


    /**
     * Holds the last list passed to setCategoriesList. It starts as an empty list, not null.
     */
    List<CategoryListBean> categoryListBean = new ArrayList<>();

    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initPresenter() {
        // Wires the view and model into the presenter. Every later mPresenter call in initView and
        // initData depends on this having happened.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // The reply arrives in setLastobtainmilestone, which uses achievenmentDialog. That dialog
        // is created on the next lines.
        mPresenter.getLastobtainmilestone(Const.header());
        mainAlertDialog = new MainAlertDialog(getActivity());
        achievenmentDialog = new AchievenmentDialog(getActivity());
        mAdapter = new SearchListAdapter(getContext());
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        mCommonLayout = layout.findViewById(R.id.common_content);
        mXRecyclerView = layout.findViewById(R.id.main_list);
        mXRecyclerView.setPullRefreshEnabled(false);
        // The goods list uses two columns and the header's category grid uses four, both scrolling
        // vertically.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManagerCategory = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        // Paging is delegated entirely to the presenter. It receives the list, layout and adapter
        // later through initLoadView in initData.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh();
            }

            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });
        mXRecyclerView.setAdapter(mAdapter);
        // The header is inflated against the list's parent only to get layout params, with
        // attachToRoot false. XRecyclerView then attaches it itself as a header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_main_home_v2, (ViewGroup) mXRecyclerView.getParent(), false);
        mXRecyclerView.addHeaderView(headerView);
        mSearchBar = headerView.findViewById(R.id.search_bar);
        mBannerUtil = new BannerUtil(headerView);

        mSearchBar.setOnClickListener(this);
        mBannerUtil.setOnLoadFinish(this);
        mXRecyclerViewCategory = headerView.findViewById(R.id.main_list_category);
        mXRecyclerViewCategory.setLayoutManager(staggeredGridLayoutManagerCategory);
        // The category grid inside the header is a static list, with both paging and
        // pull-to-refresh turned off.
        mXRecyclerViewCategory.setNoMore(true);
        mXRecyclerViewCategory.setLoadingMoreEnabled(false);
        mXRecyclerViewCategory.setPullRefreshEnabled(false);
        mAdapterCategory = new CategoryListAdapter(getActivity());
        mXRecyclerViewCategory.setAdapter(mAdapterCategory);
        // The click position indexes into bannerLists, the list stored by setBannerListInfo.
        // Banners without an event id do nothing; the others open the activity detail screen for
        // that id.
        mBannerUtil.setBannerClickable(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (TextUtils.isEmpty(bannerLists.get(position).getEventId())) {
                    return;
                }
                ActivityDetailActivity.goTo(getActivity(), bannerLists.get(position).getEventId(), false);
            }
        });

        //通知栏相关
        llNotice=headerView.findViewById(R.id.notice);
        tvNoticeTitle = headerView.findViewById(R.id.title);
        tvNoticeDetail = headerView.findViewById(R.id.detail);
        llNotice.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the link text underlined. Tapping it opens the notice history
        // screen.
        tvNoticeDetail.setText(Html.fromHtml("<u>更多公告</u>"));
        tvNoticeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryNoticeActivity.actionStart(getActivity());
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        scrollToTop();
        Log.d("1111","onResume: ");
        if (noticeId >= 0){
            getNotices();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("1111","onStart: ");
        scrollToTop();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        Log.d("1111","onVisible: ");
        scrollToTop();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //休眠线程
                    Thread.sleep(100);
                    YGFShopMVPApplication.getTokenState(getActivity());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        if (mPresenter != null) {
            mPresenter.getBannerList(Const.header());
        }
    }

    @Override
    protected void initData() {
        // Sets the first-page query: the page size comes from the presenter and results are
        // ordered by id ascending. initLoadView then hands the layout, list and adapter to the
        // presenter for paging.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pz", String.valueOf(mPresenter.mPageSize));
        parameters.put("orderBy", Const.ID);
        parameters.put("orderDir", Const.ASC);
        mPresenter.initLoadParams(Const.header(), parameters);
        mPresenter.initLoadView(mCommonLayout, mXRecyclerView, mAdapter);
        // Categories are loaded directly rather than through the presenter. On success they fill
        // the header grid; on error a long toast is built from the error code and message.
        MainAppApi.getCategories(getActivity(),null, new ApiCallback<ApiResult<List<CategoryListBean>>>(getActivity()) {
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
        // Only franchised users request the expiry alert. A null user level skips the request.
        if(UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED)){
            mPresenter.getIsAlert(Const.header());
        }
        /**
         * 获取公告信息
         */
        getNotices();

        //分享跳转
        String activityId = UserManager.getInstance().getActivityId();
        if (activityId != null && activityId.length() > 0) {
            ActivityDetailActivity.goTo(getActivity(), activityId, false);
            UserManager.getInstance().saveActivityId("");
        }
        mPresenter.getBannerList(Const.header());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar:
                SearchResultListActivity.goTo(getActivity());
                break;
        }
    }

    /**
     * A non-null list replaces the banners and is kept for click lookup. It hides the default
     * image when it has items and shows it when empty. A null list clears the previously kept list
     * in place, if there is one, and shows the default image.
     */
    @Override
    public void setBannerListInfo(List<BannerUtil.DataBean> bannerLists) {
        ImageView defaultBanner = headerView.findViewById(R.id.iv_default_ygf);

        if (bannerLists != null) {
            // The static source address is set before setBanner, so it is in place when the
            // banners are handed over.
            BannerUtil.SourceApi = Const.BASE_URL_DEBUG + "/specialoffers";

            mBannerUtil.setBanner(bannerLists);
            this.bannerLists = bannerLists;
            if (bannerLists.size() > 0) {
                defaultBanner.setVisibility(View.INVISIBLE);
            } else {
                defaultBanner.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.bannerLists != null) {
                this.bannerLists.clear();
                mBannerUtil.setBanner(this.bannerLists);
            }
            defaultBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecommendGoodsListInfo(List<RecommendGoodsBean> recommendGoodsListInfo) {
        // Every page result dismisses the loading dialog. Only when the presenter's page counter
        // reads 1 or 2 does it also request game info and banners; later pages stop after the
        // dismiss.
        LoadingDialog.cancelDialogForLoading();
        if (mPresenter.mPage == 2||mPresenter.mPage==1) {
            //获取摇一摇信息
            mPresenter.getGame(null);
            mPresenter.getBannerList(Const.header());

        }
    }

    @Override
    public void setGame(GameShakeBean data) {

    }

    @Override
    public void setCategoriesList(List<CategoryListBean> categoryListBean) {
        this.categoryListBean = categoryListBean;
        // The adapter is cleared first, so the new list replaces the old items instead of adding
        // to them.
        mAdapterCategory.clear();
        mAdapterCategory.setListAll(categoryListBean);
    }

    @Override
    public void setAlert(MainAlertBean responseBean) {
        //是否弹窗，弹窗且dueDate不为空时，判断对比dueDate和今天日期，到期弹窗
        if (responseBean.isAlert() && responseBean.getDueDate() != null && responseBean.getDueDate().length() >= 8) {
            // The converted string is read at fixed character offsets: year at 0–4, then month,
            // day, hour, minute and second at 5, 8, 11, 14 and 17. It must therefore be at least
            // 19 characters in that layout, or substring throws.
            String test = TimeUtil.getDate(responseBean.getDueDate());
            int year = Integer.valueOf(test.substring(0, 4));
            int month = Integer.valueOf(test.substring(5, 7));
            int day = Integer.valueOf(test.substring(8, 10));
            int hour = Integer.valueOf(test.substring(11, 13));
            int minute = Integer.valueOf(test.substring(14, 16));
            int second = Integer.valueOf(test.substring(17, 19));
            Calendar c = Calendar.getInstance();
            // Calendar months count from zero, so one is subtracted from the parsed month.
            c.set(year, month - 1, day, hour, minute, second);
            long lastTime = c.getTimeInMillis();
            long firstTime = new Date().getTime();
            long msTime = lastTime - firstTime;
            //距到期约10.3天内弹窗
            if (msTime - 889032704L <= 0) {
                mainAlertDialog.show(getActivity(), TimeUtil.getChangeDate(responseBean.getDueDate()));
            }
        }
    }

    @Override
    public void addShoppingCar() {
        // Posting the event lets cart screens subscribed on EventBus refresh, and the loading
        // dialog is dismissed.
        EventBus.getDefault().post(new ShoppingCarRefreshEvent(true));
        LoadingDialog.cancelDialogForLoading();

    }

    /**
     * 公告获取
     */
    @Override
    public void getNotices() {
        RetrofitUtils.get().onApi(getActivity(), ClientApiUtils.getInstance().getMainNotices(), null, new RetrofitUtils.onApiListener<NoticesBean>() {

            @Override
            public void onSuccess(NoticesBean data) {
                if (ObjectUtils.isNotEmpty(data) && data.getRows().size() > 0) {
                    List<NoticesBean.RowsDTO> rows = data.getRows();
                    NoticesBean.RowsDTO currentUnWriteNoticeDTO = null;
                    NoticesBean.RowsDTO currentNoticeDTO = null;
                    for (int i = 0; i < rows.size(); i++) {
                        NoticesBean.RowsDTO currentDTO = rows.get(i);
                        // Both spans are the timestamp minus now, counted in whole days. A
                        // positive start span means the notice starts at least a day ahead; a
                        // negative end span means it ended at least a day ago.
                        long start_endday1 = TimeUtils.getTimeSpanByNow(Util.getTimeMillis(currentDTO.getStartTime()), TimeConstants.DAY);
                        long end_endday2 = TimeUtils.getTimeSpanByNow(Util.getTimeMillis(currentDTO.getEndTime()), TimeConstants.DAY);

                        boolean isNoticeTime1 = start_endday1 > 0;
                        boolean isNoticeTime2 = end_endday2 < 0;

                        if (isNoticeTime1 || isNoticeTime2 || !ObjectUtils.isNotEmpty(currentDTO.getNoticeTitle())) {
                            continue;
                        }

                        //非问卷
                        if (currentDTO.getNoticeType() != 1) {
                            if (currentNoticeDTO == null) {
                                currentNoticeDTO = currentDTO;
                            }
                            continue;
                        } else if (currentDTO.isWrite()) {
                            continue;
                        }

                        if (currentNoticeDTO == null) {
                            currentNoticeDTO = currentDTO;
                        }

                        // Only a required questionnaire can end the scan early. Rows after it are
                        // not examined.
                        if (currentDTO.isMustWrite()) {
                            long end_expiredDate = TimeUtils.getTimeSpanByNow(Util.getTimeMillis(currentDTO.getExpiredDate()), TimeConstants.DAY);
                            boolean unWrite = end_expiredDate <= 0;
                            if (unWrite) {
                                currentUnWriteNoticeDTO = currentDTO;
                                break;
                            }
                        }
                    }
                    if (currentNoticeDTO != null) {
                        // The click handler captures the row as it was at fetch time, so its
                        // written state stays unchanged until the next getNotices call.
                        final NoticesBean.RowsDTO currentNoticeDTOForClick = currentNoticeDTO;
                        tvNoticeTitle.setText(currentNoticeDTO.getNoticeTitle());
                        // Single line, marquee ellipsis, focus and horizontal scrolling are all
                        // set so the title can scroll. The repeat limit of Integer.MAX_VALUE keeps
                        // it scrolling.
                        tvNoticeTitle.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                        tvNoticeTitle.setFocusable(true);
                        tvNoticeTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        tvNoticeTitle.setSingleLine();
                        tvNoticeTitle.setFocusableInTouchMode(true);
                        tvNoticeTitle.setHorizontallyScrolling(true);
                        tvNoticeTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (currentNoticeDTOForClick.getNoticeType() == 1) {
                                    if (!currentNoticeDTOForClick.isWrite()) {
                                        // An unanswered questionnaire with an empty URL shows a
                                        // toast instead of opening the web view.
                                        if (currentNoticeDTOForClick.queUrlStr().length() == 0) {
                                            ToastUtil.showLong(getActivity(), "缓存数据缺失，请重新登录");
                                            return;
                                        }
                                        WebViewActivity.goTo(getActivity(), "填写问卷", currentNoticeDTOForClick.queUrlStr(), 0x0A, currentNoticeDTOForClick.getId(), 0);
                                    } else {
                                        ToastUtil.showLong(getActivity(), "问卷已完成");
                                    }
                                } else {
                                    NoticeDetailActivity.actionStart(getActivity(), currentNoticeDTOForClick.getId());
                                }
                            }
                        });
                        if (isFirstGetNotice) {
                            if(noticeId >= 0){
                                noticeId = -1;
                            }
                            // On the first load the dialog prefers the unanswered required
                            // questionnaire and falls back to the current notice.
                            NoticeDialog dialog = new NoticeDialog(getActivity());
                            dialog.showDialog(currentUnWriteNoticeDTO == null ? currentNoticeDTO : currentUnWriteNoticeDTO);
                        }else{
                            // On this path noticeId is reset as well, so getTasks below runs.
                            if(noticeId >= 0){
                                noticeId = -1;
                            }
                            if(currentUnWriteNoticeDTO != null){
                                if(noticeId >= 0){
                                    noticeId = -1;
                                }
                                NoticeDialog dialog = new NoticeDialog(getActivity());
                                dialog.showDialog(currentUnWriteNoticeDTO);
                            }
                        }
                    } else {
                        if(noticeId >= 0){
                            noticeId = -1;
                        }
                        tvNoticeTitle.setText("暂时没有新的公告");
                    }

                } else {
                    if(noticeId >= 0){
                        noticeId = -1;
                    }
                    tvNoticeTitle.setText("暂时没有新的公告");
                }
                // The flag is cleared only here, at the end of a successful response. On error or
                // failure nothing runs: the flag stays true and getTasks is not called.
                isFirstGetNotice = false;
                if(noticeId < 0){
                    getTasks();
                }
            }

            @Override
            public void onError(Throwable e, ErrorResult errorResult) {
            }

            @Override
            public void onFailure(Throwable e, ErrorResult errorResult) {

            }
        });

    }

    @Override
    public void setLastobtainmilestone(DialogAchievementBean responseBean) {
        // A null milestone list shows nothing. An empty list still opens the dialog, with a count
        // of 0.
        if (responseBean.getMilestones() != null) {
            achievenmentDialog.show(getActivity(), responseBean, responseBean.getMilestones().size());
        }
    }

    @Override
    protected void initToolBar() {

    }


    /**
     * Binds each category's rounded icon and name.
     */
    private class CategoryListAdapter extends BaseQuickAdapter<CategoryListBean> {
        CategoryListAdapter(Context context) {
            super(context, R.layout.item_home_header_category);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final CategoryListBean data) {
            ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_item_main_home_merchant_icon);
            if (imageView != null) {
                ImageLoader.getInstance().loadWithRound(imageView, ImageLoader.loadUrlStr(data.getCategory().getImageUrl(), 40), 23, Const.BASE_URL_DEBUG + "/categories");
            }
            TextView textView = (TextView) viewHolder.getView(R.id.tv_item_main_home_merchant_title);
            if (textView != null) {
                textView.setText(data.getCategory().getName());
            }

            //分类item点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分类id为0时不跳转
                    if (data.getCategory().getId() == 0) {
                        return;
                    }
                    // Passes the item's position in the grid, not the category id, to the
                    // classification screen.
                    MainClassificationActivity.goTo(getActivity(), position);
                }
            });
        }
    }

    /**
     * Binds one recommended-goods card: image, name, unit, price, label and the combined-purchase
     * badge. It also binds two click targets, one for the detail screen and one for adding the
     * item to the cart.
     */
    private class SearchListAdapter extends BaseQuickAdapter<RecommendGoodsBean> {
        SearchListAdapter(Context context) {
            super(context, R.layout.item_main_recommend_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int i, final RecommendGoodsBean data) {
            ImageView iv_item_goods_img = (ImageView) viewHolder.getView(R.id.iv_item_goods_img);
            ImageLoader.getInstance().load(iv_item_goods_img, data.getImageUrl(), mContext, 300, Const.BASE_URL_DEBUG + "/v1/skus/recommended");
            TextView tv_item_goods_name = (TextView) viewHolder.getView(R.id.tv_item_goods_name);
            TextView tv_item_goods_price_unit = (TextView) viewHolder.getView(R.id.tv_item_goods_price_unit);
            TextView tv_item_goods_price = (TextView) viewHolder.getView(R.id.tv_item_goods_price);
            TextView tv_item_goods_activity = (TextView) viewHolder.getView(R.id.tv_item_goods_activity);
            TextView tv_item_goods_old_price = (TextView) viewHolder.getView(R.id.tv_item_goods_old_price);
            ImageView iv_item_goods_shoppingcar = (ImageView) viewHolder.getView(R.id.iv_item_goods_shoppingcar);

            tv_item_goods_price_unit.setText("/" + data.getSpecification());

            tv_item_goods_name.setText(data.getName());

            //标签
            if (data.getLabels().size() > 0) {
                tv_item_goods_activity.setVisibility(View.VISIBLE);
                tv_item_goods_activity.setText(data.getLabels().get(data.getLabels().size() - 1));
            } else {
                tv_item_goods_activity.setVisibility(View.GONE);
            }

            //商品折扣和未折扣
            if (data.isDiscountable()) {
                tv_item_goods_old_price.setVisibility(View.VISIBLE);
                tv_item_goods_price.setText(getString(R.string.common_amount, data.getReducedPrice()));
                // The strike-through flag is OR-ed in, so any other paint flags already on the
                // view are kept.
                tv_item_goods_old_price.setPaintFlags(tv_item_goods_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_item_goods_old_price.setText(getString(R.string.common_amount, data.getPrice()));
            } else {
                tv_item_goods_price.setText(getString(R.string.common_amount, data.getPrice()));
                tv_item_goods_old_price.setVisibility(View.INVISIBLE);
            }

            //是否有组合购
            TextView tvCombine = (TextView) viewHolder.getView(R.id.tv_goods_combine);
            tvCombine.setVisibility(data.isCollect() ? View.VISIBLE : View.GONE);

            //商品详情点击
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.goTo(getActivity(), data.getId()+"");
                }
            });

            //商品购物车操作
            iv_item_goods_shoppingcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A negative price stops the add with a short toast.
                    if (data.getPrice() < 0) {
                        ToastUtil.showShort(getActivity(), "商品不存在价格");
                        return;
                    }

                    // The quantity starts at the minimum increment. The code reads a compare
                    // result of -1 as less than and 1 as greater than. If the increment is below
                    // the maximum order quantity, the maximum is used. Otherwise, if it is above
                    // the minimum order quantity, the minimum is used. Examples: increment 1 with
                    // maximum 10 gives 10; increment 5, maximum 5, minimum 2 gives 2.
                    double num = data.getMinimumIncrementQuantity();

                    if (DoubleUtils.compare(data.getMinimumIncrementQuantity(), data.getMaximumOrderQuantity()) == -1) {   //销售数量 < 可采购最大数量
                        num = data.getMaximumOrderQuantity();
                    } else if (DoubleUtils.compare(data.getMinimumIncrementQuantity(), data.getMinimunOrderQuantity()) == 1) {   //销售数量 > 可采购最小数量
                        num = data.getMinimunOrderQuantity();
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("skuId", data.getId());
                    map.put("quantity", num);
                    // The presenter sends the request. addShoppingCar above is the callback that
                    // posts the refresh event.
                    mPresenter.addShoppingCar(Const.header(), map);
                }
            });
        }
    }

    @Override
    public void onLoadFinish() {

    }


    /**
     * Skipped for resellers and when the user level is null. It asks for store tasks in the listed
     * upload-related statuses, from the start of the day given by getOrtherDay(-7) to the end of
     * today. Page 1 with size 1 is enough because only the total count is read.
     */
    private void getTasks(){
        if (UserManager.getInstance().getUserLevel()!=null && !UserManager.getInstance().getUserLevel().equals(Const.RESELLER)){
            Map<String,Object> map = new HashMap<>();
            String[] statuses = {"NEED_UPLOAD","NEED_FIX","CHECK_NEED_UPLOAD"};
            map.put("statuses",statuses);
            map.put("type","STORE");
            String endDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))+ "T23:59:59Z";
            String startDate = TaskApiUtils.getInstance().getOrtherDay(-7) + "T00:00:00Z";
            map.put("startDate",startDate);
            map.put("endDate",endDate);
            map.put("pn","1");
            map.put("pz","1");
            InspecAppApi.tasks(getContext(),map,new ApiCallback<BaseResponse <TaskAllBean>>(getContext()){
                @Override
                protected void _onNext(BaseResponse <TaskAllBean> result) {
                    TaskAllBean data = result.data;
                    // Any count above zero opens a confirm dialog; confirming opens the task
                    // screen. Errors are ignored.
                    if(data != null && data.getCount()>0){
                            SureAlertDialog dialog = new SureAlertDialog(getActivity(),"您的门店有任务要做，是否前往？","确定","取消");
                            dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                                @Override
                                public void onSure() {
                                    TaskActivity.actionStart(getActivity());
                                }
                            });
                            dialog.show(getActivity(),null);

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
    }
}
