/*
 * Popup list for choosing task statuses, either in single mode (type 0) or in multi mode with a
 * select-all header row (type 1). Item taps and header taps keep selectList, the item select
 * flags, the header tick and the complete button label in step. Complete dismisses the popup and
 * hands selectList to the listener only when it holds something, while cancel and the empty area
 * just dismiss. The constructor depends on initView having already created the adapter and bound
 * complete.
 */
package com.sytania.task.view.popupwindow.taskstatusPop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.view.popupwindow.BasePopWindow;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;

import java.util.ArrayList;
import java.util.List;

public class TaskStatusPop extends BasePopWindow implements View.OnClickListener {
    private final OnSelectPopListener mOnSelectPopListener;
    private View emptyView;
    private TextView cancel;
    private TextView complete;
    private TextView tvName;
    private ImageView ivSelect;
    private  int singleSelectPosition = 0;///单选时当前选中位置
    private final int mType;
    private TaskStatusAdapter taskStatusAdapter;
    /**
     * Beans currently picked, in the order they were picked; in single mode it holds at most one.
     */
    private ArrayList<TaskStatusBean> selectList = new ArrayList<>();
    public TaskStatusPop(Context mContext, int type, List<TaskStatusBean> list, boolean isStaffSelect, final OnSelectPopListener onSelectPopReposListener) {
        super(mContext, false);
        // 多选模式：添加全选表头
        if (type == 1) {
            // The header inflates the row layout through the context cast to Activity, so multi
            // mode needs an Activity context.
            View moreView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_pop_task_select, null);
            tvName = moreView.findViewById(R.id.name);
            ivSelect = moreView.findViewById(R.id.select);
            moreView.setOnClickListener(view -> {
                // The header tick sets the direction: when it is visible, every item is unflagged
                // and selectList stays empty; otherwise every item is flagged and added. Example:
                // 3 items with 1 picked and the tick hidden give a selectList of size 3, a visible
                // tick and a label counting 3; a second tap empties the list and the label goes
                // back to the plain text.
                selectList.clear();
                List<TaskStatusBean> dataList = taskStatusAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    if (ivSelect.getVisibility() == View.VISIBLE) {
                        dataList.get(i).setSelect(false);
                    } else {
                        dataList.get(i).setSelect(true);
                        selectList.add(dataList.get(i));
                    }
                }
                taskStatusAdapter.notifyDataSetChanged();
                ivSelect.setVisibility(ObjectUtils.isEmpty(selectList) ? View.GONE : View.VISIBLE);
                complete.setText(ObjectUtils.isEmpty(selectList) ? "确定" : "(已选" + selectList.size() + "个)确定");
                tvName.getPaint().setFakeBoldText(selectList.size() == taskStatusAdapter.getData().size());
                tvName.setTextColor(selectList.size() == taskStatusAdapter.getData().size() ? mContext.getResources().getColor(R.color.app_style) : mContext.getResources().getColor(R.color.color_40));
            });
            taskStatusAdapter.addHeaderView(moreView);


            // Staff mode starts with only the first pre-flagged item picked and the header tick
            // hidden. Otherwise every item starts in selectList and is flagged selected.
            if (isStaffSelect) {//选中
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        selectList.add(list.get(i));
                        break;
                    }
                }
                ivSelect.setVisibility(View.GONE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_40));
            } else {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(true);
                }
                selectList.addAll(list);
            }
            // Relies on initView having bound complete during super(); the label shows the count
            // only when something is picked.
            complete.setText(ObjectUtils.isEmpty(selectList) ? "确定" : "(已选" + selectList.size() + "个)确定");
        }
        // This runs after the flags above are adjusted, so the first bind shows them. mType is
        // assigned only now, but the item handler reads it at tap time.
        taskStatusAdapter.setNewData(list);
        this.mOnSelectPopListener = onSelectPopReposListener;
        this.mType = type;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.pop_task_status;
    }

    @Override
    protected void initView(View view, Context mContext) {
        cancel = view.findViewById(R.id.cancel);
        complete = view.findViewById(R.id.complete);
        emptyView = view.findViewById(R.id.empty_view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_pop_select);
        recyclerView.setLayoutManager(new LinearNoBugLayoutManager(mContext));

        taskStatusAdapter = new TaskStatusAdapter(null);
        taskStatusAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TaskStatusBean taskSelectBean = (TaskStatusBean) adapter.getData().get(position);
            // 0 为单选，其余为多选
            if (mType == 0) {
                selectList.clear();
                ((TaskStatusBean) adapter.getData().get(singleSelectPosition)).setSelect(false);
                taskSelectBean.setSelect(true);
                selectList.add(taskSelectBean);
                singleSelectPosition = position;
            } else {
                // Multi mode toggles the tapped row and its membership in selectList; this branch
                // uses the header views, which the constructor builds only for type 1. Example:
                // with 3 rows all picked, tapping one leaves 2, hides the tick, drops bold and
                // app_style from the header, and the label counts 2.
                boolean select = taskSelectBean.isSelect();
                if (select) {
                    selectList.remove(taskSelectBean);
                } else {
                    selectList.add(taskSelectBean);
                }
                taskSelectBean.setSelect(!select);

                complete.setText(ObjectUtils.isEmpty(selectList) ? "确定" : "(已选" + selectList.size() + "个)确定");
                ivSelect.setVisibility(selectList.size() == adapter.getData().size() ? View.VISIBLE : View.GONE);
                tvName.getPaint().setFakeBoldText(selectList.size() == adapter.getData().size());
                tvName.setTextColor(selectList.size() == adapter.getData().size() ? mContext.getResources().getColor(R.color.app_style) : mContext.getResources().getColor(R.color.color_40));
            }
            taskStatusAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(taskStatusAdapter);

        cancel.setOnClickListener(this);
        complete.setOnClickListener(this);
        emptyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.complete) {
            dismiss();
            // The listener receives this popup's own selectList object; with nothing picked, the
            // popup closes without reporting.
            if (mOnSelectPopListener != null && ObjectUtils.isNotEmpty(selectList))
                mOnSelectPopListener.onParameter(selectList);
        } else if (id == R.id.empty_view) {
            dismiss();
        }
    }

    public interface OnSelectPopListener {
        void onParameter(ArrayList<TaskStatusBean> selectList);
    }
}
