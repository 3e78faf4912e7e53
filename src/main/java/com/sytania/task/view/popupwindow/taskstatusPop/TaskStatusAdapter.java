/*
 * Binds each TaskStatusBean to a row that shows its name. Selected rows get the app_style color,
 * fake bold text and a visible select mark; other rows get color_40 with the mark hidden.
 * TaskStatusPop reuses the same row layout for its select-all header.
 */
package com.sytania.task.view.popupwindow.taskstatusPop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;

import java.util.List;

public class TaskStatusAdapter extends BaseQuickAdapter<TaskStatusBean, BaseViewHolder> {
    public TaskStatusAdapter(List<TaskStatusBean> data) {
        super(R.layout.item_pop_task_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStatusBean item) {
        TextView tvName = helper.getView(R.id.name);
        tvName.setText(item.getName());
        //普通是黑色，选中是其他颜色
        tvName.setTextColor(item.isSelect() ? mContext.getResources().getColor(R.color.app_style) : mContext.getResources().getColor(R.color.color_40));
        tvName.getPaint().setFakeBoldText(item.isSelect());
        helper.setVisible(R.id.select, item.isSelect());
    }
}
