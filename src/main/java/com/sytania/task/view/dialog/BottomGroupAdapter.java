/*
 * Binds groups as a single-choice list: each row shows the name, with the selected icon where the
 * group id equals selIndex. BottomMulAllDialog sets selIndex and refreshes after each tap.
 */
package com.sytania.task.view.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.GroupsUsersBean;

import java.util.List;

public class BottomGroupAdapter extends BaseQuickAdapter<GroupsUsersBean, BaseViewHolder> {

    /**
     * Holds a group id, not a list position; -1 matches no row.
     */
    public int selIndex = -1;

    public BottomGroupAdapter(List<GroupsUsersBean> data) {
        super(R.layout.item_bottom_mul_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupsUsersBean item) {
        helper.setText(R.id.name, item.getName())
                .setImageResource(R.id.select, selIndex == item.getId() ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect);
    }

}
