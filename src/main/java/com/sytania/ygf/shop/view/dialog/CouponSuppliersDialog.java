/*
 * Shows a full-screen dialog that lists coupon rule entries as lines of text, and a tap outside
 * closes it. show() stores the Activity and builds the dialog and its list only when no dialog
 * exists, then shows it. On every call it also rebuilds the list from the given rules through
 * setUI(). RuleListAdapter binds each string to one row. Two clickable views in the layout close
 * the dialog through dismiss(), which drops the Dialog so the next show() builds a new one.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponSuppliersDialog {

    private Dialog mDialog;
    private Activity mContext;
    private RuleListAdapter ruleListAdapter;

    private List<CouponsDTO.RuleInfoRefsDTO> deliveryRuleBean;

    private ViewGroup mRoot;
    private XRecyclerView mXRecyclerView;

    /**
     * Nothing is prepared here; the context and all views arrive through the first show().
     */
    public CouponSuppliersDialog() {
    }


    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_supplier, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }


    private void initView(ViewGroup root) {
        mRoot = root;

        ruleListAdapter = new RuleListAdapter(mContext);
        mXRecyclerView = mRoot.findViewById(R.id.item_recyclerView);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setAdapter(ruleListAdapter);
        // Pull-to-refresh and load-more are turned off, so the list changes only when setUI()
        // hands the adapter new data.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);


        mRoot.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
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

        public RuleListAdapter(Context context) {
            super(context, R.layout.item_coupon_supplier);

        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, final String item) {
            // Each holder is marked non-recyclable, so a row's view is not reused for another
            // position.
            helper.setIsRecyclable(false);

            TextView productName = (TextView) helper.getView(R.id.name);



            productName.setText(item);

        }

    }


    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void show(Activity mContext, List<CouponsDTO.RuleInfoRefsDTO> deliveryRuleBean) {
        if (mDialog == null) {
            this.mContext = mContext;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        // The rules are applied after the dialog is shown, on every call, so a reused dialog still
        // shows the list from the latest call.
        this.deliveryRuleBean = deliveryRuleBean;
        setUI();
    }


    private void setUI() {


          List<String>  listAll=new ArrayList<>();

        for (CouponsDTO.RuleInfoRefsDTO name : deliveryRuleBean){
            // A type-2 rule shows a fixed prefix followed by its code while
            // LoginUtils.maskSupplierName is set, and its name otherwise; for example, code "S7"
            // becomes the prefix plus "S7" under masking. Every other type always shows its name.
            if (name.type == 2){
                if (LoginUtils.maskSupplierName){
                    listAll.add("直送"+name.code);
                }else {
                    listAll.add(name.name);
                }

            }else {
                listAll.add(name.name);
            }

        }
        // The built list goes to the adapter in one call, keeping the order of the input rules.
        ruleListAdapter.setListAll(listAll);

    }


}
