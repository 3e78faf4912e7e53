/*
 * Lists inspection sheets, showing only each sheet's name in a row.
 */
package com.sytania.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.InspectionsheetsBean;

import java.util.List;

/**
 * 任务巡检的表格适配器
 */

public class TaskInspectTableAdapter extends BaseQuickAdapter<InspectionsheetsBean, BaseViewHolder> {

    /**
     * Uses a fixed row layout and the list passed in here as its data.
     */
    public TaskInspectTableAdapter(List<InspectionsheetsBean> data) {
        super(R.layout.item_task_inspect_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionsheetsBean item) {
        // Only the name is bound, so a row has no selection state of its own.
        helper.setText(R.id.name,item.getName());
    }
}
