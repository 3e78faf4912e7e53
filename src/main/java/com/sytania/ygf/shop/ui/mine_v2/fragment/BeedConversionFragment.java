/*
 * Shows exchange records for physical goods and coupons as a paged, pull-to-refresh list. initView
 * wires the XRecyclerView, its adapter and its loading listener, then requests page 1. getData
 * posts the exchange types, page size and page number through MainAppApi. Its callback either
 * resets or appends to both beans and the adapter, switches between the empty hint and the no-more
 * state, and stops whichever refresh or load-more indicator is running. The inner adapter binds
 * each record and sends a tap to an order screen or a coupon screen, depending on the exchange
 * type.
 */
package com.sytania.ygf.shop.ui.mine_v2.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.sytania.ygf.shop.ui.order_status.activity.OrderStatusActivity;
import com.sytania.ygf.shop.ui.welfare.activity.CouponExchangeSettlementActivity;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 福豆明细-》兑换记录
 */
public class BeedConversionFragment extends BaseFragment<MineBeedActivityModel, MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView, View.OnClickListener {
    private MineBeedDataAdapter mineBeedDataAdapter;
    /**
     * pageNumber is 1-based and is the only paging state. onRefresh resets it and onLoadMore
     * increments it before the request; the null-list and error paths step it back so that a retry
     * asks for the same page. pageSize also serves as the threshold for detecting the last page.
     */
    private int pageNumber = 1, pageSize = 10;
    private XRecyclerView mResultRecyclerView;
    private static final String ID = "id";
    /**
     * Cleared on page 1 and extended with each non-empty page. Its size decides whether an empty
     * page shows the no-data hint or the no-more footer.
     */
    private ArrayList<FudouChangeBean.ChangeRecordsDTO> beans = new ArrayList<FudouChangeBean.ChangeRecordsDTO>();
    private TextView noDataHint;

    @Override
    protected void initArgumentsData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_foobean_detail;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        mResultRecyclerView = layout.findViewById(R.id.order_list);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mineBeedDataAdapter = new MineBeedDataAdapter(getActivity());
        mResultRecyclerView.setAdapter(mineBeedDataAdapter);

        mResultRecyclerView.setPullRefreshEnabled(true);
        mResultRecyclerView.setLoadingMoreEnabled(true);

        mResultRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                // Undoes an earlier end-of-list state so that the refreshed list can page again.
                mResultRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the call, and only the null-list and error
                // paths lower it again.
                pageNumber++;
                getData();
            }
        });

        pageNumber = 1;
        mResultRecyclerView.setNoMore(false);
        getData();
        noDataHint = layout.findViewById(R.id.tv_noDataHint);
        noDataHint.setText("暂无兑换记录");
    }

    @Override
    protected void initData() {

    }
    /**
     * Sent as exchangeTypes, and these are the same two values the adapter's click handler routes.
     */
    String[] string = {"PHYSICAL_SKU_LUCKY_BEAN_EXCHANGE_TYPE", "COUPON_LUCKY_BEAN_EXCHANGE_TYPE"};
    public void getData() {

        // pz is the page size and pn the page number. For example, three load-mores after the
        // first page send pn=4 with pz=10.
        Map<String, Object> map = new HashMap<>();
        map.put("exchangeTypes", string);
        map.put("pz", pageSize);
        map.put("pn", pageNumber);
        MainAppApi.getLuckybeanchangerecords(getActivity(), map, new ApiCallback<FudouChangeBean>(getActivity()) {
            @Override
            protected void _onNext(FudouChangeBean result) {
                LoadingDialog.cancelDialogForLoading();
                List<FudouChangeBean.ChangeRecordsDTO> list = result.getChangeRecords();

                // A null list returns at once, after the refresh and load-more indicators stop.
                if (list == null) {
                    if (mResultRecyclerView.isRefreshing())
                        mResultRecyclerView.refreshComplete();
                    if (pageNumber > 1) {
                        pageNumber--;
                        mResultRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                // A first page replaces the old contents: the list is emptied and handed to the
                // adapter before the new items are appended.
                if (pageNumber == 1) {
                    beans.clear();
                    mineBeedDataAdapter.setListAll(beans);
                }
                // An empty page shows the hint only when nothing has been loaded yet; otherwise it
                // marks the end of the list. pageNumber keeps its incremented value on this path.
                if (list.size() == 0 ) {

                    if (beans.size() ==0){
                        noDataHint.setVisibility(View.VISIBLE);
                    }else{
                        mResultRecyclerView.setNoMore(true);
                    }

                    if (mResultRecyclerView.isRefreshing())
                        mResultRecyclerView.refreshComplete();

                    if (pageNumber > 1)
                        mResultRecyclerView.loadMoreComplete();
                    return;
                }

                // The hint is hidden only here, once a page brings items.
                noDataHint.setVisibility(View.GONE);
                beans.addAll(list);
                mineBeedDataAdapter.addItemsToLast(list);

                // A short page counts as the last one. With pz=10, a page of 7 items ends paging
                // by disabling load-more, while a full page of 10 keeps load-more on.
                if (list.size() < pageSize) {
                    mResultRecyclerView.setNoMore(true);
                    mResultRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    mResultRecyclerView.setNoMore(false);
                    mResultRecyclerView.setLoadingMoreEnabled(true);
                    if (pageNumber > 1)
                        mResultRecyclerView.loadMoreComplete();
                }

                if (mResultRecyclerView.isRefreshing())
                    mResultRecyclerView.refreshComplete();

            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                // On error, a load-more rolls back the page it requested so that the next attempt
                // repeats it; page 1 stays at 1.
                if (pageNumber > 1) {
                    pageNumber--;
                    mResultRecyclerView.loadMoreComplete();
                }
                if (mResultRecyclerView.isRefreshing())
                    mResultRecyclerView.refreshComplete();

                // The text comes from getToastContent, given the error code as a string and the
                // raw message. A null result or one of at most one character shows no toast.
                String errorMsg = YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message);
                if (errorMsg != null && errorMsg.length() > 1) {
                    ToastUtil.showLong(getActivity(), errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    private class MineBeedDataAdapter extends BaseQuickAdapter<FudouChangeBean.ChangeRecordsDTO> {
        public MineBeedDataAdapter(Context context) {
            super(context, R.layout.item_foobean_detail_conversion);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final FudouChangeBean.ChangeRecordsDTO item) {

            TextView title = (TextView) viewHolder.getView(R.id.tv_membership_event);
            TextView FudouCount = (TextView) viewHolder.getView(R.id.tv_fubean_count);
            TextView tv_membership_Date = (TextView) viewHolder.getView(R.id.tv_membership_Date);
            TextView tv_particulars = (TextView) viewHolder.getView(R.id.tv_particulars);
            ImageView iv_conversion = (ImageView)viewHolder.getView(R.id.iv_conversion);

            if (item.getSource().getImage() !=  null){
                ImageLoader.getInstance().load(iv_conversion,"http://"+item.getSource().getImage().replace("\"",""));
            }
            tv_membership_Date.setText("兑换日期:"+ TimeUtil.getNew2Data(item.getRecordDate()));
            title.setText(item.getSource().getName());

            // With a positive count, the amount shown is value times count; for example, value 200
            // with count 3 shows 600. A count of 0 or less shows the value in its own string form.
            if (item.getChangeCount().intValue() > 0){
                FudouCount.setText(item.getChangeValue().intValue()*item.getChangeCount().intValue()+"");
            }else {
                FudouCount.setText(item.getChangeValue() + "");
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Physical goods open the order status screen with flag 1 when the source type
                    // is the lottery type and 0 otherwise. Coupons open the settlement screen with
                    // the whole record. Any other exchange type does nothing.
                    switch (item.getExchangeType()){
                        case "PHYSICAL_SKU_LUCKY_BEAN_EXCHANGE_TYPE":
                            if (item.getSourceType().equals("LOTTERY_LUCKY_BEAN_CHANGE_SOURCE_TYPE")){
                                OrderStatusActivity.goTo(getActivity(), item.getRelatedId(), 1);
                            }else{
                                OrderStatusActivity.goTo(getActivity(), item.getRelatedId(), 0);
                            }
                            break;
                        case "COUPON_LUCKY_BEAN_EXCHANGE_TYPE":
                            CouponExchangeSettlementActivity.goTo(getActivity(),item);
                            break;
                    }
                }

            });
        }
    }

}
