/*
 * Binds a multi-choice list: each row shows the bean's title and a checked or unchecked icon taken
 * from the bean's own select flag, which BottomMultipleDialog flips on tap.
 */
package com.sytania.task.view.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.CycleSelectBean;

import java.util.List;

public class BottomMultipleAdapter extends BaseQuickAdapter<CycleSelectBean, BaseViewHolder> {

    public BottomMultipleAdapter(List<CycleSelectBean> data) {
        super(R.layout.item_bottom_multiple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CycleSelectBean item) {
        helper.setText(R.id.name, item.getTitle())
                .setImageResource(R.id.select, item.isSelect() ? R.mipmap.ic_bottom_multiple_select : R.mipmap.ic_bottom_multiple_unselect);
    }

}
