/*
 * Shows one tab of after-sales requests as a paged, pull-to-refresh list filtered by status. The
 * tab index is set through newInstance and restored from the arguments, and it picks the status
 * type sent to the server. getData fetches one page of 30 rows and either replaces or appends to
 * the adapter's list. pageNo and the requesting flag are shared between the loading listener, the
 * lifecycle hooks and the network callbacks. Each row shows up to four thumbnails, the item count,
 * the apply date and a coloured status label, opens the detail screen on tap, and can mark a
 * request cancelled after a confirmation dialog.
 */
package com.sytania.ygf.shop.ui.resale_v2.acitivty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.ReturnformOrderBean;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResaleListFragment extends BaseFragment {
    /**
     * Next page to fetch, starting at 1. onRefresh resets it, onLoadMore advances it, and a failed
     * load-more moves it back.
     */
    int pageNo = 1;
    /**
     * True while a list request is in flight. getData returns early while it is set, and both
     * callbacks and onComplete clear it.
     */
    boolean requesting = false;
    private CommonLayout commonLayout;
    private com.zhouyou.recyclerview.XRecyclerView mXRecyclerView;
    private OrderListAdapter mOrderListListAdapter;
    /**
     * Tab position 0 to 4, in the order of the titles in ResaleMainActivity; getData maps it to
     * the server status type.
     */
    public int index;

    @Override
    protected void initArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            // Restores the tab from the arguments when the fragment is recreated, and keeps the
            // current value if the key is absent.
            index = args.getInt("index", index);
        }
    }

    @Override
    protected void initData() {
        mXRecyclerView.refresh();
    }

    /**
     * Stores the tab both on the field and in the arguments, so the value is still there when the
     * fragment is rebuilt from its arguments alone.
     */
    public static ResaleListFragment newInstance(int index) {
        ResaleListFragment orderListFragment = new ResaleListFragment();
        orderListFragment.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    @Override
    protected void initView() {
        commonLayout = (CommonLayout) layout.findViewById(R.id.common_layout);
        mXRecyclerView = (com.zhouyou.recyclerview.XRecyclerView) layout.findViewById(R.id.order_list);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setLoadingMoreEnabled(true);
        mOrderListListAdapter = new OrderListAdapter(getActivity());
        mXRecyclerView.setAdapter(mOrderListListAdapter);

        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new com.zhouyou.recyclerview.XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag first lets a pull force a new first-page request even while an
                // older request is still pending.
                requesting = false;
                pageNo = 1;
                // Re-enables the footer that a short or empty last page switched to its no-more
                // state.
                mXRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                requesting = false;
                // Advances to the next page; the error callback rolls this back so that the same
                // page is retried.
                pageNo++;
                getData();
            }
        });

    }

    private void getData() {
        if (requesting) {
            return;
        }
        // Status code sent to the server, matching the codes the adapter shows. For example, tab 2
        // (approved) sends 4, which the adapter labels as approved, and tab 0 sends 0 for all
        // requests.
        int type=0;
        requesting = true;
        // Captured so the callbacks act on the page this request asked for, even if pageNo changes
        // before the response arrives.
        final int requestPage = pageNo;
        // tab index -> server-side status type
        switch(index){
            case 1:
                type=1;
                break;
            case 2:
                type=4;
                break;
            case 3:
                type=2;
                break;
            case 4:
                type=3;
                break;
            default:
                type=0;
                break;
        }
        Map params = new HashMap<>();
        // For tabs 0 to 4 this check passes, so type is always sent for them, including 0 for the
        // all-requests tab.
        if(index >= 0){
            params.put("type", type);
        }
        // The page size of 30 must match the short-page test in _onNext, which treats fewer than
        // 30 rows as the last page.
        params.put("pageSize", "30");
        params.put("pageNo", pageNo + "");
        RepairAppApi.getResaleList(getActivity(), params, new ApiCallback<ApiResult<ApiPageResult<List<ReturnformOrderBean>>>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<ReturnformOrderBean>>> result) {
                requesting = false;
                LoadingDialog.cancelDialogForLoading();

                if (result == null) {
                    return;
                }
                List<ReturnformOrderBean> dataList = result.data.dataList;
                // A first-page response replaces the list instead of appending, so a refresh drops
                // rows loaded from earlier pages.
                if (requestPage == 1) {
                    mOrderListListAdapter.setListAll(new ArrayList<ReturnformOrderBean>());
                }

                // The empty view belongs to the hosting activity's layout, and it is hidden before
                // each result is shown.
                getActivity().findViewById(R.id.empty).setVisibility(View.GONE);
                // An empty page shows the empty view when nothing is loaded at all, and otherwise
                // marks the end of the list. The refresh and load-more indicators are stopped in
                // either case.
                if (dataList.size() == 0) {
                    if (mOrderListListAdapter.getList().size() == 0) {
                        getActivity().findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    } else {
                        mXRecyclerView.setNoMore(true);
                    }
                    if (mXRecyclerView.isRefreshing()) {
                        mXRecyclerView.refreshComplete();
                    }
                    if (requestPage > 1) {
                        mXRecyclerView.loadMoreComplete();
                    }

                } else {
                    mOrderListListAdapter.addItemsToLast(dataList);
                    // Example: 45 matching rows arrive as pages of 30 and 15. The 15-row page ends
                    // paging and turns load-more off, while a full page keeps it on.
                    if (dataList.size() < 30) {
                        mXRecyclerView.setNoMore(true);
                        mXRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mXRecyclerView.setNoMore(false);
                        mXRecyclerView.setLoadingMoreEnabled(true);
                        if (requestPage > 1)
                            mXRecyclerView.loadMoreComplete();
                    }
                    if (mXRecyclerView.isRefreshing()) {
                        mXRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                requesting = false;
                LoadingDialog.cancelDialogForLoading();
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                if (requestPage > 1) {
                    // Rolls back only if no refresh has reset pageNo in the meantime. For example,
                    // a failed page 3 sets pageNo to 2, so the next load-more asks for page 3
                    // again.
                    if (pageNo == requestPage) {
                        pageNo = requestPage - 1;
                    }
                    mXRecyclerView.loadMoreComplete();
                }
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
            }

            @Override
            public void onComplete() {
                requesting = false;
            }
        });
    }

    class OrderListAdapter extends BaseQuickAdapter<ReturnformOrderBean> {
        public OrderListAdapter(Context context) {
            super(context, R.layout.item_resale_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final ReturnformOrderBean item) {
            // Keeps this holder out of reuse, so the listeners, images and colours set here stay
            // with this row.
            holder.setIsRecyclable(false);
            TextView tv_orderlist_num = (TextView) holder.getView(R.id.tv_orderlist_num);
            TextView tv_orderlist_status = (TextView) holder.getView(R.id.tv_orderlist_status);
            TextView tv_orderlist_time = (TextView) holder.getView(R.id.tv_orderlist_time);
            Button btnOrderlist = (Button) holder.getView(R.id.btn_orderlist);
            Button btnAgainOrder = (Button) holder.getView(R.id.btn_again_order);
            btnAgainOrder.setVisibility(View.GONE);
            ImageView iv_imgs1 = (ImageView) holder.getView(R.id.iv_imgs1);
            ImageView iv_imgs2 = (ImageView) holder.getView(R.id.iv_imgs2);
            ImageView iv_imgs3 = (ImageView) holder.getView(R.id.iv_imgs3);
            ImageView iv_imgs4 = (ImageView) holder.getView(R.id.iv_imgs4);
            List<ImageView> list = new ArrayList<>();
            list.add(iv_imgs1);
            list.add(iv_imgs2);
            list.add(iv_imgs3);
            list.add(iv_imgs4);
            btnAgainOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Asks for confirmation before cancelling the request at this position.
                        cancelOrder2(position, "是否确认取消该售后申请？");
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen for this request by its id.
                    ResaleDetailActivity.goTo(getActivity(),0,item.id);
                }
            });
            tv_orderlist_num.setText("共" + item.imgUrlList.size() + "件");
            for (int i = 0; i < item.imgUrlList.size() && i <= 3; i++) {
                ImageLoader.getInstance().load(list.get(i), "http://" + item.imgUrlList.get(i), mContext, 80, Const.BASE_URL_DEBUG + "/v1/orders");
            }
            tv_orderlist_time.setText(item.getApplyDate());
            // Resets the colour first because only pending (1) and approved (4) set their own
            // colours. Any other code leaves the label text as it is in the layout.
            tv_orderlist_status.setTextColor(getActivity().getResources().getColor(R.color.color_95));

            switch (item.getApproveStatus()) {
                case 1:
                    tv_orderlist_status.setText("待审核");
                    tv_orderlist_status.setTextColor(getActivity().getResources().getColor(R.color.c_e83617));
                    break;
                case 2:
                    tv_orderlist_status.setText("已驳回");
                    break;
                case 3:
                    tv_orderlist_status.setText("已取消");
                    break;
                case 4:
                    tv_orderlist_status.setText("已审核");
                    tv_orderlist_status.setTextColor(getActivity().getResources().getColor(R.color.main_green_4CAF65));
                    break;
            }
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Loads only while still on the first page, so coming back to a tab after paging further
        // does not reload it. If onVisible and onResume both fire, the requesting flag drops the
        // second call while the first is pending.
        if (pageNo == 1) {
            pageNo = 1;
            getData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (pageNo == 1) {
            pageNo = 1;
            getData();
        }
    }

    /**
     * Shows a confirmation dialog and, on confirm, sends the cancel request for the row at pos
     * with its code, order code and id.
     */
    private void cancelOrder2(final int pos, String title) {
        SureAlertDialog dialog = new SureAlertDialog(getActivity(), title, "确定", "取消");
        dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                Map map = new HashMap<>();
                map.put("code", mOrderListListAdapter.getList().get(pos).code);
                map.put("orderCode", mOrderListListAdapter.getList().get(pos).orderCode);
                map.put("id", mOrderListListAdapter.getList().get(pos).id);

                RepairAppApi.cancelResaleOrder(getActivity(), map, mOrderListListAdapter.getList().get(pos).id + "", new ApiCallback<ApiResult>(getActivity()) {
                    @Override
                    protected void _onNext(ApiResult result) {
                        LoadingDialog.cancelDialogForLoading();
                        // Updates the row locally to status 3 (cancelled) and redraws it instead
                        // of fetching the page again.
                        mOrderListListAdapter.getList().get(pos).approveStatus=(3);
                    try {
                        mOrderListListAdapter.notifyDataSetChanged();
                    }catch (Exception e){

                    }


                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        LoadingDialog.cancelDialogForLoading();
                        String toastContent = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                        // Skips the toast when the mapped message is null or only one character
                        // long.
                        if (toastContent != null && toastContent.length() > 1) {
                            ToastUtil.showLong(getActivity(), toastContent);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        });
        dialog.show(getActivity(), null);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_resale_list;
    }
}
