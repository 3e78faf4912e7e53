/*
 * Lists staff members by name with a tick per row; the tick comes from each member's own select
 * flag, so the selection is held in the data objects rather than in the adapter.
 */
package com.sytania.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.GroupsUsersBean;

import java.util.List;

/**
 * 巡检的员工适配器
 */

public class TaskInspectStaffAdapter extends BaseQuickAdapter<GroupsUsersBean.UsersBean, BaseViewHolder> {

    public TaskInspectStaffAdapter(List<GroupsUsersBean.UsersBean> data) {
        super(R.layout.item_task_inspect_staff, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupsUsersBean.UsersBean item) {
        helper.setText(R.id.name, item.getName());
        // The caller must update the member's flag and refresh the list for the tick to change.
        helper.setImageResource(R.id.select,item.isSelect()?R.mipmap.ic_app_select:R.mipmap.ic_app_unselect);
    }
}
