/*
 * Binds each task-store entry to one row of item_task_store_list, filling name, code and an
 * address line; when TaskUtils.isYgf() is true the row shows the inspection address, otherwise
 * province, city, area and street are joined.
 */
package com.sytania.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.TaskAllBean;
import com.sytania.task.utils.TaskUtils;

import java.util.List;

public class TaskStoreListAdapter extends BaseQuickAdapter<TaskAllBean.HasTaskClientBean, BaseViewHolder> {
    public TaskStoreListAdapter(List<TaskAllBean.HasTaskClientBean> data) {
        super(R.layout.item_task_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskAllBean.HasTaskClientBean item) {
        // The signed address parts are concatenated with no separator, so the row reads as one
        // continuous string.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.code, item.getCode())
                .setText(R.id.address, TaskUtils.isYgf() ?
                        item.getInspectionAddress() : item.getSignedProvince() + item.getSignedCity()
                        + item.getSignedArea() + item.getSignedAddress());

        // The label beside the address comes from TaskUtils.storeName() and is the same for every
        // row.
        helper.setText(R.id.address_txt, TaskUtils.storeName());
    }
}
