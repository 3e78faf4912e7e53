/*
 * Shows a paged list for either repair (type 0) or after-sale (type > 0) work. The fragment runs
 * in one of two modes chosen by index. In mode 0 it lists purchased order items with
 * OrderListAdapter, fetched through getOrderData. In any other mode it lists submitted
 * applications with SubmitListAdapter, fetched through getSubmitData or getSubmitDataAfterSale.
 * Every fetch reads the search box and the shared page counter pn, and hands its rows to
 * setOrderList together with the page number captured when the request was made. The left and
 * right tabs switch type through changeType, which resets pn and reloads. SubmitListAdapter's
 * buttons route on their label text through btnClick, and cancelling goes through a confirm dialog
 * before the cancel request.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SpanUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.RepairOrderBean;
import com.sytania.ygf.shop.bean.RepairOrderListBean;
import com.sytania.ygf.shop.bean.RepairOrderSkusBean;
import com.sytania.ygf.shop.bean.RepairSkusOrderListBean;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is only wired up in initPresenter; the shown code loads and cancels through static
 * RepairAppApi calls.
 */
public class RepairSaleOrderListFragment extends BaseFragment<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {
    /**
     * Mode read from the arguments. 0 selects the order-item list and its adapter, and any other
     * value selects the submitted-application list. 2 also filters by status and hides rl_right.
     */
    private int index;
    /**
     * One-based page to request next. Refresh, the search action, onResume and changeType reset it
     * to 1. Load-more increments it, and a failed or null later page steps it back so the same
     * page is asked for again.
     */
    private int pn = 1;
    /**
     * Page size sent with every request. setOrderList treats a page shorter than this as the last
     * one: with 10 asked and 7 returned, load-more is switched off.
     */
    private int pz = 10;
    /**
     * The left tab sets 0 and the right tab sets 1. Every check uses type > 0, so any positive
     * "Type" argument acts as after-sale.
     */
    private int type = 0;  //0 维修  >0 售后

    /**
     * Prefilled into the search box in mode 0. The search action nulls it, so an empty result then
     * shows the generic message instead of the order-specific one.
     */
    private String orderCode;
    private XRecyclerView mXRecyclerView;
    OrderListAdapter orderListAdapter;
    SubmitListAdapter submitListAdapter;
    private EditText etSearch;
    ImageView searchClear;
    /**
     * Rows gathered across pages, replaced on page 1 in setOrderList. The adapters keep their own
     * lists, and getOrderData's local list of the same name shadows this field.
     */
    private ArrayList<RepairOrderBean> beans = new ArrayList();
    private TextView tvLft;
    private TextView tvRgt;

    /**
     * The bundle keys must match those read in initArgumentsData; a fragment created without this
     * factory has no arguments to read.
     */
    public static RepairSaleOrderListFragment newInstance(int index, String orderCode, int type) {
        Bundle data = new Bundle();
        data.putInt("Index", index);
        data.putString("ORDERCODE", orderCode);
        data.putInt("Type", type);

        RepairSaleOrderListFragment fragment = new RepairSaleOrderListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initArgumentsData() {
        // getArguments() is only non-null when newInstance set it. type falls back to 0 (repair)
        // when the key is absent.
        orderCode = getArguments().getString("ORDERCODE");
        index = getArguments().getInt("Index");
        type = getArguments().getInt("Type", 0);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_repair_sale_order_list;
    }

    @Override
    protected void initView() {
        // Mode 2 hides rl_right with INVISIBLE, so it still takes up its space in the layout.
        if (index == 2) {
            layout.findViewById(R.id.rl_right).setVisibility(View.INVISIBLE);
        }
        tvLft = layout.findViewById(R.id.tv_left);
        tvRgt = layout.findViewById(R.id.tv_right);
        etSearch = layout.findViewById(R.id.et_search);
        // Only mode 0 sets the hint and the prefilled order code. Starting with an after-sale type
        // calls changeType, which fetches and restyles the tabs; the fetch at the end of initView
        // runs after it as well.
        if (index == 0) {
            etSearch.setHint("输入商品名称/订单编号");
            if (!StringUtils.isEmpty(orderCode)) {
                etSearch.setText(orderCode);
            }

            if (type > 0) {
                changeType();
            }
        }
        searchClear = layout.findViewById(R.id.img_search_clear);
        // Clearing only empties the box. The list reloads on the next search action, refresh or
        // resume, and that fetch then sends no keyword.
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME send action and a hardware Enter key. For a key event, only
                // ACTION_UP triggers the search, so one press fetches once. Either way the event
                // is consumed with true.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 软键盘动作不带按键事件
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // Dropping orderCode makes an empty result show the generic text in
                        // setOrderList. Starting at page 1 makes setOrderList clear the old rows
                        // first.
                        orderCode = null;
                        pn = 1;
                        getData();
                    }
                    return true;
                }
                return false;
            }
        });
        tvLft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected returns early, so no reload happens.
                if (type == 0) {
                    return;
                }
                type = 0;
                changeType();
            }
        });
        tvRgt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    return;
                }
                type = 1;
                changeType();
            }
        });

        mXRecyclerView = layout.findViewById(R.id.order_list);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter picked here must match the branch in getData and in setOrderList, which
        // choose the same way on index.
        if (index == 0) {
            orderListAdapter = new OrderListAdapter(getActivity());
            mXRecyclerView.setAdapter(orderListAdapter);
        } else {
            submitListAdapter = new SubmitListAdapter(getActivity());
            mXRecyclerView.setAdapter(submitListAdapter);
        }

        // 刷新与加载更多
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                pn++;
                getData();
            }
        });
        // First load. onResume also reloads page 1, so the list is fetched again each time the
        // fragment comes back to the foreground.
        pn = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        pn = 1;
        getData();
    }

    /**
     * Routes by mode and type. Mode 0 always uses getOrderData, which sends type in the request.
     * Other modes use the after-sale form list when type > 0 and the repair form list otherwise.
     */
    private void getData() {
        if (index == 0) {
            getOrderData();
        } else {
            if (type > 0) {
                getSubmitDataAfterSale();
            } else {
                getSubmitData();
            }
        }
    }

    /**
     * Loads repair application forms. The search text is sent as deviceName, and mode 2 limits the
     * result to AWAITING_REMARK. No sort parameters are sent.
     */
    public void getSubmitData() {
        List<String> status = new ArrayList<>();
        if (index == 2) {
            status.add("AWAITING_REMARK");
        }
        // getText().toString() gives an empty string rather than null for an empty box, and the
        // length check then leaves the filter out.
        String kw = etSearch.getText().toString();

        Map sendMap = new HashMap();
        if (kw != null && kw.length() > 0) {
            sendMap.put("deviceName", kw);
        }
        if (status.size() > 0) {
            sendMap.put("statuses", status);
        }
        sendMap.put("pz", pz);
        sendMap.put("pn", pn);

        // Captures the page for this request, because pn can change before the callback runs.
        // setOrderList uses this value to decide between clearing and appending.
        final int page = pn;
        RepairAppApi.getRepairOrderList(getActivity(), sendMap, new ApiCallback<RepairOrderListBean>(getActivity()) {
            @Override
            protected void _onNext(RepairOrderListBean result) {
                setOrderList(result.getRepairApplicationForms(), page);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message));
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    pn--;
                    mXRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads after-sale application forms. The search text is sent as keyword, mode 2 limits the
     * result to NEED_CONFIRM_DATA, and results are sorted by id descending using single-element
     * list parameters.
     */
    public void getSubmitDataAfterSale() {
        List<String> status = new ArrayList<>();
        if (index == 2) {
            status.add("NEED_CONFIRM_DATA");
        }
        String kw = etSearch.getText().toString();

        Map sendMap = new HashMap();
        if (kw != null && kw.length() > 0) {
            sendMap.put("keyword", kw);
        }
        if (status.size() > 0) {
            sendMap.put("statuses", status);
        }
        sendMap.put("pz", pz);
        sendMap.put("pn", pn);

        List<String> orderBys = new ArrayList<>();
        orderBys.add("id");
        List<String> orderDirs = new ArrayList<>();
        orderDirs.add("desc");

        sendMap.put("orderBys", orderBys);
        sendMap.put("orderDirs", orderDirs);

        final int page = pn;
        RepairAppApi.getRepairSaleOrderList(getActivity(), sendMap, new ApiCallback<RepairOrderListBean>(getActivity()) {
            @Override
            protected void _onNext(RepairOrderListBean result) {
                setOrderList(result.getForms(), page);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message));
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    pn--;
                    mXRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Loads purchased orders whose items can be used for repair or after-sale. pz and pn are sent
     * as strings, and orders are sorted by id DESC.
     */
    public void getOrderData() {
        String kw = etSearch.getText().toString();

        Map sendMap = new HashMap();
        if (kw != null && kw.length() > 0) {
            sendMap.put("keyword", kw);
        }
        sendMap.put("type", type > 0 ? "AFTERSALES" : "REPAIR");
        sendMap.put("pz", pz + "");
        sendMap.put("pn", pn + "");
        sendMap.put("orderBy", "id");
        sendMap.put("orderDir", "DESC");

        final int page = pn;
        RepairAppApi.getRepairFromOrderList(getActivity(), type, sendMap, new ApiCallback<ApiResult<RepairSkusOrderListBean>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<RepairSkusOrderListBean> result) {
                // Flattens orders into item rows. Each item is tagged with its order's code,
                // creation time and id. The first item is marked isTop and the last isBottom, so a
                // single-item order is both. An order with no items adds no rows. setOrderList
                // compares the row count, not the order count, with pz: 4 orders of 3 items give
                // 12 rows, so load-more stays on.
                List<RepairOrderSkusBean> list = result.data.getRecords();
                List<RepairOrderBean> beans = new ArrayList<>();
                for (RepairOrderSkusBean repairOrderSkusBean : list) {
                    for (int i = 0; i < repairOrderSkusBean.getItems().size(); i++) {
                        RepairOrderBean repairOrder = repairOrderSkusBean.getItems().get(i);
                        if (i == 0) {
                            repairOrder.isTop = true;
                        }
                        if (i == repairOrderSkusBean.getItems().size() - 1) {
                            repairOrder.isBottom = true;
                        }
                        repairOrder.setOrderCode(repairOrderSkusBean.getCode());
                        repairOrder.setCreatedAt(repairOrderSkusBean.getCreatedAt());
                        repairOrder.setOrderId(repairOrderSkusBean.getId());
                        beans.add(repairOrder);
                    }
                }
                setOrderList(beans, page);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message));
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    pn--;
                    mXRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Resets to page 1 and fetches before restyling. The indicator under the selected tab is shown
     * and the other is hidden, and the selected label is drawn in main_green.
     */
    private void changeType() {
        pn = 1;
        getData();
        if (type > 0) {
            layout.findViewById(R.id.iv_right).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.iv_left).setVisibility(View.INVISIBLE);
            tvLft.setTextColor(getResources().getColor(R.color.black_333333));
            tvRgt.setTextColor(getResources().getColor(R.color.main_green));
        } else {
            layout.findViewById(R.id.iv_right).setVisibility(View.INVISIBLE);
            layout.findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
            tvLft.setTextColor(getResources().getColor(R.color.main_green));
            tvRgt.setTextColor(getResources().getColor(R.color.black_333333));
        }
    }

    /**
     * A null page steps the page number back and ends the refresh and load-more spinners. Page 1
     * clears both the list and the adapter before rows are appended. Later pages append to what is
     * already shown. page is the page the request asked for, as pn may have moved on since.
     */
    public void setOrderList(List<RepairOrderBean> pageInfo, int page) {
        if (pageInfo == null) {
            if (page > 1) {
                pn--;
                mXRecyclerView.loadMoreComplete();
            }
            mXRecyclerView.refreshComplete();
            return;
        } else {
            // The adapter is cleared before the empty check, so an empty first page leaves a blank
            // list behind empty_view.
            if (page == 1) {
                beans = new ArrayList<>();
                if (index == 0) {
                    orderListAdapter.setListAll(new ArrayList());
                } else {
                    submitListAdapter.setListAll(new ArrayList());
                }
            }
            if (pageInfo.size() == 0) {
                if (page == 1) {
                    layout.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                    TextView tv = layout.findViewById(R.id.tv_empty);
                    tv.setText("暂无搜索结果");
                    // The order-specific text appears only in mode 0 while orderCode is still set,
                    // that is, when the fragment was opened with a code and no search has run
                    // since.
                    if (index == 0 && !StringUtils.isEmpty(orderCode)) {
                        tv.setText(type > 0 ? "该订单无可售后商品~" : "该订单无可维修设备~");
                    }
                } else {
                    // An empty later page ends paging without steps back: pn stays on the empty
                    // page and load-more is marked as finished.
                    mXRecyclerView.loadMoreComplete();
                    mXRecyclerView.setNoMore(true);
                }
                if (mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                return;
            } else {
                layout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                beans.addAll(pageInfo);
                if (index == 0) {
                    orderListAdapter.addItemsToLast(pageInfo);
                } else {
                    submitListAdapter.addItemsToLast(pageInfo);
                }
                // Decides whether paging continues. With pz 10, a page of 10 rows keeps load-more
                // on, and 9 rows turns it off.
                if (pageInfo.size() < pz) {
                    mXRecyclerView.setNoMore(true);
                    mXRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    mXRecyclerView.setNoMore(false);
                    mXRecyclerView.setLoadingMoreEnabled(true);
                    if (page > 1) {
                        mXRecyclerView.loadMoreComplete();
                    }
                }
            }
        }
        if (mXRecyclerView.isRefreshing()) {
            mXRecyclerView.refreshComplete();
        }
    }

    /**
     * Binds order-item rows. Rows from one order form a group: the top row shows the order header
     * and the bottom row shows the divider line.
     */
    class OrderListAdapter extends BaseQuickAdapter<RepairOrderBean> {
        public OrderListAdapter(Context c) {
            super(c, R.layout.item_repair_sale_order_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, RepairOrderBean item) {
            // Holders are not reused by RecyclerView, so the visibility changes made here for one
            // row never carry over to another item.
            viewHolder.setIsRecyclable(false);
            if (item.isBottom) {
                viewHolder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.bottom_line).setVisibility(View.GONE);
            }
            if (item.isTop) {
                viewHolder.getView(R.id.ll_order).setVisibility(View.VISIBLE);
                TextView tvTilte = viewHolder.getView(R.id.tv_title);
                TextView tvDate = viewHolder.getView(R.id.tv_date);
                tvTilte.setText("订单编号：" + item.getOrderCode());
                tvDate.setText(TimeUtil.getDate(item.getCreatedAt()));
            } else {
                viewHolder.getView(R.id.ll_order).setVisibility(View.GONE);
            }

            // The item is handed over through the static RepairSaleSubmitActivity.repairOrderBean
            // before navigating with mode 0 and the item id.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairSaleSubmitActivity.repairOrderBean = item;
                    RepairSaleSubmitActivity.goTo(getActivity(), type, 0, item.getId());
                }
            });
            TextView tvskuName = viewHolder.getView(R.id.goods_name);
            TextView tvNum = viewHolder.getView(R.id.goods_num);
            ImageView imageView = viewHolder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(imageView, item.getImageUrl(), mContext, 72, "/v2/" + (type > 0 ? "aftersale" : "repair") + "orders/search");
            tvskuName.setText(item.getSkuName());
            // Scales the quantity to hundredths and adds 0.1 before truncating, to absorb
            // floating-point error. 0.29 * 100 is 28.999…, which becomes 29 and is shown through
            // common_amount2 as 0.29. A whole number such as 2.0 becomes 200 and is shown as 2.
            Long supNum = (long) (item.getQuantity() * 100 + 0.1);
            if (supNum % 100 == 0) {
                tvNum.setText("售后数量： " + supNum / 100);
            } else {
                tvNum.setText("售后数量： " + getString(R.string.common_amount2, supNum * 0.01d));
            }
            TextView btnCheck = viewHolder.getView(R.id.btn_check);
            TextView tvDate = viewHolder.getView(R.id.expire_date);
            // After-sale rows always show the apply button and the deadline. Repair rows set the
            // warranty text only when expireDate is non-empty.
            if (type > 0) {
                btnCheck.setText("申请售后");
                btnCheck.setTextColor(getActivity().getResources().getColor(R.color.main_green));
                btnCheck.setBackgroundResource(R.drawable.bg_btn_repair_sale_sale_list);
                tvDate.setText("商品在" + item.getAfterSalesDate() + "前可申请售后");
            } else {
                if (!StringUtils.isEmpty(item.getExpireDate())) {
                    Calendar calendar = Calendar.getInstance();
                    // Reads year, month and day from fixed positions 0–4, 5–7 and 8–10 of the
                    // expiry string. Calendar months start at zero, hence the - 1. A shorter
                    // string or a non-digit there throws.
                    calendar.set(Integer.valueOf(item.getExpireDate().substring(0, 4)),
                            Integer.valueOf(item.getExpireDate().substring(5, 7)) - 1,
                            Integer.valueOf(item.getExpireDate().substring(8, 10)),
                            23, 59, 59);
                    // Positive means the expiry moment (23:59:59 on the expiry day) is still ahead
                    // of now. Zero or negative shows the greyed "out of warranty" text.
                    long fiveMinute = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

                    if (fiveMinute > 0) {
                        tvDate.setTextColor(getActivity().getResources().getColor(R.color.c_f2994a));
                        tvDate.setText("商品将于" + item.getExpireDate() + "过保修期");
                    } else {
                        tvDate.setTextColor(getActivity().getResources().getColor(R.color.grey_bdbdbd));
                        tvDate.setText("商品已过保修期");
                    }
                }
            }
        }
    }

    /**
     * Binds submitted-application rows. The status text picks which buttons show, their labels and
     * the hint. btnClick acts on those labels, so the strings here and the cases there must stay
     * identical.
     */
    class SubmitListAdapter extends BaseQuickAdapter<RepairOrderBean> {
        public SubmitListAdapter(Context c) {
            super(c, R.layout.item_repair_sale_submit_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, RepairOrderBean item) {
            viewHolder.setIsRecyclable(false);
            String btnStr2 = "修改申请";
            String btnStr3 = "取消申请";
            TextView btn2 = viewHolder.getView(R.id.btn2);
            TextView btn3 = viewHolder.getView(R.id.btn3);
            TextView btn4 = viewHolder.getView(R.id.btn4);
            TextView tvCode = viewHolder.getView(R.id.tv_code);
            TextView tv = viewHolder.getView(R.id.tv_hint);
            TextView tvStatus = viewHolder.getView(R.id.tv_status);
            String status = "";
            TextView tvskuName = viewHolder.getView(R.id.goods_name);
            TextView tvNum = viewHolder.getView(R.id.goods_num);
            ImageView imageView = viewHolder.getView(R.id.goods_img);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairSaleDetailActivity.goTo(getActivity(), type, item.getId());
                }
            });
            tvCode.setText((type > 0 ? "销售单号：" : "维修单号：") + item.code);
            if (type > 0) {
                // Only the first item of an after-sale form is shown. If items is null, binding
                // stops here, leaving status, hint and the btn2/btn3 listeners unset.
                if (item.getItems() == null) {
                    return;
                }
                ImageLoader.getInstance().load(imageView, item.getItems().get(0).getSkuImageUrl(), mContext, 72, "/aftersales/applicationforms/search");
                tvskuName.setText(item.getItems().get(0).getSkuName());
                status = item.getStatusStrAfterSale();
                // Here the quantity is truncated without scaling and then divided by 100 for
                // display, so the value is treated as already counted in hundredths: 300 shows as
                // 3, and 250 passes 2.5 to common_amount2.
                Long supNum = (long) (item.getItems().get(0).getQuantity() + 0.0000001);
                if (supNum % 100 == 0) {
                    tvNum.setText("售后数量： " + supNum / 100);
                } else {
                    tvNum.setText("售后数量： " + getString(R.string.common_amount2, supNum * 0.01d));
                }
                // All buttons start hidden on after-sale rows. Each status below then reveals only
                // the buttons that apply to it.
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);

                // After setting up the cancelled row, the status string is padded with spaces, so
                // it matches no switch case below. The padded text is what tvStatus shows.
                if (status.equals("已取消")) {
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText("再次申请");
                    tv.setText("您的售后申请已取消");
                    status = "已取消      ";
                }

                switch (status) {
                    case "申请审核中":
                        // The modify and cancel buttons appear only while the raw status is
                        // INITIAL; other statuses mapped to the same text show the hint alone.
                        if (item.getStatus().equals("INITIAL")) {
                            btn2.setVisibility(View.VISIBLE);
                            btn2.setText(btnStr2);
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setText(btnStr3);
                        }
                        tv.setText("您的售后申请正在审核中，请耐心等待");
                        break;
                    case "申请已拒绝":
                        btn2.setVisibility(View.VISIBLE);
                        // A refusal with raw status OA_REFUSED offers a new application; any other
                        // refusal offers modifying the existing one.
                        if (item.getStatus().equals("OA_REFUSED")) {
                            btn2.setText("再次申请");
                        } else {
                            btn2.setText("修改申请");
                        }
                        tv.setText("您的售后申请已拒绝");
                        break;
                    case "待上传资料":
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("上传资料");
                        tv.setText("您的售后申请已审核完毕，请按要求上传相关资料");
                        break;
                    case "资料确认中":
                        btn4.setVisibility(View.VISIBLE);
                        tv.setText("您上传的资料正在确认中，请耐心等待");
                        // btn4's label is not set here, so btnClick acts only if the label from
                        // the layout matches one of its cases.
                        btn4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                btnClick(btn4, position, item);
                            }
                        });
                        break;
                    case "确认完成":
                        tv.setText("您的售后申请已确认完成");
                        break;
                }
            } else {
                // Repair rows read getSku() with no null check. The quantity is always shown as 1.
                ImageLoader.getInstance().load(imageView, item.getSku().getImageUrl(), mContext, 72, "/repair/applicationforms/search");
                status = item.getStatusStr();
                tvskuName.setText(item.getSku().getName());
                tvNum.setText("维修数量： 1");
                // This branch does not reset the buttons' visibility. For a status with no case,
                // the buttons keep the state they were inflated with.
                switch (status) {
                    case "待审核":
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText(btnStr2);
                        btn3.setVisibility(View.VISIBLE);
                        btn3.setText(btnStr3);
                        tv.setText("您的售后申请正在审核中，请耐心等待");
                        break;
                    case "待分配":
                        if (item.getType() != null && item.getType().equals("NO_NEED_WORKER")) {
                            tv.setText("您的服务单分配结果为不需要上门维修，请确认是否问题已解决");
                        } else {
                            tv.setText("您的维修单正在分配中，请耐心等待");
                        }
                        break;
                    case "待上门":
                        // Builds one styled line: a fixed lead-in, the repair worker's mobile
                        // number in green, then the expected arrival time in red. create() applies
                        // the result to tv.
                        SpanUtils spanUtils = SpanUtils.with(tv)
                                .append("已分配好上门维修人员");
                        spanUtils.append(item.getRepairManMobile())
                                .setForegroundColor(getActivity().getResources().getColor(R.color.green_3EAE6D));
                        spanUtils.append("，预计上门时间为：")
                                .append(TimeUtil.getDate3(item.getArrivalDate()))
                                .setForegroundColor(getActivity().getResources().getColor(R.color.c_f12929));
                        spanUtils.create();
                        break;
                    case "待评价":
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("去评价");
                        tv.setText("您的维修单已完成服务，请及时评价");
                        break;
                    case "已评价":
                        // A new application is offered only when the form is linked to an order
                        // item, meaning the id is greater than 0.
                        if (item.getOrderItemId() > 0) {
                            btn2.setVisibility(View.VISIBLE);
                            btn2.setText("再次申请");
                        }
                        tv.setText("您的维修单已完成评价");
                        break;
                    case "已取消":
                        if (item.getOrderItemId() > 0) {
                            btn2.setVisibility(View.VISIBLE);
                            btn2.setText("再次申请");
                        }
                        tv.setText("您的维修单已取消，可重新申请");
                        break;
                }
            }
            // Shows the mapped status text. For a cancelled after-sale form this is the padded
            // string set above.
            tvStatus.setText(status);

            // The listeners are attached even while the buttons are hidden. A click passes the
            // button, and btnClick decides what to do from its current label.
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnClick(btn2, position, item);
                }
            });

            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnClick(btn3, position, item);
                }
            });
        }

        /**
         * Dispatches on the label text. The submit screen gets mode 2 for a new application and 1
         * for a modification. The upload screen gets 0 for a first upload and 1 for a change.
         * Cancel first asks for confirmation. A label with no case does nothing.
         */
        private void btnClick(TextView tv, int position, RepairOrderBean bean) {
            switch (tv.getText().toString()) {
                case "上传资料":
                    RepairSaleUploadDataActivity.goTo(getActivity(), 0, bean.getId());
                    break;
                case "取消申请":
                    cancelBC(position, bean);
                    break;
                case "再次申请":
                    RepairSaleSubmitActivity.goTo(getActivity(), type, 2, bean.getId());
                    break;
                case "修改申请":
                    RepairSaleSubmitActivity.goTo(getActivity(), type, 1, bean.getId());
                    break;
                case "修改上传资料":
                    RepairSaleUploadDataActivity.goTo(getActivity(), 1, bean.getId());
                    break;
                case "去评价":
                    RepairSaleRemarkActivity.goTo(getActivity(), bean.getSku().getImageUrl(), bean.getSku().getName(), bean.getId());
                    break;
            }
        }
    }

    /**
     * Picks the after-sale or the repair cancel endpoint by type. On success the row at pos is
     * marked CANCEL locally and redrawn without refetching. Both outcomes call
     * LoadingDialog.cancelDialogForLoading, and an error with code 0 shows no toast.
     */
    private void cancel(int pos, RepairOrderBean item) {
        if (type > 0) {
            RepairAppApi.cancelRepairSaleOrder(getActivity(), item.getId() + "", new ApiCallback<String>(getActivity()) {
                @Override
                protected void _onNext(String result) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(getActivity(), "取消成功");
                    // pos is the adapter position captured at bind time. The redraw maps CANCEL to
                    // status text through the bean, and the next page-1 load replaces the row with
                    // server data.
                    submitListAdapter.getList().get(pos).setStatus("CANCEL");
                    submitListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void _onError(BaseThrowableException ex) {
                    LoadingDialog.cancelDialogForLoading();
                    if (ex.code != 0) {
                        ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message));
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            RepairAppApi.cancelRepairOrder(getActivity(), item.getId() + "", new ApiCallback<String>(getActivity()) {
                @Override
                protected void _onNext(String result) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(getActivity(), "取消成功");
                    submitListAdapter.getList().get(pos).setStatus("CANCEL");
                    submitListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void _onError(BaseThrowableException ex) {
                    LoadingDialog.cancelDialogForLoading();
                    if (ex.code != 0) {
                        ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message));
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Only the confirm button triggers cancel; the dialog's cancel listener is empty, so
     * dismissing leaves the row unchanged.
     */
    private void cancelBC(int position, RepairOrderBean item) {
        SureAlertDialog orderDialog = new SureAlertDialog(getActivity(), "确定取消申请？", "确定", "取消");
        orderDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                cancel(position, item);
            }
        });
        orderDialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        orderDialog.show(getActivity(), null);
    }
}
