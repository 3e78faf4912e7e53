/*
 * Shows one list of invoice orders or invoice applications, chosen by the index argument given to
 * newInstance. initArgumentsData restores index and orderId, initView sets up the bottom bar, the
 * select-all row and the RecyclerView from index, and getData sends the request to one of three
 * API loaders that fill the shared adapter, with pn as the page cursor. For index 0 and 5 the user
 * picks orders: selCnt, supplierId and each item's selType together keep a selection to a single
 * supplier and drive the select-all icon. submit fetches the invoice header, builds a new
 * application from the selected rows and hands it to ReceiptSubmitActivity through a static field.
 */
package com.sytania.ygf.shop.ui.reciept_v2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.InvoiceOaprocessesBean;
import com.sytania.ygf.shop.bean.InvoiceOrderBean;
import com.sytania.ygf.shop.bean.InvoiceOrderList;
import com.sytania.ygf.shop.ui.order.activity.CompleteDetailActivity;
import com.sytania.ygf.shop.ui.reciept_v2.activity.ReceiptOrderActivity;
import com.sytania.ygf.shop.ui.reciept_v2.activity.ReceiptSubmitActivity;
import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.reciept_v2.model.ReceiptModel;
import com.sytania.ygf.shop.ui.reciept_v2.presenter.ReceiptPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers as the receipt view with the presenter but implements no view callbacks; all loading
 * goes straight through OrderAppApi.
 */
public class ReceiptListFragment extends BaseFragment<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView {
    private XRecyclerView mXRecyclerView;
    private ReceiptListAdapter mReceiptListAdapter;

    /**
     * Page number sent with each paged request; refresh and onResume reset it to 1, and load more
     * increments it.
     */
    private int pn = 1;
    /**
     * Page size; a reply shorter than this turns load more off.
     */
    private int pz = 20;

    /**
     * Application id from the ID argument, -1 if absent; only the index 4 and above loader sends
     * it.
     */
    private int orderId;

    private  int  index;// 0不申请 1 申请中 2 开票成功 3 开票失败 4  申请记录 5多笔开票历史 //6 已开发票明细

    // 订单全选
    private ImageView selAllIv;
    /**
     * Select-all state for index 5; selAll toggles it and reloadSelAll recomputes it after each
     * row tap.
     */
    private boolean isSelAll;

    // 货源ID
    private int supplierId = -1;
    // 选中数量
    private int selCnt = 0 ;


    /**
     * Stores index and orderId in the arguments bundle so initArgumentsData can read them back,
     * also when the system recreates the fragment.
     */
    public static ReceiptListFragment newInstance(int index, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("Index", index);
        bundle.putInt("ID", orderId);
        ReceiptListFragment fragment = new ReceiptListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {

        // Only the unapplied list and the multi-invoice history get the submit bar; index 5 also
        // gets the select-all row.
        if(index == 0 || index == 5) {
            layout.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
            if (index == 5){
               selAllIv = layout.findViewById(R.id.iv_sel_all);
               isSelAll = false;
               layout.findViewById(R.id.ll_sel_all).setVisibility(View.VISIBLE);
               layout.findViewById(R.id.ll_sel_all).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       selAll();
                   }
               });
            }

        }

        mXRecyclerView = layout.findViewById(R.id.receipt_list);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mReceiptListAdapter = new ReceiptListAdapter(getActivity());
        mXRecyclerView.setAdapter(mReceiptListAdapter);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);

        // Paging is off by default; only index below 4 gets pull-to-refresh and load more, while 4
        // to 6 show one unpaged list.
        if (index < 4) {
            mXRecyclerView.setPullRefreshEnabled(true);
            mXRecyclerView.setLoadingMoreEnabled(true);
            mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Restarting at page 1 makes the loaders clear the adapter before appending.
                    pn = 1;
                    getData();
                }

                @Override
                public void onLoadMore() {
                    // pn advances before the call, and the loader appends the new page's rows.
                    pn++;
                    getData();
                }
            });
        }
        // index 0 loads in onResume
        if (index != 0) {
            // Index 0 is skipped here because onResume loads it each time the fragment resumes,
            // which also covers the first display.
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 replaces the rows, and getInvoiceOrders also clears the selection
        // counters.
        if (index == 0) {
            pn = 1;
            getData();
        }
    }

    /**
     * Index 0 loads orders not yet invoiced, 1 to 3 load applications filtered by status group,
     * and 4 and above load the orders of application orderId.
     */
    private void getData() {
        if (index == 0) {
            getInvoiceOrders();
        } else if (index < 4) {
            getInvoiceOapros();
        } else {
            getInvoiceOaproOrders();
        }
    }


    @Override
    protected void initArgumentsData() {
        // orderId falls back to -1 when the ID key is missing; index falls back to 0.
        orderId = getArguments().getInt("ID", -1);
        index = getArguments().getInt("Index");
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initPresenter() {
        // Binds this fragment as the view and mModel as the model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_receipt_list;
    }


    /**
     * Binds InvoiceOrderBean rows for every index with one item layout; parts are shown, hidden or
     * relabelled by index and by the item's flags.
     */
    class ReceiptListAdapter extends BaseQuickAdapter<InvoiceOrderBean> {
        public ReceiptListAdapter(Context cxt) {
            super(cxt, R.layout.item_receipt_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final InvoiceOrderBean item) {
            // Recycling is off, so visibility set in only one branch below is not carried over to
            // another item's row.
            holder.setIsRecyclable(false);
            if (index == 0 || index== 5) {
               final ImageView ivSel = (ImageView) holder.getView(R.id.img_sel);
                // The icon depends on both selType and canSel, so once a supplier is locked, rows
                // of other suppliers show the disabled icon.
                setSelIv(item,ivSel);
                holder.getView(R.id.ll_sel).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selItem(item,ivSel);
                    }
                });
            }

            TextView tvDetail = (TextView) holder.getView(R.id.tv_detail);
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Application rows open their order list, as index 6 for the success tab and 4
                    // otherwise; order rows open the order detail unless deleted.
                    if (index > 0 && index < 4) {
                        ReceiptOrderActivity.goTo(getActivity(),
                                index == 2 ? 6 : 4, item.id);
                    } else {
                        if(!item.isDeleted) {
                            getOrderDetails(item);
                        }
                    }
                }
            });
            tvDetail.setVisibility(View.VISIBLE);

            // Order rows: rows without an orderId hide the detail link, and rows forbidden to
            // invoice show the disabled overlay.
            if (index == 0 || index > 3) {
                if (item.orderId == 0) {
                    tvDetail.setVisibility(View.GONE);
                }
                if (item.isForbidInvoice) {
                    holder.getView(R.id.rl_disable).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_disable).setVisibility(View.GONE);
                }
            }

            ((TextView) holder.getView(R.id.tv_title)).setText(item.orgName);
            ((TextView) holder.getView(R.id.tv_time)).setText(TimeUtil.getDate2(
                    ((index > 0 && index < 4) ? item.createdAt : item.orderTime)));
            ((TextView) holder.getView(R.id.tv_amount)).setText("￥"+ getString(R.string.price_show,
                    ((index > 0 && index < 4) ? item.totalAmount : item.amount)));

            // Application rows reuse the order layout: the labels change to application time and
            // invoice amount, flags drive the reversed tag and the deleted-order warning, and a
            // button opens the application by its id.
            if (index > 0 && index < 4) {
                holder.getView(R.id.tv_out).setVisibility(item.isReverseOrInvalid ? View.VISIBLE : View.GONE);
                holder.getView(R.id.rl_disable).setVisibility(item.hasDeletedInvoiceOrder ? View.VISIBLE : View.GONE);
                if(item.hasDeletedInvoiceOrder){
                    ((TextView) holder.getView(R.id.tv_disable)).setText("关联订单中，存在订单已被删除");
                }
                tvDetail.setText("订单列表 >");
                ((TextView) holder.getView(R.id.tv_time_txt)).setText("申请时间：");
                ((TextView) holder.getView(R.id.tv_amount_txt)).setText("开票金额：");

                Button btnCheck = (Button) holder.getView(R.id.btn_check);
                btnCheck.setVisibility(View.VISIBLE);
                btnCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkSubmit(item.id);
                    }
                });
            }
            // Shows the fpdm and fphm of the first invoice detail only; with a null or empty list
            // both rows stay visible with the layout's default text.
            if(index == 6){
                TextView tvCode = (TextView) holder.getView(R.id.tv_no);
                TextView tvNo = (TextView) holder.getView(R.id.tv_code);
                holder.getView(R.id.ll_code).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_no).setVisibility(View.VISIBLE);
                if(item.invoiceApplyDetails != null  && item.invoiceApplyDetails.size() > 0){
                    tvCode.setText(item.invoiceApplyDetails.get(0).getFpdm() );
                    tvNo.setText(item.invoiceApplyDetails.get(0).getFphm());
                }


            }
            // In history mode, rows already applying or invoiced show the resubmit marker, and
            // canSel refuses them too; status must be non-null here or equals throws.
            if(index == 5){
                if(item.status.equals("APPLYING") || item.status.equals("INVOICE_SUCCESS") ){
                    holder.getView(R.id.ll_resubmit).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.ll_resubmit).setVisibility(View.GONE);
                }
            }

            // For index 4 and above, deleted orders show the deleted overlay and hide the resubmit
            // marker, overriding the index 5 branch above.
            if (index > 3) {
                tvDetail.setText("订单详情 >");
                if(item.isDeleted){
                    holder.getView(R.id.rl_already_del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_resubmit).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.rl_already_del).setVisibility(View.GONE);
                }
            }
        }
        // 切换订单选中状态
        private  void selItem(InvoiceOrderBean item,ImageView ivSel){
            // Taps on rows that canSel rejects do nothing, so forbidden, deleted, other-supplier
            // or already-applied rows never toggle.
            if(!canSel(item)){
                return;
            }
            // selType flips between 0 and 1.
            item.selType = 1 - item.selType ;
            boolean needNotify  = false;

            if(item.selType == 1) {
                // 添加
                if(supplierId == -1 || selCnt == 0){
                    supplierId = item.orgId;
                    needNotify= true;
                }
                selCnt ++; // 选中数量增加
            }else {
                // 取消
                selCnt --;
                // Keeps the count from going negative; reaching 0 unlocks the supplier and redraws
                // so every row can be selected again.
                if(selCnt < 0) selCnt = 0;

                if(selCnt == 0) {
                    supplierId = -1;
                    needNotify = true;
                }
            }
            // When the supplier lock did not change, only this row's icon is redrawn.
            setSelIv(item,ivSel);
            if(needNotify){
               notifyDataSetChanged();
            }
            // Recomputes the select-all icon; this returns at once outside index 5.
            reloadSelAll();
        }

        /**
         * Three icon states: selected, unselected, or disabled when canSel fails.
         */
        private  void setSelIv(InvoiceOrderBean item,ImageView ivSel){
            if(canSel(item)){
                if(item.selType == 1){
                    ivSel.setImageResource(R.drawable.receipt_sel);
                } else {
                    ivSel.setImageResource(R.drawable.receipt_unsel);
                }
            }else {
                ivSel.setImageResource( R.drawable.receipt_sel_disable);
            }
        }
    }
    /**
     * Requests one page of orders waiting for, refused or failed in invoicing, newest id first.
     */
    private void getInvoiceOrders() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("pn", pn);
        args.put("pz", pz);
        args.put("orderBy", "id");
        args.put("orderDir", "DESC");
        args.put("statuses", new String[]{"WAIT_APPLY", "APPLY_REFUSED","INVOICE_FAILURE"});
        OrderAppApi.getInvoiceOrders(getActivity(), args, new ApiCallback<InvoiceOrderList>(getActivity()) {
            @Override
            protected void _onNext(InvoiceOrderList o) {
                LoadingDialog.cancelDialogForLoading();
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                if (mXRecyclerView.isLoadingMore()) {
                    mXRecyclerView.loadMoreComplete();
                }
                if (o != null) {
                    // A first page replaces the list and clears the selection lock, since the
                    // previously selected rows are gone.
                    if (pn == 1) {
                        mReceiptListAdapter.setListAll(new ArrayList<InvoiceOrderBean>());
                        // 重置选中
                        selCnt = 0;
                        supplierId = -1;
                    }
                    mReceiptListAdapter.addItemsToLast(o.getInvoiceOrders());
                    // Example: a page of 12 rows with pz 20 turns load more off; a full page of 20
                    // keeps it on.
                    if (o.getInvoiceOrders().size() < pz) {
                        mXRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mXRecyclerView.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                // The toast text comes from the application's code-to-message lookup and is shown
                // only when longer than one character.
                String text = YGFShopMVPApplication.getToastContent(getActivity(), "" + e.code, e.message);
                if (text != null && text.length() > 1) {
                    ToastUtil.showLong(getActivity(), text);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same paging as getInvoiceOrders but for applications; the status group follows the tab, and
     * an index outside 1 to 3 sends no status filter.
     */
    private void getInvoiceOapros() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("pn", pn);
        args.put("pz", pz);
        args.put("orderBy", "id");
        args.put("orderDir", "DESC");
        switch (index) {
            case 1:
                args.put("statuses", new String[]{"NEED_APPROVE", "NEED_PUSH_OA","OA_PROCESSING","OA_APPROVED","PROCESSING","PARTLY_SUCCESSFUL"});
                break;
            case 2:
                args.put("statuses", new String[]{"SUCCESSFUL"});
                break;
            case 3:
                args.put("statuses", new String[]{"CHECK_REFUSED","OA_REFUSED","OA_ERROR","FAILURE"});
                break;
        }
        OrderAppApi.getInvoiceOaprocesses(getActivity(), args, new ApiCallback<InvoiceOaprocessesBean>(getActivity()) {
            @Override
            protected void _onNext(InvoiceOaprocessesBean o) {
                LoadingDialog.cancelDialogForLoading();
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                if (mXRecyclerView.isLoadingMore()) {
                    mXRecyclerView.loadMoreComplete();
                }
                if (o != null) {
                    if (pn == 1) {
                        // No selection state is reset here because application rows have no select
                        // control.
                        mReceiptListAdapter.setListAll(new ArrayList<InvoiceOrderBean>());
                    }
                    mReceiptListAdapter.addItemsToLast(o.getInvoiceOaProcesses());
                    if (o.getInvoiceOaProcesses().size() < pz) {
                        mXRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mXRecyclerView.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                String text = YGFShopMVPApplication.getToastContent(getActivity(), "" + e.code, e.message);
                if (text != null && text.length() > 1) {
                    ToastUtil.showLong(getActivity(), text);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads every order of application orderId in one call and replaces the list; orderId is sent
     * as text, so a missing ID goes out as "-1".
     */
    private void getInvoiceOaproOrders() {
        OrderAppApi.getInvoiceOaprocessInvoiceorders(getActivity(), orderId + "", new ApiCallback<ArrayList<InvoiceOrderBean>>(getActivity()) {
            @Override
            protected void _onNext(ArrayList<InvoiceOrderBean> o) {
                LoadingDialog.cancelDialogForLoading();
                if (o != null) {
                    mReceiptListAdapter.setListAll(o);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String text = YGFShopMVPApplication.getToastContent(getActivity(), "" + e.code, e.message);
                if (text != null && text.length() > 1) {
                    ToastUtil.showLong(getActivity(), text);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Toggles select-all over the loaded rows: selectable rows are set to 1 and counted, or set to
     * 0 with selCnt left at 0. supplierId is not changed, so canSel applies whatever lock already
     * exists.
     */
    private void selAll(){
        isSelAll = !isSelAll;
        selCnt = 0 ;

        if(isSelAll){
            for(InvoiceOrderBean item : mReceiptListAdapter.getList()){
                if(canSel(item)) {
                    item.selType = 1;
                    selCnt ++;
                }
            }
        }else {
            for(InvoiceOrderBean item : mReceiptListAdapter.getList()){
                if(canSel(item)) {
                    item.selType = 0;
                }
            }
        }
        // Redraws every row so each icon follows its new selType.
        mReceiptListAdapter.notifyDataSetChanged();
        if(isSelAll){
            selAllIv.setImageResource(R.drawable.receipt_sel);
        }else {
            selAllIv.setImageResource(R.drawable.receipt_unsel);
        }
    }
    /**
     * Select-all is on when every loaded row is either unselectable or selected. Example: 10 rows,
     * 3 disabled and 7 selected give 3 + 7 = 10, so it turns on; an empty list gives 0 = 0 and
     * counts as all selected.
     */
    private void reloadSelAll(){
        if( index != 5){
            return;
        }
        int disSelCnt = 0;
        for(InvoiceOrderBean item : mReceiptListAdapter.getList()){
            if(!canSel(item)){
                disSelCnt ++;
            }
        }
        if(disSelCnt + selCnt == mReceiptListAdapter.getList().size()){
            isSelAll = true;
        }else {
            isSelAll = false;
        }
        if(isSelAll){
            selAllIv.setImageResource(R.drawable.receipt_sel);
        }else {
            selAllIv.setImageResource(R.drawable.receipt_unsel);
        }
    }
    // 确认提交
    private void submit() {

        // At least one row must be selected before the invoice header is fetched.
        if(selCnt < 1){
            ToastUtil.showLong(getActivity(),"未选中订单");
            return;
        }

        OrderAppApi.getInvoiceInfo(getActivity(), new ApiCallback<InvoiceOrderBean>(getActivity()) {
            @Override
            protected void _onNext(InvoiceOrderBean o) {
                LoadingDialog.cancelDialogForLoading();
                if (o != null) {
                    // Without a title the user is told to have one entered, and nothing is
                    // submitted.
                    if(o.title == null || o.title.length() == 0){
                        OneAlertDialog dialog = new OneAlertDialog(getActivity(), "您当前没有发票抬头信息，需先\n录入，请联系后台管理员！", "知道了");
                        dialog.show(getActivity());
                        dialog.btnOne.setTextColor(getResources().getColor(R.color.main_green));

                    }else {
                        // The fetched header becomes the new application: id is set to -1, the
                        // same value passed to goTo below, and invoiceAddresses are copied to
                        // logisticsInfo when present.
                        o.id= -1;
                        if(o.invoiceAddresses != null){
                            o.logisticsInfo = o.invoiceAddresses;
                        }
                        ArrayList<Integer> orderIds = new ArrayList<>();
                        // Sums the amounts of all rows with selType 1. Example: rows of 100.5 and
                        // 20 give totalAmount 120.5, orderNum 2 and isMerge true.
                        float  amount = 0;
                        for(InvoiceOrderBean item : mReceiptListAdapter.getList()){
                            if(item.selType == 1){
                                orderIds.add(item.id);
                                amount+=item.amount;
                            }
                        }
                        o.invoiceOrderIds = orderIds;
                        o.totalAmount = amount;
                        o.isMerge = orderIds.size() > 1 ;
                        o.orderNum = orderIds.size();
                        o.status = "WAIT_APPLY";
                        o.oAInvoiceType="null";
                        // The static field hands the application to ReceiptSubmitActivity, so it
                        // is set before goTo starts it.
                        ReceiptSubmitActivity.invoiceDetail = o;
                        ReceiptSubmitActivity.goTo(getActivity(), -1);
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String text = YGFShopMVPApplication.getToastContent(getActivity(), "" + e.code, e.message);
                if (text != null && text.length() > 1) {
                    ToastUtil.showLong(getActivity(), text);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens an existing application by its id, where submit passes -1.
     */
    private void checkSubmit(int id) {
        ReceiptSubmitActivity.goTo(getActivity(), id);
    }

    /**
     * Opens the order detail screen with the row's order id, dso number, organisation name and
     * order time.
     */
    private void getOrderDetails(InvoiceOrderBean receipt) {
        CompleteDetailActivity.goTo(getActivity(), receipt.orderId, "",
                receipt.dsoNo, receipt.orgName, receipt.orderTime);
    }

    /**
     * Forbidden and deleted rows never qualify; once supplierId is locked (0 or more), only rows
     * with that orgId do, and in history mode rows already applying or invoiced are excluded.
     * Example: with supplierId 7, a row with orgId 9 returns false.
     */
    private boolean canSel( InvoiceOrderBean item){
        if(item.isForbidInvoice){
            return false;
        }
        if(item.isDeleted){
            return false;
        }
        if(supplierId >= 0){
            if(item.orgId != supplierId){
                return false;
            }
        }
        if(index == 5){
            if(item.status.equals("APPLYING") || item.status.equals("INVOICE_SUCCESS") ){
                return false;
            }
        }
        return true;
    }
}
