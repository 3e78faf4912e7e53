/*
 * Shows a paged list of after-sale return orders for enterprise users, filtered by keyword, date
 * range, type, approval status and completion status. initView wires the widgets and reads three
 * permission flags. initData, onResume, onVisible and every filter change reset to page 1 and call
 * getData, which builds a request map from the current filter fields and feeds the response into
 * the inner adapter. The shared fields pageNum and isRequesting drive paging: getData does nothing
 * while isRequesting is true, and the response callbacks clear it. Row buttons open a reject
 * dialog, or load the order detail and hand it to the approval screen through static fields.
 */
package com.sytania.ygf.shop.ui.enterprise.resale.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.task.utils.TimeUtil;
import com.sytania.task.view.choosedateview.ChooseDateDialogFragment;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseResaleAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.sytania.ygf.shop.ui.enterprise.bean.FilterBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleEBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleESkusBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleETotalBean;
import com.sytania.ygf.shop.ui.enterprise.view.dialog.EntepriseBottomDialog;
import com.sytania.ygf.shop.ui.enterprise.view.topPop.EnterpriseFilterPop;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view and as the date picker's listener, yet list requests go straight
 * through EnterpriseResaleAppApi in getData rather than through the presenter.
 */
public class ResaleListEActivity extends BaseFragment<MineBeedActivityModel, MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView, ChooseDateDialogFragment.OnChooseDateCompletedListener {
    private XRecyclerView mXRecyclerView;
    private int selectedPosition;
    private OrderListAdapter mOrderListListAdapter;
    /**
     * 1-based page number sent as "pn". Fresh queries reset it to 1, load-more increments it, and
     * a failed load-more steps it back in _onError.
     */
    int pageNum = 1;
    /**
     * Guards getData against overlapping calls. It is set true when a request starts and cleared
     * in _onNext, _onError and onComplete. Refresh, load-more, filter and date triggers clear it
     * first so they are never blocked by a pending call. Search, initData and getData0 do not
     * clear it, so a pending call swallows those.
     */
    boolean isRequesting = false;
    private EditText etSearch;
    private TextView tvTaskDate, tvType, tvStatus, tvStatus2;
    private ChooseDateDialogFragment chooseDateDialogFragment;
    /**
     * yyyy-MM-dd strings written only by setDate; getData turns them into applyStartTime and
     * applyEndTime.
     */
    private String startD, endD;
    private ImageView ivType, ivStatus, ivStatus2;
    private EnterpriseFilterPop filterPop;
    /**
     * Index 0 of each filter list is the all entry, so getData omits the parameter while the index
     * is 0.
     */
    int type = 0;//售后类型筛选下标
    int status = 0;//审核状态筛选下标
    int status2 = 0;//完结状态筛选下标
    /**
     * Assigned at the end of initView. It gates initData, getData0, the date picker, search and
     * the filter headers, but the refresh and load-more listeners do not check it.
     */
    public boolean isCheckResale = false;//是否有权限
    public boolean isRejectResale = false;//是否有驳回权限 取消按钮
    public boolean isApproveResale = false;//是否有审核权限

    @Override
    public int getLayoutResId() {return R.layout.activity_resale_e;}

    @Override
    protected void initToolBar() {}

    @Override
    protected void initArgumentsData() {}

    @Override
    protected void initPresenter() {
        // Binds the presenter to this view and the injected model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTaskDate = layout.findViewById(R.id.tv_date_sel);
        ivStatus = layout.findViewById(R.id.iv_status);
        ivStatus2 = layout.findViewById(R.id.iv_status2);
        ivType = layout.findViewById(R.id.iv_type);
        tvStatus = layout.findViewById(R.id.tv_status);
        tvStatus2 = layout.findViewById(R.id.tv_status2);
        tvType = layout.findViewById(R.id.tv_type);
        // Must run after tvTaskDate is found, because setDate writes the default range into it. It
        // must also run before any click, because the date listener uses chooseDateDialogFragment.
        initDate();
        tvTaskDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCheckResale) return;
                // The picker reports back through onChooseDateCompleted, which re-queries with the
                // new range.
                chooseDateDialogFragment.showNow(getFragmentManager(), "");
            }
        });
        etSearch = layout.findViewById(R.id.search_bar_resale);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's send action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;//只处理抬起事件，避免重复触发
                    }
                    etSearch.clearFocus();
                    // Hides the keyboard using the search field's window token before the list
                    // reloads.
                    hideSoftInput();
                    // Still returns true without permission, so the key is consumed and no default
                    // action runs.
                    if (!isCheckResale) return true;
                    // A new keyword always starts again from page 1.
                    pageNum = 1;
                    getData();
                    return true;
                }
                // Other editor actions fall through to the default handling.
                return false;
            }
        });
        mXRecyclerView = layout.findViewById(R.id.item_list);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts enabled; each successful response re-enables or disables it according to whether
        // the page was full.
        mXRecyclerView.setLoadingMoreEnabled(true);
        mOrderListListAdapter = new OrderListAdapter(getActivity());
        mXRecyclerView.setAdapter(mOrderListListAdapter);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Clears the guard so a pull-to-refresh always starts a request, and clears
                // no-more so load-more works again after a previous last page.
                isRequesting = false;
                mXRecyclerView.setNoMore(false);
                pageNum = 1;
                getData();//刷新
            }

            @Override
            public void onLoadMore() {//上拉加载
                isRequesting = false;
                // Advances before requesting. If the call fails, _onError decrements it again so
                // the next pull retries the same page.
                pageNum++;
                getData();//加载更多
            }
        });
        layout.findViewById(R.id.ll_type).setOnClickListener(new View.OnClickListener() {//搜索-售后类型
            @Override
            public void onClick(View view) {
                if (!isCheckResale) return;
                // Builds a fresh list on each open, with every flag false, then marks the current
                // index as selected so the popup highlights it.
                ArrayList<FilterBean> filterList = typess();
                filterList.get(type).setSelect(true);
                filterPop = new EnterpriseFilterPop(getActivity(), 0, filterList, false, new EnterpriseFilterPop.OnSelectPopListener() {
                    @Override
                    public void onParameter(ArrayList<FilterBean> list, int position) {
                        // Only a different choice triggers a page-1 query; picking the current
                        // entry just restores the header styling.
                        if (type != position) {
                            type = position;
                            tvType.setText(filterList.get(type).getName());
                            isRequesting = false;
                            pageNum = 1;
                            getData();
                        }
                        tvType.setTextColor(getActivity().getResources().getColor(R.color.black_333333));
                        ivType.setBackgroundResource(R.drawable.caret_down_small);
                    }

                    @Override
                    public void onDismiss() {
                        tvType.setTextColor(getActivity().getResources().getColor(R.color.black_333333));
                        ivType.setBackgroundResource(R.drawable.caret_down_small);
                    }
                });
                // While the popup is open the header turns green with a green caret; onParameter
                // and onDismiss both restore black and the plain caret.
                filterPop.showAsDropDown(tvType);
                tvType.setTextColor(getActivity().getResources().getColor(R.color.main_green_4CAF65));
                ivType.setBackgroundResource(R.drawable.caret_down_small_green);
            }
        });
        // Uses the same pattern as the type filter, with status indexing into statusss().
        layout.findViewById(R.id.ll_status).setOnClickListener(new View.OnClickListener() {//搜索-审核状态
            @Override
            public void onClick(View view) {
                if (!isCheckResale) return;
                ArrayList<FilterBean> filterList = statusss();
                filterList.get(status).setSelect(true);
                filterPop = new EnterpriseFilterPop(getActivity(), 0, filterList, false, new EnterpriseFilterPop.OnSelectPopListener() {
                    @Override
                    public void onParameter(ArrayList<FilterBean> list, int position) {
                        if (status != position) {
                            status = position;
                            tvStatus.setText(filterList.get(status).getName());
                            isRequesting = false;
                            pageNum = 1;
                            getData();
                        }
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.black_333333));
                        ivStatus.setBackgroundResource(R.drawable.caret_down_small);
                    }

                    @Override
                    public void onDismiss() {
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.black_333333));
                        ivStatus.setBackgroundResource(R.drawable.caret_down_small);
                    }
                });
                filterPop.showAsDropDown(tvStatus);
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.main_green_4CAF65));
                ivStatus.setBackgroundResource(R.drawable.caret_down_small_green);
            }
        });
        // Uses the same pattern again, with status2 indexing into statusss2().
        layout.findViewById(R.id.ll_status2).setOnClickListener(new View.OnClickListener() {//搜索-状态
            @Override
            public void onClick(View view) {
                if (!isCheckResale) return;
                ArrayList<FilterBean> filterList = statusss2();
                filterList.get(status2).setSelect(true);
                filterPop = new EnterpriseFilterPop(getActivity(), 0, filterList, false, new EnterpriseFilterPop.OnSelectPopListener() {
                    @Override
                    public void onParameter(ArrayList<FilterBean> list, int position) {
                        if (status2 != position) {
                            status2 = position;
                            tvStatus2.setText(filterList.get(status2).getName());
                            isRequesting = false;
                            pageNum = 1;
                            getData();
                        }
                        tvStatus2.setTextColor(getActivity().getResources().getColor(R.color.black_333333));
                        ivStatus2.setBackgroundResource(R.drawable.caret_down_small);
                    }

                    @Override
                    public void onDismiss() {
                        tvStatus2.setTextColor(getActivity().getResources().getColor(R.color.black_333333));
                        ivStatus2.setBackgroundResource(R.drawable.caret_down_small);
                    }
                });
                filterPop.showAsDropDown(tvStatus2);
                tvStatus2.setTextColor(getActivity().getResources().getColor(R.color.main_green_4CAF65));
                ivStatus2.setBackgroundResource(R.drawable.caret_down_small_green);
            }
        });

        // Listeners set above read this flag at click time, so assigning it after them still takes
        // effect. Without read access the list is hidden and the empty label shows a no-permission
        // text.
        isCheckResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Read");
        if (!isCheckResale) {
            mXRecyclerView.setVisibility(View.INVISIBLE);
            TextView empty = layout.findViewById(R.id.empty);
            empty.setVisibility(View.VISIBLE);
            empty.setText("没有权限查看");
        }
        // isRejectResale shows the cancel button and isApproveResale shows the approve button,
        // only on unaudited rows in HelperBindData.
        isRejectResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Reject");
        isApproveResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Check");
    }

    @Override
    protected void initData() {
        if (!isCheckResale) return;
        pageNum = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1. When onVisible fires too, the second call is dropped by the
        // isRequesting guard if the first is still pending.
        getData0();
    }

    private void hideSoftInput() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    private void getData0() {
        if (!isCheckResale) return;
        pageNum = 1;
        getData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getData0();
    }

    /**
     * Each FilterBean holds the label, the value sent to the server and a selected flag. Order
     * must match the type index, because getData rebuilds this list and reads the parameter at
     * that index.
     */
    private ArrayList<FilterBean> typess() {
        ArrayList<FilterBean> list = new ArrayList<>();
        list.add(new FilterBean("全部", "", false));
        list.add(new FilterBean("退货退款", "RETURN_FORM_ORDER_TYPE_REFUND", false));
        list.add(new FilterBean("产品服务", "RETURN_FORM_ORDER_TYPE_PRODUCT", false));
        return list;
    }

    /**
     * Order must match the status index used by getData and the approval-status header.
     */
    private ArrayList<FilterBean> statusss() {
        ArrayList<FilterBean> list = new ArrayList<>();
        list.add(new FilterBean("全部", "", false));
        list.add(new FilterBean("未审核", "RETURN_FORM_ORDER_APPROVE_UNAUDITED", false));
        list.add(new FilterBean("已驳回", "RETURN_FORM_ORDER_APPROVE_REJECT", false));
        list.add(new FilterBean("已取消", "RETURN_FORM_ORDER_APPROVE_CANCEL", false));
        list.add(new FilterBean("已审核", "RETURN_FORM_ORDER_APPROVE_AUDITED", false));
        return list;
    }

    /**
     * Order must match the status2 index used by getData and the completion-status header.
     */
    private ArrayList<FilterBean> statusss2() {
        ArrayList<FilterBean> list = new ArrayList<>();
        list.add(new FilterBean("全部", "", false));
        list.add(new FilterBean("未完结", "RETURN_FORM_ORDER_STATUS_UNFINISHED", false));
        list.add(new FilterBean("已完结", "RETURN_FORM_ORDER_STATUS_FINISHED", false));
        return list;
    }

    private void initDate() {
        // Fills the default range and label without querying; need is false because the list isn't
        // wired yet.
        setDate(null, null, false);
        // The picker allows dates from one year back up to 90 days ahead.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -1);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_YEAR, 90);
        chooseDateDialogFragment = new ChooseDateDialogFragment(minCalendar, maxCalendar);
        chooseDateDialogFragment.setChooseDateCompletedListener(this);
    }

    @Override
    public void onChooseDateCompleted(String dateStart, String dateEnd, int betweenDays, int betweenDaysAbs) {
        setDate(dateStart, dateEnd, true);
    }

    /**
     * An empty start selects the default range, which ends today and starts one month earlier. The
     * label drops the first two characters and swaps dashes for slashes, so yyyy-MM-dd becomes
     * yy/MM/dd, joined with "~".
     */
    private void setDate(String start, String end, boolean need) {
        if (ObjectUtils.isEmpty(start)) {
            end = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
            start = TimeUtil.getDateStrAfterMonth(new Date(), -1);
        }
        String startS = start.substring(2).replace("-", "/");
        String endS = end.substring(2).replace("-", "/");
        startD = start;
        endD = end;
        tvTaskDate.setText(startS + "~" + endS);
        // Only picker results pass need=true, so a chosen range always clears the guard and
        // reloads from page 1.
        if (need) {
            isRequesting = false;
            pageNum = 1;
            getData();
        }
    }

    private void getData() {
        // Returns until initView has found the search field, because the keyword is read from it
        // below.
        if (etSearch == null) return;
        if (isRequesting) return;//防止大批量请求
        isRequesting = true;
        HashMap<String, Object> map = new HashMap<>();
        // Every request asks for the same three department codes.
        List<String> departments = new ArrayList<>();
        departments.add("RETURN_FORM_ORDER_DEPARTMENT_LOGISTIC");
        departments.add("RETURN_FORM_ORDER_DEPARTMENT_IT");
        departments.add("RETURN_FORM_ORDER_DEPARTMENT_PURCHASE");
        map.put("departments", departments);
        if (etSearch.getText().toString().length() > 0) {
            map.put("keyword", etSearch.getText().toString());
        }
        // Each filter index above 0 is mapped back to its server value by rebuilding the matching
        // list.
        if (type > 0) {
            map.put("afterSaleType", typess().get(type).getParameter());
        }
        if (status > 0) {
            map.put("approveStatus", statusss().get(status).getParameter());
        }
        if (status2 > 0) {
            map.put("status", statusss2().get(status2).getParameter());
        }
        // Page size 30. The "< 30" test in _onNext depends on it, so the two must change together.
        map.put("pz", "30");
        // The page is captured so the callbacks act on the page this request asked for, even if
        // pageNum moves before the reply arrives.
        final int reqPage = pageNum;
        map.put("pn", "" + reqPage);
        // Dots are turned into dashes, then both ends get T16:00:00Z. The start is shifted one day
        // back, so a range from D to E queries from 16:00 UTC on D−1 to 16:00 UTC on E.
        map.put("applyEndTime", endD.replace(".", "-") + "T16:00:00Z");
        map.put("applyStartTime", TimeUtil.getDateStrAfterDay(startD.replace(".", "-"), -1) + "T16:00:00Z");

        EnterpriseResaleAppApi.getResaleList(getActivity(), map, new ApiCallback<ResaleETotalBean>(getActivity()) {
            @Override
            protected void _onNext(ResaleETotalBean totalBean) {
                // Clears the guard and dismisses any loading dialog. A null body returns before
                // the refresh or load-more indicators are completed.
                isRequesting = false;
                LoadingDialog.cancelDialogForLoading();
                if (totalBean == null) return;
                List<ResaleEBean> list = totalBean.rows;
                // Page 1 replaces the adapter contents with an empty list before appending, so a
                // refresh never shows stale rows.
                if (reqPage == 1) {
                    mOrderListListAdapter.setListAll(new ArrayList<>());
                }
                layout.findViewById(R.id.empty).setVisibility(View.GONE);
                // An empty page shows the empty view if nothing is listed at all, otherwise it
                // marks the list as finished. This branch checks the live pageNum rather than
                // reqPage.
                if (list.size() == 0) {
                    if (mOrderListListAdapter.getList().size() == 0) {
                        layout.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    } else {
                        mXRecyclerView.setNoMore(true);
                    }
                    if (mXRecyclerView.isRefreshing()) {//刷新
                        mXRecyclerView.refreshComplete();
                    }
                    if (pageNum > 1) {
                        mXRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                mOrderListListAdapter.addItemsToLast(list);
                // A short page is the last one, so 12 rows stops paging while 30 rows allows
                // another load-more.
                if (list.size() < 30) {//没有下一页了
                    mXRecyclerView.setNoMore(true);
                    mXRecyclerView.setLoadingMoreEnabled(false);
                } else {//有下一页了
                    mXRecyclerView.setNoMore(false);
                    mXRecyclerView.setLoadingMoreEnabled(true);
                    if (pageNum > 1) {
                        mXRecyclerView.loadMoreComplete();
                    }
                }
                if (mXRecyclerView.isRefreshing()) {//刷新
                    mXRecyclerView.refreshComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                isRequesting = false;
                LoadingDialog.cancelDialogForLoading();
                if (reqPage > 1) {
                    if (pageNum == reqPage) pageNum--;
                    mXRecyclerView.loadMoreComplete();
                }
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                // The toast text comes from the application's mapping of the error code and
                // message.
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
            }

            @Override
            public void onComplete() {
                // Clears the guard as well, so a stream that completes without a result does not
                // block later requests.
                isRequesting = false;
            }
        });
    }

    /**
     * Binds each ResaleEBean to a row. As an inner class it reads the fragment's permission flags
     * and calls showCarNoDia.
     */
    class OrderListAdapter extends BaseQuickAdapter<ResaleEBean> {//售后单列表
        public OrderListAdapter(Context context) {
            super(context, R.layout.item_resale_e_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ResaleEBean item) {
            // Holders are never recycled, so each bind sets its own listeners and visibility on
            // views used by only this row.
            holder.setIsRecyclable(false);
            TextView tvOrderStatus = (TextView) holder.getView(R.id.tv_orderlist_status);
            TextView tvOrderStatus2 = (TextView) holder.getView(R.id.tv_orderlist_status2);
            TextView tvOrderTime = (TextView) holder.getView(R.id.tv_orderlist_time);

            Button btnOrderList = (Button) holder.getView(R.id.btn_orderlist);
            Button btnOrderList2 = (Button) holder.getView(R.id.btn_again_order);
            Button btnCancel = (Button) holder.getView(R.id.btn_cancel);
            TextView tvOrder = (TextView) holder.getView(R.id.tv_order);
            TextView tvStore = (TextView) holder.getView(R.id.tv_store);
            TextView tvRelated = (TextView) holder.getView(R.id.tv_related);
            TextView tvResolver = (TextView) holder.getView(R.id.tv_resolver);
            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            TextView tvLvyue = (TextView) holder.getView(R.id.tv_lvyue);

            //点击进入详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row opens the detail screen for this order id.
                    ResaleDetailEActivity.goTo(getActivity(), item.id);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reject dialog is given the row position so its confirm callback can
                    // update this row.
                    showCarNoDia(position);
                }
            });
            btnOrderList2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Approving first fetches the full order with its SKUs, then opens the
                    // approval screen with them.
                    EnterpriseResaleAppApi.getReturnOrderDetail(mContext, "" + item.id, new ApiCallback<ResaleESkusBean>(mContext) {
                        @Override
                        protected void _onNext(ResaleESkusBean t) {
                            ResaleEBean data = t.data;
                            // For refund orders each SKU is set to refund-amount processing, with
                            // the real quantity copied from the applied quantity and the amount
                            // computed as quantity × unitPrice + 0.0001. A quantity of 2 at 3.5
                            // gives "7.0001". Other types get plain refund processing with blank
                            // quantity and amount.
                            if ("RETURN_FORM_ORDER_APPROVE_UNAUDITED".equals(data.approveStatus)) {//未审核的时候需要默认全选
                                for (ReturnFormOrderSkuBean skuBean :
                                        t.skus) {
                                    if ("RETURN_FORM_ORDER_TYPE_REFUND".equals(data.type)) {
                                        skuBean.type = "RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND_AMOUNT";
                                        skuBean.realAfterSaleQuantity = skuBean.applyAfterSaleQuantity;
                                        skuBean.realRefundableAmout = "" + (skuBean.getRealAfterSaleQuantity() * skuBean.unitPrice + 0.0001);
                                    } else {
                                        skuBean.type = "RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND";
                                        skuBean.realAfterSaleQuantity = "";
                                        skuBean.realRefundableAmout = "";
                                    }
                                }
                            }
                            // The order is passed through static fields rather than the intent,
                            // and they are assigned before goTo is called.
                            ResaleEDetailApproveActivity.orderDetail = data;
                            ResaleEDetailApproveActivity.orderDetails = t;
                            ResaleEDetailApproveActivity.goTo(getActivity(), data.id);
                        }

                        @Override
                        protected void _onError(BaseThrowableException e) {
                            String info = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                            // The toast appears only when the mapped text is longer than one
                            // character.
                            if (info != null && info.length() > 1) {
                                ToastUtil.showLong(mContext, info);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            });

            tvOrder.setText(item.code);
            tvStore.setText(item.stallName);
            tvRelated.setText(item.orderCode);
            // Any type other than the refund code is labelled as product service.
            tvType.setText("RETURN_FORM_ORDER_TYPE_REFUND".equals(item.type) ? "退货退款" : "产品服务");
            tvLvyue.setText(item.fulfillment);
            String dName = "";
            // Department names are joined with commas. An unknown code adds an empty name but
            // still its comma, so [LOGISTIC, unknown] shows "物流部,".
            for (int i = 0; i < item.departments.size(); i++) {
                String departmentCode = item.departments.get(i);
                String departmentName = "";
                switch (departmentCode) {
                    case "RETURN_FORM_ORDER_DEPARTMENT_LOGISTIC":
                        departmentName = "物流部";
                        break;
                    case "RETURN_FORM_ORDER_DEPARTMENT_PURCHASE":
                        departmentName = "采购部";
                        break;
                    case "RETURN_FORM_ORDER_DEPARTMENT_IT":
                        departmentName = "IT部";
                        break;
                }
                if (i > 0) dName += ",";
                dName += departmentName;
            }
            tvResolver.setText(dName);
            // Uses the app's own TimeUtil rather than the imported task TimeUtil, then swaps dots
            // for dashes.
            tvOrderTime.setText(com.sytania.ygf.shop.util.TimeUtil.getNewDataNoss(item.applyTime).replace(".", "-"));
            // Colour and button visibility are reset on every bind, and only the unaudited case
            // shows the buttons again according to permission.
            tvOrderStatus.setTextColor(getResources().getColor(R.color.color_3));
            btnOrderList2.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            switch (item.approveStatus) {
                case "RETURN_FORM_ORDER_APPROVE_UNAUDITED":
                    tvOrderStatus.setText("未审核");
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.c_e83617));
                    if (isRejectResale) btnCancel.setVisibility(View.VISIBLE);
                    if (isApproveResale) btnOrderList2.setVisibility(View.VISIBLE);
                    break;
                case "RETURN_FORM_ORDER_APPROVE_REJECT":
                    tvOrderStatus.setText("已驳回");
                    break;
                case "RETURN_FORM_ORDER_APPROVE_CANCEL":
                    tvOrderStatus.setText("已取消");
                    break;
                case "RETURN_FORM_ORDER_APPROVE_AUDITED":
                    tvOrderStatus.setText("已审核");
                    break;
            }
            // Resets the colour before the switch; only the unfinished state is shown in red.
            tvOrderStatus2.setTextColor(getResources().getColor(R.color.color_3));
            switch (item.status) {
                case "RETURN_FORM_ORDER_STATUS_UNFINISHED":
                    tvOrderStatus2.setText("未完结");
                    tvOrderStatus2.setTextColor(getResources().getColor(R.color.c_e83617));
                    break;
                case "RETURN_FORM_ORDER_STATUS_FINISHED":
                    tvOrderStatus2.setText("已完结");
                    break;
            }
        }
    }

    /**
     * Holds the latest reject dialog so addImgs can forward pictures to it.
     */
    private EntepriseBottomDialog entepriseBottomDialog;

    /**
     * The confirm callback marks the row at the returned index as rejected locally and redraws,
     * without reloading from the server.
     */
    private void showCarNoDia(int position) {
        selectedPosition = position;
        entepriseBottomDialog = new EntepriseBottomDialog();
        // The dialog receives the id of the order at this row and hands the row back on confirm.
        entepriseBottomDialog.show(getActivity(), 0, mOrderListListAdapter.getList().get(position).id, position, new ArrayList<>(), "", 0);
        entepriseBottomDialog.confirmListener = new EntepriseBottomDialog.onConfirmListener() {
            @Override
            public void onConfirm(int index, String comment, List<String> pictures) {
                mOrderListListAdapter.getList().get(index).approveStatus = "RETURN_FORM_ORDER_APPROVE_REJECT";
                try {
                    mOrderListListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Forwards picked image paths to the reject dialog, and does nothing until showCarNoDia has
     * created one.
     */
    public void addImgs(List<String> imgs) {
        if (entepriseBottomDialog != null) entepriseBottomDialog.addImgs(imgs);
    }
}
