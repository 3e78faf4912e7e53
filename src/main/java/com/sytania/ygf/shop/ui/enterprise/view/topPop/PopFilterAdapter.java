/*
 * Binds each FilterBean to a row of the filter popup. It shows the name, and a selected bean gets
 * green bold text with the check icon shown; any other bean gets color_40 text without bold and
 * with the icon hidden.
 */
package com.sytania.ygf.shop.ui.enterprise.view.topPop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.enterprise.bean.FilterBean;

import java.util.List;

public class PopFilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public PopFilterAdapter(List<FilterBean> data) {
        super(R.layout.item_pop_enterprise_sel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        TextView textView = helper.getView(R.id.name);
        textView.setText(item.getName());
        // Color, bold and icon are set on every bind, so recycled rows never keep the look of an
        // earlier bean.
        textView.setTextColor(item.isSelect()? mContext.getResources().getColor(R.color.main_green_4CAF65):mContext.getResources().getColor(R.color.color_40));
        textView.getPaint().setFakeBoldText(item.isSelect());
        helper.setVisible(R.id.select,item.isSelect());
    }
}
