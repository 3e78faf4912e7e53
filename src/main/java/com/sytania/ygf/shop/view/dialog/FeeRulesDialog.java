/*
 * Presents a bottom-anchored, full-window dialog listing the fee rules of one DeliveryRuleBean as
 * text rows. show builds the dialog lazily, then stores the bean and calls setUI, which turns the
 * configs into strings for the inner RuleListAdapter. dismiss drops the Dialog reference, so the
 * next show inflates a fresh layout and adapter. Back-key and outside-tap cancels close the Dialog
 * directly and leave it in place for reuse.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.DeliveryRuleBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeeRulesDialog {

    /**
     * Set only when show creates a new Dialog, so a later show with another activity keeps the
     * first one until dismiss clears mDialog.
     */
    private Activity mContext;
    private Dialog mDialog;
    private ViewGroup mRoot;
    private RuleListAdapter ruleListAdapter;
    private XRecyclerView mXRecyclerView;
    private TextView tvName;
    private DeliveryRuleBean deliveryRuleBean;

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_fee_rule, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setCancelable(true); //可以用“返回键”取消
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    private void initView(ViewGroup mRoot) {
        this.mRoot = mRoot;

        ruleListAdapter = new RuleListAdapter(mContext);
        mXRecyclerView = (XRecyclerView) mRoot.findViewById(R.id.item_recyclerView);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setAdapter(ruleListAdapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);

        tvName = (TextView) mRoot.findViewById(R.id.name);

        // The cancel area and view1 both go through dismiss, which also clears mDialog, unlike a
        // back-key or outside-tap cancel.
        mRoot.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

    }

    class RuleListAdapter extends BaseQuickAdapter<String> {

        public RuleListAdapter(Context mContext) {
            super(mContext, R.layout.item_fee_rule);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, String item) {
            viewHolder.setIsRecyclable(false);
            ((TextView) viewHolder.getView(R.id.name)).setText(item);
        }
    }

    /**
     * Needs a prior show, because mDialog is read without a null check; when the dialog is hidden
     * it does nothing and keeps the reference.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * The dialog is shown before setUI fills the list, and setUI runs on every call, so calling
     * show on an open dialog switches its rows to the new bean.
     */
    public void show(Activity mContext, DeliveryRuleBean deliveryRuleBean) {
        if (mDialog == null) {
            this.mContext = mContext;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        this.deliveryRuleBean = deliveryRuleBean;
        setUI();
    }

    /**
     * For BY_NUMBER, all configs join into one row: configs (2, 件) and (5, 箱) give "2元/件；5元/箱。",
     * followed by two fixed note rows. An empty configs list leaves that first row as an empty
     * string. Any other ruleType is treated as amount-based.
     */
    private void setUI() {
        List<String> ruleList = new ArrayList<>();
        if ("DELIVERY_TEMPLATE_RULE_TYPE_BY_NUMBER".equals(deliveryRuleBean.ruleType)) {
            tvName.setText("按件数计费");

            String rule = "";
            for (int i = 0; i < deliveryRuleBean.configs.size(); ++i) {
                DeliveryRuleBean.ConfigBean cb = deliveryRuleBean.configs.get(i);
                rule += cb.unitFee + "元/" + cb.unitName;
                if (i < deliveryRuleBean.configs.size() - 1) {
                    rule += "；";
                } else {
                    rule += "。";
                }
            }
            ruleList.add(rule);
            ruleList.add("上述规格商品的服务费加总计算");
            ruleList.add("自提订单不收取运费。");
        } else {
            tvName.setText("按金额计费");

            for (int i = 0; i < deliveryRuleBean.configs.size(); ++i) {
                DeliveryRuleBean.ConfigBean cb = deliveryRuleBean.configs.get(i);
                String rule = "订单金额达到" + cb.orderAmount + "元";
                if (cb.fixedFee != null && cb.fixedFee.length() > 0)
                    rule += "，固定服务费" + cb.fixedFee + "元";
                if (cb.percentageFee != null && cb.percentageFee.length() > 0)
                    rule += "，服务费=订货额*" + cb.percentageFee + "%";

                if (i < deliveryRuleBean.configs.size() - 1) {
                    rule += "；";
                } else {
                    rule += "。";
                }
                ruleList.add(rule);
            }
			ruleList.add("自提订单不收取运费。");
        }
        if (deliveryRuleBean.isQiangzhiFee) {
            ruleList.add("附加商品不收取运费。");
        }

        ruleListAdapter.setListAll(ruleList);
    }
}
