/*
 * Shows a full-screen bottom dialog that lists FilterBean entries for a single choice or several,
 * and hands the result to confirmListener. In single mode, a marker sits on row index, which
 * starts at the pos given to show() and moves when a row is tapped. In multi mode, each tap flips
 * the tapped bean's select flag, and confirming needs at least one selected. The dialog and its
 * views are built once and reused until dismiss() clears mDialog, so show() only refreshes the
 * list, mode, index and title.
 */
package com.sytania.ygf.shop.ui.enterprise.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.enterprise.bean.FilterBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class EnterpriseBottomSelDialog {

    private Activity mContext;
    private Dialog mDialog;
    private ViewGroup mRoot;
    /**
     * Used only for the title: above 0 shows the replacement title, otherwise the layout's own
     * title is restored.
     */
    int type = 0;
    /**
     * The chosen row in single mode; in multi mode it is returned exactly as show() received it.
     */
    int index = 0;
    boolean isSingle = true;

    private List<FilterBean> filters;

    private TextView tvTitle;
    private CharSequence defaultTitle;
    private XRecyclerView mXRecyclerView;
    private RuleListAdapter ruleListAdapter;

    private Dialog createDialog() {
        mRoot = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_enp_sel, null);
        initView(mRoot);
        //初始化dialog和dialog的大小
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);

        dialog.setContentView(mRoot);
        dialog.setCanceledOnTouchOutside(true);  // 注意这里要设置true 点击外面取消掉dialog
        dialog.setCancelable(true);
        // 对话框铺满屏幕并贴底显示
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }


    private void initView(ViewGroup root) {
        mRoot = root;
        ruleListAdapter = new RuleListAdapter(mContext);

        mXRecyclerView = root.findViewById(R.id.item_recyclerView);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setAdapter(ruleListAdapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        tvTitle = root.findViewById(R.id.title);
        // Keeps the layout's title so that show() can put it back after a type > 0 call has
        // replaced it on the reused dialog.
        defaultTitle = tvTitle.getText();
        root.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        root.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        root.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filters is read from the adapter at confirm time; in multi mode its beans carry
                // the select flags set by taps.
                filters = ruleListAdapter.getList();
                // Single mode skips this check and returns index as it stands, even if no row was
                // tapped.
                if(!isSingle){
                    boolean isSel = false;
                    // The scan stops at the first selected bean; one is enough to pass.
                    for(int i=0;i<filters.size();i++){
                        FilterBean filterBean = filters.get(i);
                        if(filterBean.isSelect()){
                           isSel = true;
                           break;
                        }
                    }
                    if(!isSel){
                        ToastUtil.showLong(mContext,"请选择请选择处理部门");
                        return;
                    }
                }
                if (confirmListener != null) {
                    //使用回调接口提供的方法，在本类中给接口赋值，需要接收值的地方进行方法重写就可以获取传递过来的值
                    confirmListener.onConfirm(filters,index);
                }
                dismiss();
            }
        });

    }


    /**
     * mDialog is cleared only when it was showing. After the back key or an outside tap it stays
     * set, so the next show() shows the same dialog again with its views and title.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * pos is the preselected row in single mode, and setUI() hands list to the adapter.
     */
    public void show(Activity context, List<FilterBean> list, int pos,int type,boolean isSingle) {
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        this.filters = list;
        this.type = type;
        this.isSingle = isSingle;
        this.index = pos;
      // The title changes only when type > 0. Otherwise the layout title is restored.
      if(this.type>0) {
          tvTitle.setText("更换处理方式");
      } else {
          tvTitle.setText(defaultTitle);
      }
        setUI();
    }


    private void setUI() {
        ruleListAdapter.setListAll(filters);
    }

    class RuleListAdapter extends BaseQuickAdapter<FilterBean> {
        public RuleListAdapter(Context context) {
            super(context, R.layout.item_pop_enterprise_sel);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int Position, FilterBean item) {

            // This holder is kept out of reuse for other positions.
            viewHolder.setIsRecyclable(false);
            TextView name = viewHolder.getView(R.id.name);
            ImageView selectBtn = viewHolder.getView(R.id.select);
            name.setText(item.getName());

            // In single mode the marker shows only on row index, so pos 2 marks the third row. In
            // multi mode the marker is always visible, and its image shows whether the bean is
            // selected.
            if(isSingle) {
                if (Position == index) {
                    selectBtn.setVisibility(View.VISIBLE);
                } else {
                    selectBtn.setVisibility(View.GONE);
                }
            }else {
                selectBtn.setVisibility(View.VISIBLE);
                if (item.isSelect()) {
                    selectBtn.setBackgroundResource(R.drawable.receipt_sel);
                } else {
                    selectBtn.setBackgroundResource(R.drawable.receipt_unsel);
                }
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isSingle) {
                        // Moves the single choice; the refresh below rebinds every row, so only
                        // the new row shows the marker.
                        index = Position;
                    }else{
                        // Flips the flag on the bean itself, which is what the confirm check and
                        // onConfirm later read.
                        item.setSelect(!item.isSelect());
                    }
                    //调用adapter的方法，刷新数据更新ui
                    ruleListAdapter.notifyDataSetChanged();

                }
            });

        }
    }



    /**
     * Receives the adapter's current list and the single-mode index.
     */
    public interface onConfirmListener {
        void onConfirm(List<FilterBean> filters, int index);
    }

    /**
     * When it is null, confirming only closes the dialog.
     */
    public EnterpriseBottomSelDialog.onConfirmListener confirmListener;

}
