/*
 * Shows the logistics trace for one order. goTo puts the order id in the intent, initIntentData
 * reads it back, and initView wires the list and the copy button before calling getData. getData
 * fetches a single LogisticBean, keeps it as the sole element of dataList, shows its express
 * number and hands its details to RuleListAdapter. The adapter and the copy listener both read the
 * last element of dataList, so they depend on getData having filled it.
 */
package com.sytania.ygf.shop.ui.order_v2.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.LogisticBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class OrderLogisInfoActivity extends BaseActivityV2 {

    /**
     * Intent extra key shared by goTo and initIntentData; if the two disagree, the id falls back
     * to 0.
     */
    private static final String KEY_ORDER_ID = "order_id";
    private XRecyclerView mXRecyclerView;
    private RuleListAdapter ruleListAdapter;
    private ToolbarUtil toolbarUtil;
    private int mOrderId;

    TextView tvCode;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because starting an
     * activity from such a context requires a new task.
     */
    public static void goTo(Context context, int orderId) {
        Intent intent = new Intent(context, OrderLogisInfoActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_logis_info;
    }

    @Override
    protected void initIntentData() {
        // With no extra present the id is 0, and getData still sends it to the server as "0".
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("物流详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        tvCode = findViewById(R.id.code);
        ruleListAdapter = new RuleListAdapter(OrderLogisInfoActivity.this);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.item_recyclerView);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(OrderLogisInfoActivity.this));
        mXRecyclerView.setAdapter(ruleListAdapter);
        // 禁用下拉刷新
        mXRecyclerView.setPullRefreshEnabled(false);
        // 禁用自动加载更多
        mXRecyclerView.setLoadingMoreEnabled(false);
        // Copies the express number of the last fetched entry. Nothing happens before a reply
        // arrives or when the number is empty, and a toast reports whether the clipboard could be
        // used.
        findViewById(R.id.ll_code_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataList.size() > 0) {
                    LogisticBean kdinfo = dataList.get(dataList.size() - 1);
                    if(kdinfo.expressNo != null && kdinfo.expressNo.length() > 0) {
                        ClipboardManager cm = (ClipboardManager) getApplicationContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("Label", kdinfo.expressNo);
                        if (cm != null && myClip != null){
                            ToastUtil.showLong(OrderLogisInfoActivity.this,"已复制物流单号");
                            cm.setPrimaryClip(myClip);
                        }else {
                            ToastUtil.showLong(OrderLogisInfoActivity.this,"物流单号复制失败");
                        }
                    }
                }
            }
        });
        // The fetch starts only after the views and the adapter exist, because its reply writes to
        // tvCode and ruleListAdapter.
        getData();
    }

    private void getData() {
        // The order id is sent as a string, so 42 becomes "42".
        OrderAppApi.getOrderLogisticDetails(mContext, ""+mOrderId, new ApiCallback<ApiResult<LogisticBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<LogisticBean> t) {
                // The loading dialog is dismissed on the success path and on the error path.
                LoadingDialog.cancelDialogForLoading();
                // The list is replaced, not appended to. After each reply it holds the one fetched
                // LogisticBean, or nothing if the reply has none; the copy button and adapter read it.
                dataList = new ArrayList<>();
                if (t.data != null) {
                    dataList.add(t.data);
                }
                // When the reply has no data, the label and the list keep their earlier content.
                if(dataList.size() > 0) {
                    LogisticBean kdinfo = dataList.get(dataList.size() - 1);
                    tvCode.setText(kdinfo.expressNo);
                    ruleListAdapter.setListAll(kdinfo.details);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Empty until a reply arrives, so the copy listener's size check fails harmlessly. After a
     * reply it holds at most one entry.
     */
    public ArrayList<LogisticBean> dataList = new ArrayList();

    /**
     * Binds one timeline row per DetailBean of the fetched trace. The first row gets the green dot
     * and highlight colour, and the last row hides its lower connector.
     */
    class RuleListAdapter extends BaseQuickAdapter<LogisticBean.DetailBean> {

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, LogisticBean.DetailBean item) {
            // Marks the holder as not recyclable, so the visibility and colour set below are not
            // reused for another position.
            helperHolder.setIsRecyclable(false);
            TextView viewById = (TextView) helperHolder.getView(R.id.name);
            // The row's detail is read from dataList by position rather than from item, so the
            // adapter's list must match kdinfo.details.
            LogisticBean kdinfo = dataList.get(dataList.size() - 1);
            LogisticBean.DetailBean detail = kdinfo.details.get(position);
            // Null or empty content is shown as a single space.
            viewById.setText(detail.content != null && detail.content.length() > 0?detail.content : " ");
            // Times longer than 10 characters are cut to at most 16. A 19-character value keeps
            // its first 16 characters, a 12-character value stays whole, and one of 10 characters
            // or fewer shows "--".
            String time = detail.time != null && detail.time.length() > 10
                    ? detail.time.substring(0, Math.min(16, detail.time.length()))
                    : "--";
            ((TextView) helperHolder.getView(R.id.time)).setText(time);
            // Position 0 is the top of the timeline. Its upper line is INVISIBLE, which keeps its
            // space, and it uses the green dot.
            if(position == 0) {
                helperHolder.getView(R.id.grey_dot).setVisibility(View.GONE);
                helperHolder.getView(R.id.green_dot).setVisibility(View.VISIBLE);
                helperHolder.getView(R.id.top_line).setVisibility(View.INVISIBLE);
                viewById.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
            } else {
                helperHolder.getView(R.id.grey_dot).setVisibility(View.VISIBLE);
                helperHolder.getView(R.id.green_dot).setVisibility(View.GONE);
                helperHolder.getView(R.id.top_line).setVisibility(View.VISIBLE);
                viewById.setTextColor(getResources().getColor(R.color.color_3));
            }
            // The last row hides the connector below it, so with a single detail both its top and
            // bottom lines are hidden.
            if(position == kdinfo.details.size() - 1) {
                helperHolder.getView(R.id.down_line).setVisibility(View.GONE);
            } else {
                helperHolder.getView(R.id.down_line).setVisibility(View.VISIBLE);
            }
        }

        public RuleListAdapter(Context context) {
            super(context, R.layout.item_order_logis);
        }
    }
}
