/*
 * Binds a list of strings, one text row per entry, for BottomSingleDialog.
 */
package com.sytania.task.view.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;

import java.util.List;

public class BottomSingleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BottomSingleAdapter(List<String> data) {
        super(R.layout.item_bottom_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
    }

}
