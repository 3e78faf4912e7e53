/*
 * Binds each fault-reason group as a row with its name, and marks the row at groupIndex with
 * app_style text on a white background. A row also shows a tick marker when any entry in selList
 * has that group's id as its first element. selList entries are string lists, and
 * BottomItemFailReasonAdapter reads the same entries with the child id as the second element. The
 * caller changes groupIndex and refreshes the adapter to move the highlight.
 */
package com.sytania.task.view.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.TaskResultNew;

import java.util.List;

public class BottomFailReasonAdapter extends BaseQuickAdapter<TaskResultNew.FailreasonsBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted row, not a group id. convert compares every row against
     * it, so after changing it the adapter must be refreshed to redraw.
     */
    public int groupIndex = 0;
    /**
     * Selected entries, each with a group id as text at index 0. convert loops over it for every
     * row, so with the one-argument constructor it must be assigned before rows are bound.
     */
    public List<List<String>> selList;
    public BottomFailReasonAdapter(List<TaskResultNew.FailreasonsBean> data) {
        super(R.layout.item_bottom_fail_reason, data);
    }

    public BottomFailReasonAdapter(List<TaskResultNew.FailreasonsBean> data, List<List<String>> selList) {
        super(R.layout.item_bottom_fail_reason, data);
        this.selList = selList;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResultNew.FailreasonsBean item) {
        helper.setText(R.id.name, item.getGroupName());
        boolean isSel = false;
        for (List<String> s : selList){
            // The id is turned into text to match the stored strings, e.g. group id 12 matches an
            // entry whose first element is "12".
            if (s.get(0).equals("" + item.getGroupId() + "")){
                isSel = true;
                break;
            }
        }
        // The highlighted row gets app_style text here and a white background below; every other
        // row gets black text on color_f6.
        helper.setTextColor(R.id.name, groupIndex == helper.getLayoutPosition() ? mContext.getResources().getColor(R.color.app_style) : mContext.getResources().getColor(R.color.black));
        helper.setVisible(R.id.tv_sel, isSel);
        helper.setBackgroundColor(R.id.bg, groupIndex == helper.getLayoutPosition() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_f6));
    }

}
