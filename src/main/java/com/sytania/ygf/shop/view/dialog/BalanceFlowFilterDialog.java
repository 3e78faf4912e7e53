/*
 * Builds and drives a bottom-anchored filter sheet for balance flows. Two three-column grids pick
 * a time period and a flow type, two text views hold the start and end dates, and two edit fields
 * hold a minimum and maximum amount. show() creates the dialog when needed and copies a
 * BalanceFlowFilterBean into the views and into the dateIndex and typeIndex fields, which the
 * shared adapter class reads while binding. Picking a period rewrites both dates, and picking a
 * date by hand clears the period highlight. confirm() checks date order and amount order, writes
 * the values back into the bean passed to show(), notifies the listener and dismisses.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.BalanceFlowFilterBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BalanceFlowFilterDialog {
    private Activity mContext;
    private Dialog mDialog;
    private ViewGroup mRoot;
    private XRecyclerView mXRecyclerView,mXRecyclerView2;
    private RuleListAdapter ruleListAdapter,ruleListAdapter2;
    /**
     * Public callback set by callers; confirm() calls it only when it is non-null, passing the
     * same bean instance that was given to show().
     */
    public onConfirmListener confirmListener;
    private TextView tvStart,tvEnd;
    private EditText etMax,etMin;
    /**
     * Bean from the latest show(); confirm() changes it in place, while reset() works on a
     * separate bean, so nothing is written here until confirm passes its checks.
     */
    private BalanceFlowFilterBean bean;

    /**
     * The layout is inflated and wired before the Dialog exists, so initView must not touch
     * mDialog; the window is then stretched full-screen with bottom gravity, and both touching
     * outside and pressing back close it.
     */
    private Dialog createDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_balance_flow_filter, null);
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

    /**
     * Both grids use the same adapter class; its type field (0 for periods, 1 for flow types)
     * decides which selection index an item compares against and updates.
     */
    private void initView(ViewGroup root){
        this.mRoot = root;
        ruleListAdapter  = new RuleListAdapter(mContext);
        ruleListAdapter.type = 0;
        mXRecyclerView = (XRecyclerView)mRoot.findViewById(R.id.item_recyclerView);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mXRecyclerView.setAdapter(ruleListAdapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        ruleListAdapter2  = new RuleListAdapter(mContext);
        ruleListAdapter2.type = 1;
        mXRecyclerView2 = (XRecyclerView)mRoot.findViewById(R.id.item_recyclerView2);
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView2.setLayoutManager(staggeredGridLayoutManager2);
        mXRecyclerView2.setAdapter(ruleListAdapter2);
        mXRecyclerView2.setPullRefreshEnabled(false);
        mXRecyclerView2.setLoadingMoreEnabled(false);
        mRoot.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        mRoot.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        mRoot.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvStart = (TextView)mRoot.findViewById(R.id.tv_start);
        tvEnd = (TextView)mRoot.findViewById(R.id.tv_end);
        etMax = (EditText)mRoot.findViewById(R.id.et_max);
        etMin = (EditText)mRoot.findViewById(R.id.et_min);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartAt();
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndAt();
            }
        });
        // Order matters: the click handler maps positions 0, 1 and 2 to 1, 3 and 6 months.
        List<String> periods =new ArrayList<>() ;
        periods.add("近1月");
        periods.add("近3月");
        periods.add("近6月");
        // A flow type's position becomes typeIndex, so the bean's typeIndex refers to this order.
        List<String> flowTypes =new ArrayList<>() ;
        flowTypes.add("全部交易");
        flowTypes.add("全部支出");
        flowTypes.add("全部收入");
        flowTypes.add("订单支付");
        flowTypes.add("售后退款");
        flowTypes.add("售后手续费");
        flowTypes.add("取消订单退款");
        ruleListAdapter.setListAll(periods);
        ruleListAdapter2.setListAll(flowTypes);
    }

    /**
     * Nulls mDialog after dismissing, so the next show() inflates a fresh dialog with new views
     * and adapters.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * The dialog and its context are set only when mDialog is null, that is on first use or after
     * dismiss(); every call then reloads the views from bean, so reopening with the same bean
     * shows its last confirmed values.
     */
    public void show(Activity context,BalanceFlowFilterBean bean) {
        if (mDialog == null) {
            this.mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        this.bean = bean;
        setUI(bean);
    }

    /**
     * The selection indices are copied into the fields before the adapters are notified, because
     * binding reads dateIndex and typeIndex to choose the highlight colours.
     */
    private void setUI(BalanceFlowFilterBean bean){
        dateIndex = bean.dateIndex;
        typeIndex = bean.typeIndex;
        etMax.setText(bean.maxAmount);
        etMin.setText(bean.minAmount);
        tvEnd.setText(bean.endAt);
        tvStart.setText(bean.startAt);
        ruleListAdapter.notifyDataSetChanged();
        ruleListAdapter2.notifyDataSetChanged();
    }

    private void confirm(){
        // Stripping the dots turns each dotted date into one number whose digits run year, month,
        // day, so integer order matches date order when both share that layout; text that still
        // isn't all digits makes parseInt throw NumberFormatException.
        int start = Integer.parseInt(tvStart.getText().toString().replace(".",""));
        int end = Integer.parseInt(tvEnd.getText().toString().replace(".",""));
        if(end < start){
            ToastUtil.showLong(mContext,"结束时间不能早于开始时间");
            return;
        }
        String min = etMin.getText().toString();
        String max = etMax.getText().toString();
        // Amount order is checked only when both fields are filled; an empty bound skips the check
        // and is stored as an empty string.
        if(min.length() > 0 && max.length() > 0) {
            int minValue = Integer.parseInt(min);
            int maxValue = Integer.parseInt(max);
            if(maxValue < minValue){
                ToastUtil.showLong(mContext,"最低价不能高于最高价");
                return;
            }
        }
        // The bean is written only after both checks pass, so a rejected confirm leaves the
        // caller's bean unchanged and the dialog open.
        bean.dateIndex = dateIndex;
        bean.typeIndex = typeIndex;
        bean.maxAmount = max;
        bean.minAmount = min;
        bean.endAt = tvEnd.getText().toString();
        bean.startAt = tvStart.getText().toString();
        if(confirmListener != null){
            confirmListener.onConfirm(bean);
        }
        dismiss();
    }

    /**
     * Only the views and the selection fields take the defaults from a fresh bean's reset(); the
     * caller's bean keeps its values until confirm copies the views into it.
     */
    private void reset(){
        BalanceFlowFilterBean bean = new BalanceFlowFilterBean();
        bean.reset();
        setUI(bean);
    }

    /**
     * Selection state shared by both grids: -1 means no period is highlighted, which is the state
     * after a manual date pick; typeIndex starts at the first flow type.
     */
    private int dateIndex = -1;
    private int typeIndex = 0;

    /**
     * Inner class so it can read the dialog's selection fields and views; there is one instance
     * per grid, told apart by type.
     */
    class RuleListAdapter extends BaseQuickAdapter<String> {
        public int type = 0;

        public RuleListAdapter(Context context) {
            super(context, R.layout.item_balance_flow_filter);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String item) {
            // The holder is marked not recyclable, so each row keeps the click listener bound for
            // its own position.
            viewHolder.setIsRecyclable(false);
            TextView name = viewHolder.getView(R.id.name);
            name.setText(item);
            // The selected position gets the green background and text and every other row gets
            // the default colours, so a full notify is enough to move the highlight.
            if(type == 0){
                if(position == dateIndex){
                    viewHolder.getView(R.id.rl_bg).setBackgroundColor(mContext.getResources().getColor(R.color.main_green_12));
                    name.setTextColor(mContext.getResources().getColor(R.color.main_green_4CAF65));
                }else{
                    viewHolder.getView(R.id.rl_bg).setBackgroundColor(mContext.getResources().getColor(R.color.picture_color_fa));
                    name.setTextColor(mContext.getResources().getColor(R.color.color_3));
                }
            }else{
                if(position == typeIndex){
                    viewHolder.getView(R.id.rl_bg).setBackgroundColor(mContext.getResources().getColor(R.color.main_green_12));
                    name.setTextColor(mContext.getResources().getColor(R.color.main_green_4CAF65));
                }else{
                    viewHolder.getView(R.id.rl_bg).setBackgroundColor(mContext.getResources().getColor(R.color.picture_color_fa));
                    name.setTextColor(mContext.getResources().getColor(R.color.color_3));
                }
            }
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected item does nothing; a new pick updates the
                    // index and redraws every item in that grid.
                    if (type == 0) {
                        if (position != dateIndex) {
                            dateIndex = position;
                            ruleListAdapter.notifyDataSetChanged();
                            // A period pick sets the end date to today and the start date that
                            // many months back; for position 1, month becomes 3 and getStartAt
                            // receives today and 3.
                            tvEnd.setText(BalanceFlowFilterBean.getToday());
                            int month = 0;
                            // month stays 0 only for a position outside 0 to 2, which the three
                            // period entries never produce.
                            switch (dateIndex){
                                case 0:
                                    month = 1;
                                    break;
                                case 1:
                                    month = 3;
                                    break;
                                case 2:
                                    month = 6;
                                    break;
                            }
                            tvStart.setText(BalanceFlowFilterBean.getStartAt(BalanceFlowFilterBean.getToday(),month));
                        }
                    } else {
                        if (position != typeIndex) {
                            typeIndex = position;
                            ruleListAdapter2.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens a date picker seeded with the current start date; the callback replaces the text and
     * clears the period highlight, since a hand-picked date no longer matches a preset period.
     */
    private void setStartAt(){
        MyDateSelDialog selDialog = new MyDateSelDialog();
        int start = Integer.parseInt(tvStart.getText().toString().replace(".",""));
        Calendar selectedDate = Calendar.getInstance();
        // Splits the yyyyMMdd-style integer n: n/10000 is the year, (n/100)%100 is the month, less
        // one because Calendar months start at 0, and n%100 is the day.
        selectedDate.set(start/10000,(start/100)%100-1,start%100);
        selDialog.show(mContext, 0,selectedDate,null,null);
        // The listener is assigned after show() and only acts on a non-null result; a null result
        // leaves the text as it is.
        selDialog.confirmListener = new MyDateSelDialog.onConfirmListener() {
            @Override
            public void onConfirm(String data) {
                if (data != null) {
                    tvStart.setText(data);
                    dateIndex = -1;
                    ruleListAdapter.notifyDataSetChanged();
                }
            }
        };
    }


    /**
     * Does the same as setStartAt for the end date, and likewise clears dateIndex when a date is
     * chosen.
     */
    private void setEndAt(){
        MyDateSelDialog selDialog = new MyDateSelDialog();
        int start = Integer.parseInt(tvEnd.getText().toString().replace(".",""));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(start/10000,(start/100)%100-1,start%100);
        selDialog.show(mContext, 0,selectedDate,null,null);
        selDialog.confirmListener = new MyDateSelDialog.onConfirmListener() {
            @Override
            public void onConfirm(String data) {
                if (data != null) {
                    tvEnd.setText(data);
                    dateIndex = -1;
                    ruleListAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Receives the bean after confirm() has checked the input and filled the bean.
     */
    public interface onConfirmListener{
        void onConfirm(BalanceFlowFilterBean bean);
    }
}
