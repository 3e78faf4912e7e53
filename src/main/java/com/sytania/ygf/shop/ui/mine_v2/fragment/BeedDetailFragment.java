/*
 * Shows a paged list of bean change records, fetched through MainAppApi.getLuckybeanchangerecords,
 * in a pull-to-refresh XRecyclerView. initView sets up the list and its loading listener and
 * requests the first page. Each refresh or load-more sets the page number pn and calls getData.
 * getData's callback either replaces or extends the shared beans list and the adapter, then stops
 * the refresh or load-more spinner and sets the no-more state. The inner adapter turns each record
 * into a signed amount, a colour and a title chosen by its source type. pn is the state that the
 * listener and the callback both read and write.
 */
package com.sytania.ygf.shop.ui.mine_v2.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.FudouChangeBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeedDetailFragment extends BaseFragment<MineBeedActivityModel,MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView,View.OnClickListener {
    private static final String ID = "id";

    /**
     * 1-based page number sent as pn. onRefresh resets it to 1 and onLoadMore raises it before the
     * request. The callback lowers it again when a later page fails or comes back as a null list,
     * so the next load-more asks for the same page.
     */
    private int pn = 1;
    /**
     * Page size sent as pz; a page with fewer records than this is taken as the last one.
     */
    private int pz = 10;
    /**
     * Records received since the last page-1 response. Used to tell an empty history (show the
     * hint) from an empty later page (mark no more).
     */
    private ArrayList<FudouChangeBean.ChangeRecordsDTO> beans = new ArrayList<>();
    private TextView noDataHint;
    private XRecyclerView mResultRecyclerView;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    private MineBeedDataAdapter mineBeedDataAdapter;
    @Override
    protected void initView() {
        mResultRecyclerView = (XRecyclerView) layout.findViewById(R.id.order_list);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineBeedDataAdapter = new MineBeedDataAdapter(getActivity());
        mResultRecyclerView.setAdapter( mineBeedDataAdapter );
        mResultRecyclerView.setPullRefreshEnabled(true);
        mResultRecyclerView.setLoadingMoreEnabled(true);
        // Both callbacks go through getData; they differ only in how they set pn and the no-more
        // flag.
        mResultRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                mResultRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; the callback undoes it if this page fails or returns
                // a null list.
                pn++;
                getData();
            }
        });
        // Same reset as onRefresh, so the first page is requested as soon as the view is set up.
        pn = 1;
        mResultRecyclerView.setNoMore(false);
        getData();
        noDataHint = (TextView)layout.findViewById(R.id.tv_noDataHint);
        noDataHint.setText("暂无变更记录");
    }

    public void getData() {
        // exchangeTypes is sent as an explicit null entry, with pz and pn as the paging pair; for
        // example pn=3 with pz=10 asks for the third page of ten.
        Map<String, Object> par = new HashMap();
        par.put("exchangeTypes", null);
        par.put("pz", pz);
        par.put("pn", pn);
        MainAppApi.getLuckybeanchangerecords(getActivity(), par, new ApiCallback<FudouChangeBean>(getActivity()){

            @Override
            protected void _onNext(FudouChangeBean mFudouChangeBean) {
                // The loading dialog is closed on both the success and the error path.
                LoadingDialog.cancelDialogForLoading();
                List<FudouChangeBean.ChangeRecordsDTO> mOutletListBean = mFudouChangeBean.getChangeRecords();
                // A null list is treated like a failure: any running refresh stops and, for a
                // later page, load-more ends and pn is rolled back.
                if (mOutletListBean == null) {
                    if (mResultRecyclerView.isRefreshing()) {
                        mResultRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        mResultRecyclerView.loadMoreComplete();
                        pn--;
                    }
                    return;
                }
                // A page-1 response clears the old records first, so a refresh drops earlier pages
                // before the new page is appended.
                if (pn == 1) {
                    beans.clear();
                    mineBeedDataAdapter.setListAll(beans);
                }
                // Empty page: if nothing has been loaded the hint is shown; otherwise the earlier
                // pages stay and the list is marked as having no more. pn is not rolled back here.
                if (mOutletListBean.size() == 0) {
                    if (beans.size() == 0) {
                        noDataHint.setVisibility(View.VISIBLE);
                    } else {
                        mResultRecyclerView.setNoMore(true);
                    }
                    if (mResultRecyclerView.isRefreshing()){
                        mResultRecyclerView.refreshComplete();
                    }
                    if (pn > 1 ) {
                        mResultRecyclerView.loadMoreComplete();
                    }
                } else {
                    noDataHint.setVisibility(View.GONE);
                    // The page is appended to both beans and the adapter.
                    beans.addAll(mOutletListBean);
                    mineBeedDataAdapter.addItemsToLast(mOutletListBean);

                    // With pz=10, a page of 7 ends paging and disables load-more. A full page of
                    // 10 keeps load-more on, so the next scroll asks for pn+1.
                    if (mOutletListBean.size() < pz) {
                        mResultRecyclerView.setNoMore(true);
                        mResultRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mResultRecyclerView.setNoMore(false);
                        mResultRecyclerView.setLoadingMoreEnabled(true);
                        if (pn > 1) {
                            mResultRecyclerView.loadMoreComplete();
                        }
                    }
                    if (mResultRecyclerView.isRefreshing()) {
                        mResultRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                // Mirrors the null-list path, then shows a toast whose text is built from the
                // error code and message.
                LoadingDialog.cancelDialogForLoading();
                if (mResultRecyclerView.isRefreshing()) {
                    mResultRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    mResultRecyclerView.loadMoreComplete();
                    pn--;
                }
                String resContent = YGFShopMVPApplication.getToastContent(getActivity(), throwable.code + "", throwable.message);
                // Only texts longer than one character are shown; a null or one-character result
                // shows nothing.
                if (resContent !=null && resContent.length() > 1) {
                    ToastUtil.showLong(getActivity(), resContent);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_foobean_detail;
    }

    @Override
    protected void initArgumentsData() {
    }

    /**
     * Binds one change record per item_foobean_detail row: change time, signed amount and title.
     */
    private class MineBeedDataAdapter extends BaseQuickAdapter<FudouChangeBean.ChangeRecordsDTO> {
        public MineBeedDataAdapter(Context context) {
            super(context, R.layout.item_foobean_detail);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, FudouChangeBean.ChangeRecordsDTO item) {
            TextView tv_membership_event = (TextView) viewHolder.getView(R.id.tv_membership_event);
            TextView tv_membership_Date = (TextView) viewHolder.getView(R.id.tv_membership_Date);
            TextView tv_growth_value_num = (TextView) viewHolder.getView(R.id.tv_growth_value_num);
            tv_membership_Date.setText("变更时间:"+ TimeUtil.getNewData(item.getRecordDate()));

            // Total change is count times unit value, for example count 3 and value 5 give 15.
            // When count is 0 the unit value alone is shown instead.
            int beans = item.getChangeCount() * item.getChangeValue();
            // Sign and colour depend only on base. A base below 0 prints a minus in c_ff3d00; a
            // base of 0 or more prints a plus in green_3D9738.
            if (item.getBase() < 0 ) {
                if (item.getChangeCount() != 0) {
                    tv_growth_value_num.setText("-" +beans );
                } else {
                    tv_growth_value_num.setText("-" +item.getChangeValue() );
                }

                tv_growth_value_num.setTextColor(ContextCompat.getColor(getActivity() ,R.color.c_ff3d00));
            } else {
                if (item.getChangeCount() != 0) {
                    tv_growth_value_num.setText("+" + beans);
                } else {
                    tv_growth_value_num.setText("+" +item.getChangeValue() );
                }
                tv_growth_value_num.setTextColor(ContextCompat.getColor(getActivity() ,R.color.green_3D9738));
            }
            String title  = beedTitle(item.getSourceType(),item.getBase() ,item.getCategoryName());
            tv_membership_event.setText(title);
        }

        /**
         * Maps a source-type string to a display title and falls back to 其他 for any type not
         * listed. type must not be null, since a switch on a null String throws
         * NullPointerException. base matters only for the mall type: a positive base picks the
         * refund title, while zero or negative picks the exchange title. sourceName matters for
         * two types. For the member-coupon type a non-empty name is appended after a separator;
         * for the manual type it replaces the title.
         */
        public String beedTitle(String type, int base ,String sourceName) {
            String title = "其他";
            switch (type){
                case "DAILY_CHECK_IN_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "每日签到";
                    break;
                case "EMPLOYEE_COST_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "填写员工成本";
                    break;
                case "OUTDOOR_SEATING_COUNT_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "填写外摆数量";
                    break;
                case "SPECIAL_STORE_TYPE_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "填写特殊店型";
                    break;
                case "NO_POS_REVENUE_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "无POS填写营业额";
                    break;
                case "MALL_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    if (base > 0) {
                        title = "福豆兑换订单退款";
                    }else {
                        title = "福豆商城兑换";
                    }
                    break;
                case "LOTTERY_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "福豆抽奖";
                    break;
                case "ACTIVITY_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "活动获取";
                    break;
                case "ORDER_REFUND_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "订单退款";
                    break;
                case "DOUYIN_COUPON_VERIFICATION_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "抖音核销券";
                    break;
                case "MEMBER_COUPON_VERIFICATION_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    if (sourceName != null  && sourceName.length() > 0) {
                        title = "会员劵核销奖励"+" ｜ "+sourceName;
                    }else {
                        title = "会员劵核销奖励";
                    }

                    break;
                case "DELIVERY_SUBSIDY_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "外卖订单";
                    break;
                case "MANUAL_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    if (sourceName != null  && sourceName.length() > 0) {
                        title = sourceName;
                    }else {
                        title = "手动添加";
                    }
                    break;
                case "UNKNOWN_LUCKY_BEAN_CHANGE_SOURCE_TYPE":
                    title = "其他";
                    break;
                    default:
            }
            return title;
        }
    }

    /**
     * Present to satisfy View.OnClickListener; it does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
