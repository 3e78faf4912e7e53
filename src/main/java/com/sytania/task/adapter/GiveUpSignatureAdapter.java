/*
 * Renders each GiveUpSignatureBean as a row with its name and a select icon chosen from
 * isSelect(); the adapter never changes that flag, so a new selection appears only after the bean
 * is updated and the row redrawn.
 */
package com.sytania.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.GiveUpSignatureBean;

import java.util.List;

public class GiveUpSignatureAdapter extends BaseQuickAdapter<GiveUpSignatureBean, BaseViewHolder> {

    public GiveUpSignatureAdapter(List<GiveUpSignatureBean> data) {
        super(R.layout.item_give_up_signature, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiveUpSignatureBean item) {
        holder.setImageResource(R.id.select, item.isSelect() ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect)
                .setText(R.id.name, item.getName());
    }
}
