/*
 * Binds a list of ClientUsers to rows built from item_staff_management. Each row shows the user's
 * name, and tapping it opens StaffDetailActivity for that user.
 */
package com.sytania.ygf.shop.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.ClientUsers;
import com.sytania.ygf.shop.ui.mine.activity.StaffDetailActivity;

import java.util.List;

public class StaffManagementAdapter extends BaseQuickAdapter<ClientUsers, BaseViewHolder> {
    public StaffManagementAdapter(List<ClientUsers> data) {
        super(R.layout.item_staff_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientUsers item) {
        BaseViewHolder items = helper.setText(R.id.item_staff_name, item.getName());
        // setText returns the same holder, so items is helper. The listener is set again on each
        // bind, so a recycled row always opens the user it now shows.
        items.itemView.setOnClickListener(v -> StaffDetailActivity.actionStart(mContext, item));
    }
}
