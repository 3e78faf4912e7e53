/*
 * Binds store entries into rows showing name, code, address, a fixed address caption and a level
 * label.
 */
package com.sytania.task.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.StoresBean;
import com.sytania.task.utils.TaskUtils;

import java.util.List;

public class TaskStoreAdapter extends BaseQuickAdapter<StoresBean.Stores, BaseViewHolder> {


    public TaskStoreAdapter(List<StoresBean.Stores> data) {
        super(R.layout.item_task_my_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresBean.Stores item) {

        helper.setText(R.id.name, item.getName()).
                setText(R.id.code, item.getCode()).
                setText(R.id.address, TaskUtils.isYgf()?item.getInspectionAddress():item.getAddress());
        helper.setText(R.id.address_txt, "门店地址：");
        // An empty or null level shows --; otherwise 级 is appended, e.g. A becomes A级.
        helper.setText(R.id.tv_class, TextUtils.isEmpty(item.getLevel()) ? "--" : item.getLevel() + "级");
    }
}
