/*
 * Bottom sheet for picking several cycle entries. The constructor fills the adapter and seeds
 * selectDataList with the beans already flagged. Each tap adds or removes a bean and flips its
 * flag. Ok refuses an empty list, otherwise it hands the list to the listener and closes. The
 * beans are changed in place, so their flags keep any taps even when the sheet is cancelled.
 */
package com.sytania.task.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.basesdk.view.recyclerview.MaxHeightRecyclerView;
import com.sytania.task.R;
import com.sytania.task.bean.CycleSelectBean;

import java.util.ArrayList;
import java.util.List;

public class BottomMultipleDialog extends BaseDialog {

    private BottomMultipleAdapter bottomMultipleAdapter;
    private TextView cancel;
    private TextView ok;
    private MaxHeightRecyclerView rv;
    private OnSelectListener mOnSelectListener;
    /**
     * Chosen beans: first the preselected ones, then taps in order. These are the same objects as
     * the adapter rows.
     */
    private final ArrayList<CycleSelectBean> selectDataList = new ArrayList<>();

    /**
     * cancelStr and okStr are set as given, so null is not kept back for the layout's text.
     */
    public BottomMultipleDialog(Context context, List<CycleSelectBean> list, String cancelStr, String okStr, OnSelectListener onSelectListener) {
        super(context, R.style.dialogstyle_tl_tr_white);
        mOnSelectListener = onSelectListener;
        cancel.setText(cancelStr);
        ok.setText(okStr);
        bottomMultipleAdapter.setNewData(list);
        // E.g. beans A (flagged), B and C (flagged) give [A, C]; tapping B then A makes it [C, B].
        for (CycleSelectBean bean : bottomMultipleAdapter.getData()) {
            if (bean.isSelect()) {
                selectDataList.add(bean);
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_bottom_multiple;
    }

    @Override
    protected void initView(View view, Context context) {

        rv = view.findViewById(R.id.rv_max);
        rv.setLayoutManager(new LinearNoBugLayoutManager(context));
        bottomMultipleAdapter = new BottomMultipleAdapter(null);
        bottomMultipleAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CycleSelectBean data = bottomMultipleAdapter.getData().get(position);
            // Update the list from the old flag before flipping it. A bean passed in already
            // selected is put in the list when the dialog is built.
            if (data.isSelect()) {
                selectDataList.remove(data);
            } else {
                selectDataList.add(data);
            }
            data.setSelect(!data.isSelect());
            bottomMultipleAdapter.notifyDataSetChanged();
        });
        rv.setAdapter(bottomMultipleAdapter);

        cancel = view.findViewById(R.id.cancel);
        ok = view.findViewById(R.id.ok);
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            // Without a listener, ok does nothing, not even close.
            if (mOnSelectListener != null){
                // An empty selection shows a toast and keeps the dialog open.
                if (ObjectUtils.isEmpty(selectDataList)){
                    ToastUtils.showShort("请选择循环时间");
                    return;
                }
                // Hands over the dialog's own list object rather than a copy.
                mOnSelectListener.select(selectDataList);
                dismiss();
            }
        });
    }

    @Override
    protected void initConfig() {
        setGravity(Gravity.BOTTOM);
        setShowWidthScale(1);
        setDialogLLBackgroundColor(0);
        getmDialogTitleDivider().setVisibility(View.GONE);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    /**
     * Shows with no base dialog text, then sets the window animation again after the show call.
     */
    public void showDialog() {
        showDialog(null, null, null, null,null);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    public interface OnSelectListener{
        void select(ArrayList<CycleSelectBean> selectData);
    }

}
