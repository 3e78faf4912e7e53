/*
 * Binds the child reasons of one fault-reason group. A row counts as selected when selList holds
 * an entry whose first element is parentId and whose second is the child id, both as text.
 * Selected rows show a marker and app_style text. getFailReason does not read selList; it collects
 * ids from the children's own select flags, stopping at the first one unless multiple choice is
 * on.
 */
package com.sytania.task.view.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.TaskResultNew;

import java.util.ArrayList;
import java.util.List;

public class BottomItemFailReasonAdapter extends BaseQuickAdapter<TaskResultNew.FailreasonsBean.ChildsBean, BaseViewHolder> {

    public int selectPosition = -1;

    public boolean mIsFailReasonMultiple;

    /**
     * Group id matched against the first element of each selList entry; -1 unless the
     * three-argument constructor sets it.
     */
    public int parentId=-1;

    /**
     * Entries of group id then child id, as text; convert loops over it, so it must be set before
     * rows bind.
     */
    public List<List<String>> selList;

    public BottomItemFailReasonAdapter(List<TaskResultNew.FailreasonsBean.ChildsBean> data) {
        super(R.layout.item_bottom_fail_reason_item, data);
    }
    public BottomItemFailReasonAdapter(List<TaskResultNew.FailreasonsBean.ChildsBean> data, List<List<String>> selList, int parentId) {
        super(R.layout.item_bottom_fail_reason_item, data);
        this.selList = selList;
        this.parentId = parentId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResultNew.FailreasonsBean.ChildsBean item) {
        boolean select = false;
        for (List<String> s : selList){
            // Both parts must match, e.g. entry ["3","7"] marks child 7 only while parentId is 3,
            // so the same child id under another group stays unmarked.
            if (s.get(1).equals("" + item.getId() + "") && s.get(0).equals("" + parentId + "")){
                select = true;
                break;
            }
        }
        helper.setText(R.id.name, item.getName())
                .setVisible(R.id.select, select)
                .setTextColor(R.id.name, select ? mContext.getResources().getColor(R.color.app_style) : mContext.getResources().getColor(R.color.black));
    }

    /**
     * 获取 故障范围
     */
    public ArrayList<String> getFailReason() {
        // E.g. children 4, 5 and 6 with 5 and 6 flagged: multiple mode returns ["5","6"] and
        // single mode returns ["5"]. With nothing flagged the list is empty.
        ArrayList<String> failReasons = new ArrayList<>();
        for (int i = 0; i < getData().size(); ++i) {
            if (getData().get(i).isSelect()) {
                failReasons.add(getData().get(i).getId() + "");
                if (!mIsFailReasonMultiple) {
                    break;
                }
            }
        }
        return failReasons;
    }

    /**
     * 是否 故障范围 多选
     */
    public void setIsFailReasonMultiple(boolean isFailReasonMultiple) {
        mIsFailReasonMultiple = isFailReasonMultiple;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
