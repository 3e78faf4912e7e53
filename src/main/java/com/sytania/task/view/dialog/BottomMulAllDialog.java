/*
 * Bottom sheet for picking one group from a list. The constructor stores the preset id and fills
 * BottomGroupAdapter. A row tap toggles selId between that row's id and -1 and redraws. Ok checks
 * that a choice exists, resolves the bean when only an id was preset, hands it to the listener and
 * closes, while cancel just closes.
 */
package com.sytania.task.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.basesdk.view.recyclerview.MaxHeightRecyclerView;
import com.sytania.task.R;
import com.sytania.task.bean.CycleSelectBean;
import com.sytania.task.bean.GroupsUsersBean;

import java.util.ArrayList;
import java.util.List;

public class BottomMulAllDialog extends BaseDialog {

    private BottomGroupAdapter bottomMultipleAdapter;
    private TextView cancel;
    private TextView ok;
    private ImageView allIv;
    private MaxHeightRecyclerView rv;
    private OnSelectListener mOnSelectListener;
    private TextView all;
    private ArrayList<CycleSelectBean> selectDataList;
    private boolean isAll;
    /**
     * Current group id, -1 when none; copied into the adapter's selIndex so the icons follow it.
     */
    private int selId = -1;
    /**
     * Bean chosen by tap; it stays null when the id only came from the constructor, until ok looks
     * it up.
     */
    private GroupsUsersBean selectData;

    /**
     * selId is a group id, and a negative one opens with nothing marked. A null cancelStr or okStr
     * keeps the layout's text. The text views and adapter are used here, so initView must already
     * have run.
     */
    public BottomMulAllDialog(Context context, List<GroupsUsersBean> list, int selId, String cancelStr, String okStr, OnSelectListener onSelectListener) {
        super(context, R.style.dialogstyle_tl_tr_white);
        this.selId = selId;
        mOnSelectListener = onSelectListener;
        if (cancelStr != null) {
            cancel.setText(cancelStr);
        }
        if (okStr != null) {
            this.ok.setText(okStr);
        }
        bottomMultipleAdapter.selIndex = selId;
        bottomMultipleAdapter.setNewData(list);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_bottom_mul_sel_all;
    }

    @Override
    protected void initView(View view, Context context) {

        rv = view.findViewById(R.id.rv_max);
        rv.setLayoutManager(new LinearNoBugLayoutManager(context));
        bottomMultipleAdapter = new BottomGroupAdapter(null);
        bottomMultipleAdapter.setOnItemClickListener((adapter, view1, position) -> {
            GroupsUsersBean data = bottomMultipleAdapter.getData().get(position);
            // Tapping the selected row clears the choice and tapping another replaces it, e.g.
            // with selId 5, tapping id 5 gives -1 and tapping id 8 gives 8.
            if (data.getId() == selId) {
                selId = -1;
                selectData = null;
            } else {
                selId = data.getId();
                selectData = data;
            }
            bottomMultipleAdapter.selIndex = selId;
            // Full refresh, since both the old row and the new row change icon.
            bottomMultipleAdapter.notifyDataSetChanged();
        });
        rv.setAdapter(bottomMultipleAdapter);

        cancel = view.findViewById(R.id.cancel);
        ok = view.findViewById(R.id.ok);
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            // Without a listener, ok neither reports nor closes.
            if (mOnSelectListener != null){
                // With nothing chosen, a toast shows and the dialog stays open.
                if (selId < 0){
                    ToastUtils.showShort("请选择巡查分组");
                    return;
                }
                // A preset id from the constructor has no bean yet, so the list is searched. If no
                // row carries that id, the listener receives null.
                if (selectData == null){
                    for (GroupsUsersBean d : bottomMultipleAdapter.getData()){
                        if (d.getId() == selId){
                            selectData = d;
                            break;
                        }
                    }
                }
                mOnSelectListener.select(selectData);
                dismiss();
            }
        });
    }

    /**
     * 选择 全部
     */
    private void selAll(){

    }

    /**
     * 设置 全部
     */
    private void setAllUI() {
        allIv.setImageResource(isAll ? R.mipmap.ic_bottom_multiple_select : R.mipmap.ic_bottom_multiple_unselect);
    }

    @Override
    protected void initConfig() {
        // Bottom placement at full width, with a transparent panel and no title divider.
        setGravity(Gravity.BOTTOM);
        setShowWidthScale(1);
        setDialogLLBackgroundColor(0);
        getmDialogTitleDivider().setVisibility(View.GONE);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    /**
     * Shows with no title, content or button text from the base dialog, then sets the window
     * animation again after the show call.
     */
    public void showDialog() {
        showDialog(null, null, null, null,null);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    public interface OnSelectListener{
        void select(GroupsUsersBean selectData);
    }

}
