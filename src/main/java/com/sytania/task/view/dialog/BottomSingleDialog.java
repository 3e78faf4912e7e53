/*
 * Bottom sheet that lists strings and returns one choice. The constructor sets the cancel text and
 * fills BottomSingleAdapter. Tapping a row hands its string to the listener and closes at once, so
 * there is no confirm step. Cancel closes without any callback.
 */
package com.sytania.task.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.basesdk.view.recyclerview.MaxHeightRecyclerView;
import com.sytania.task.R;

import java.util.List;

public class BottomSingleDialog extends BaseDialog {

    private BottomSingleAdapter bottomSingleAdapter;
    private TextView cancel;
    private MaxHeightRecyclerView rv;
    private OnSelectListener mOnSelectListener;

    /**
     * cancelStr is set as given, and the list is shown in its own order.
     */
    public BottomSingleDialog(Context context, List<String> list, String cancelStr, OnSelectListener onSelectListener) {
        super(context, R.style.dialogstyle_tl_tr_white);
        mOnSelectListener = onSelectListener;
        cancel.setText(cancelStr);
        bottomSingleAdapter.setNewData(list);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_bottom_single;
    }

    @Override
    protected void initView(View view, Context context) {

        rv = view.findViewById(R.id.rv_max);
        rv.setLayoutManager(new LinearNoBugLayoutManager(context));
        bottomSingleAdapter = new BottomSingleAdapter(null);
        bottomSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looked up by the tapped position, so the string is the list entry at that index.
                String data = bottomSingleAdapter.getData().get(position);
                if (mOnSelectListener != null){
                    mOnSelectListener.select(data);
                }
                // Closes after a tap whether or not a listener is set.
                dismiss();
            }
        });
        rv.setAdapter(bottomSingleAdapter);

        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dismiss());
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
        void select(String selectData);
    }

}
