/*
 * Single-choice popup list of TaskStatusBean items. A pick is reported to OnSelectPopListener with
 * its position, the highlight moves to that item, and the popup closes; tapping the empty area
 * also closes it.
 */
package com.sytania.task.view.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sytania.basesdk.view.popupwindow.BasePopWindow;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusAdapter;
import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusBean;

import java.util.ArrayList;

public class TaskInspectStaffPop extends BasePopWindow implements View.OnClickListener {

    private View emptyView;

    private TaskStatusAdapter taskStatusAdapter;
    /**
     * Index of the highlighted row; it starts at 0 whatever select flags the given list carries.
     */
    public int mSelectLayoutPosition = 0;
    private final OnSelectPopListener mOnSelectPopListener;

    public TaskInspectStaffPop(Context mContext, ArrayList<TaskStatusBean> list, final OnSelectPopListener onSelectPopListener) {
        super(mContext, false);
        // taskStatusAdapter is created in initView, so this line needs the base constructor to
        // have run initView already. The listener field is read only at click time, so assigning
        // it after super is enough.
        taskStatusAdapter.setNewData(list);
        this.mOnSelectPopListener = onSelectPopListener;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.pop_task_inspect_staff;
    }

    @Override
    protected void initView(View view, Context mContext) {
        emptyView = view.findViewById(R.id.empty_view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_pop_select);
        recyclerView.setLayoutManager(new LinearNoBugLayoutManager(mContext));

        taskStatusAdapter = new TaskStatusAdapter(null);
        taskStatusAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TaskStatusBean taskSelectBean = (TaskStatusBean) adapter.getData().get(position);
            // The listener hears the pick before any flags change, and the highlight moves only
            // when a listener exists. Example: with the highlight at 0, tapping 2 unflags item 0,
            // flags item 2 and sets the position to 2; tapping 2 again changes nothing.
            if (mOnSelectPopListener != null) {
                mOnSelectPopListener.onParameter(position, taskSelectBean);
                if (mSelectLayoutPosition != position) {
                    ((TaskStatusBean) adapter.getData().get(mSelectLayoutPosition)).setSelect(false);
                    taskSelectBean.setSelect(true);
                    taskStatusAdapter.notifyDataSetChanged();
                    mSelectLayoutPosition = position;
                }
            }
            dismiss();

        });
        recyclerView.setAdapter(taskStatusAdapter);

        emptyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.empty_view) {
            dismiss();
        }
    }

    public interface OnSelectPopListener {
        void onParameter(int position, TaskStatusBean taskSelectBean);
    }
}
