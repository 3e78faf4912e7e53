/*
 * Lists correction rounds for one task, labelling each row with the part of its start time before
 * the first "T" plus a marker when it has an end time, and showing the status on the first row
 * while the task is NEED_FIX. getTitleName gives the heading for a position: the last row with no
 * end time is the question set, and any other row is a rejection named by its start date.
 */
package com.sytania.task.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.TaskBean;

import java.util.List;

public class CorrectionListAdapter extends BaseQuickAdapter<CorrectionBean, BaseViewHolder> {

    private final TaskBean mTaskBean;

    public CorrectionListAdapter(TaskBean taskBean, List<CorrectionBean> data) {
        super(R.layout.item_correction_lits, data);
        this.mTaskBean = taskBean;
    }

    @Override
    protected void convert(BaseViewHolder holder, CorrectionBean item) {
        holder.setText(R.id.date, item.getStartAt().split("T")[0] + (item.getEndAt() == null ? "" : "修正"))
                .setGone(R.id.status, holder.getLayoutPosition() == 0 && ObjectUtils.equals("NEED_FIX", mTaskBean.getStatus()));
    }

    public String getTitleName(int position, CorrectionBean item) {
        if (position == getData().size() - 1 && (item == null || item.getEndAt() == null)) {
            return "巡查题目";
        } else {
            return item.getStartAt().split("T")[0] + "驳回";
        }
    }
}
