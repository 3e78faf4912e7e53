/*
 * Lists the user's overseas payers with their audit status and lets the user add a payer or open
 * one. getData runs on every onResume, so the list is queried on first show and again after the
 * user returns from the add or detail screen. An empty result replaces the list with the
 * empty-state layout, whose button leads to AddPayerActivity. Each row opens
 * PayerParticularsActivity with that payer's id.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;

public class PayerActivity extends BaseActivityV2 implements View.OnClickListener {

    private LinearLayout ll_no_user;
    private XRecyclerView xrecy_no_user;
    private PayerListAdapter payerListAdapter;
    private int pn = 1;
    private int pz = 20;
    private Button button_nodo_business;
    private ImageView iv_payer_hint;

    public static void goTo(Context mContext) {
        Intent intent = new Intent(mContext, PayerActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil mToolbarUtil = new ToolbarUtil(this);
        mToolbarUtil.setLightBackThemeV2("付款人", R.color.white_ffffff);
        mToolbarUtil.setLineBackgroundColor(R.color.transparent);

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);

        ll_no_user = findViewById(R.id.ll_no_user);
        iv_payer_hint = findViewById(R.id.iv_payer_hint);
        button_nodo_business = findViewById(R.id.button_nodo_business);
        xrecy_no_user = findViewById(R.id.xrecy_no_user);

        // Pull-to-refresh and load-more are off, so the list shows only what one query returns,
        // refreshed through onResume.
        xrecy_no_user.setLayoutManager(new LinearLayoutManager(this));
        xrecy_no_user.setPullRefreshEnabled(false);
        xrecy_no_user.setLoadingMoreEnabled(false);

        button_nodo_business.setOnClickListener(this);
        iv_payer_hint.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_nodo_business:
                // Clears the static detail field of AddPayerActivity before opening it, so a value
                // left by an earlier visit is not carried over.
                AddPayerActivity.detail = null;
                AddPayerActivity.goTo(PayerActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Sends an empty parameter map. Both the success and the error callback close the loading
     * dialog before handling the result.
     */
    private void getData() {
        HashMap params = new HashMap<>();
        MainAppApi.clientoutseapayerquery(mContext, params, new ApiCallback<ClientoutseapayerQueryBean>(mContext) {
            @Override
            protected void _onNext(ClientoutseapayerQueryBean data) {
                LoadingDialog.cancelDialogForLoading();
                // Zero records shows the empty-state layout and hides the list; one or more
                // records reverses that.
                if (data.getRecords().size() == 0) {
                    ll_no_user.setVisibility(View.VISIBLE);
                    xrecy_no_user.setVisibility(View.GONE);
                } else {
                    ll_no_user.setVisibility(View.GONE);
                    xrecy_no_user.setVisibility(View.VISIBLE);
                }

                // A new adapter holding the whole record list is built and set on every response,
                // replacing the previous adapter rather than updating it.
                List<ClientoutseapayerQueryBean.RecordsDTO> list = data.getRecords();
                payerListAdapter = new PayerListAdapter(PayerActivity.this);
                payerListAdapter.setListAll(list);
                xrecy_no_user.setAdapter(payerListAdapter);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Error text built from the code and message is shown as a toast only when it is
                // longer than one character.
                String msg = YGFShopMVPApplication.getToastContent(mContext,"" + e.code, e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payer;
    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Binds each payer record to a payer_list_item row: the payer name goes in the text view, the
     * audit status is shown as an icon, and a click opens that payer's detail screen.
     */
    private class PayerListAdapter extends BaseQuickAdapter<ClientoutseapayerQueryBean.RecordsDTO> {

        PayerListAdapter(Context context) {
            super(context, R.layout.payer_list_item);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ClientoutseapayerQueryBean.RecordsDTO item) {
            TextView tv_item_discount_text = viewHolder.getView(R.id.tv_item_discount_text);
            ImageView audit_type = viewHolder.getView(R.id.audit_type);
            // The three status strings UN_AUDITED, PASS and REFUSE each select their own icon; the
            // comparison uses equals on the status, so it is case-sensitive.
            if (item.getAuditStatus().equals("UN_AUDITED")) {
                audit_type.setImageResource(R.drawable.group_1171276531);
            } else if (item.getAuditStatus().equals("PASS")) {
                audit_type.setImageResource(R.drawable.group_1171276533);
            } else if (item.getAuditStatus().equals("REFUSE")) {
                audit_type.setImageResource(R.drawable.group_1171276532);
            }
            tv_item_discount_text.setText(item.getPayerName());

            // The click listener is set again on every bind, so a recycled row always opens the
            // payer now bound to it.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayerParticularsActivity.goTo(PayerActivity.this,item.getId());

                }
            });

        }
    }
}
