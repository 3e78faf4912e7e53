/*
 * Shows a bottom-anchored, full-screen list picker: show() creates the dialog on first use, sets
 * an optional title and loads the given strings into a single-column list. Tapping a row reports
 * its position to onConfirmListener and then closes the dialog; with no listener set, the tap does
 * nothing. Tapping the cancel area or the backdrop view also closes it, and dismiss() drops the
 * Dialog so the next show() builds it again.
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

public class CommonSelItemDialog {
    private Activity mContext;
    private Dialog mDialog;
    private ViewGroup mRoot;
    private XRecyclerView mXRecyclerView;
    private RuleListAdapter ruleListAdapter;
    public CommonSelItemDialog.onConfirmListener onConfirmListener;
    private TextView tvName;
    private DeliveryRuleBean deliveryRuleBean;
    /**
     * Replaced by show() with the caller's list, which the adapter then displays.
     */
    public List<String> items= new ArrayList<>();
    /**
     * Holds the index passed to the most recent show() call.
     */
    public int type;

    private Dialog createDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_common_sel_item, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    private void initView(ViewGroup root){
        this.mRoot = root;
        ruleListAdapter  = new RuleListAdapter(mContext);
        mXRecyclerView = (XRecyclerView)mRoot.findViewById(R.id.item_recyclerView);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setAdapter(ruleListAdapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        tvName = (TextView)mRoot.findViewById(R.id.tv_title);
        mRoot.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * An empty or null name keeps the title from the layout or from an earlier call; the list is
     * reloaded on every call.
     */
    public void show(Activity context,List<String> items,String name,int index) {
        if (mDialog == null) {
            this.mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        this.items = items;
        type =index;
        if(name != null && name.length() > 0) {
            tvName.setText(name);
        }
        setUI();

    }

    private void setUI(){
        ruleListAdapter.setListAll(items);

    }



    class RuleListAdapter extends BaseQuickAdapter<String> {

        public RuleListAdapter(Context context) {
            super(context, R.layout.item_common_sel);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String item) {
            // The holder is marked not recyclable, so each row keeps the listener bound for its
            // own position.
            viewHolder.setIsRecyclable(false);
            TextView name = viewHolder.getView(R.id.name);
            name.setText(item);
            // The reported position is the row's index in items, so callers map it back to their
            // own list; the dialog closes only when a listener exists.
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onConfirmListener != null){
                        onConfirmListener.onConfirm(position);
                        dismiss();
                    }
                }
            });
        }
    }

    public interface onConfirmListener{
        void onConfirm(int position);
    }

}
