/*
 * Lists candidate stores with a selection tick, code, name, address and distance. The labels and
 * the fields that are read switch on TaskUtils.isYgf(), and the label prefix comes from
 * TaskUtils.storeName(). The tick comes from each store's own select flag.
 */
package com.sytania.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.StoresBean;
import com.sytania.task.utils.TaskUtils;

import java.util.List;

/**
 * 任务巡检的门店适配器
 */

public class TaskInspectStoreAdapter extends BaseQuickAdapter<StoresBean.Stores, BaseViewHolder> {

    public TaskInspectStoreAdapter(List<StoresBean.Stores> data) {
        super(R.layout.item_task_inspect_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresBean.Stores item) {
        helper.setImageResource(R.id.select, item.isSelect() ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect);
        // In one mode the name line shows the legal-person field with a "法人" label and the address
        // comes from the inspection address; otherwise the store name and the plain address are
        // shown.
        helper.setText(R.id.name, TaskUtils.isYgf()?item.getName():item.getStoreName())
                .setText(R.id.code, item.getCode())

                .setText(R.id.name_txt, TaskUtils.storeName() + (TaskUtils.isYgf()?"法人":"名称") + "：")
                .setText(R.id.address_txt, TaskUtils.storeName() + "地址：")
                .setText(R.id.address, TaskUtils.isYgf()?item.getInspectionAddress():item.getAddress());



        // A distance of -1 shows "无法定位"; any other value is shown to one decimal place, for
        // example 1.26 becomes "1.3km".
        helper.setText(R.id.distance, item.getDistance() == -1 ? "无法定位" : String.format("%.1f",item.getDistance()) + "km");

    }
}
