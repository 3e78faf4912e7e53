/*
 * Shows the options of a single-choice question, drawing a tick only on the row at selectPosition,
 * where -1 means nothing is selected. The tick is normal or greyed depending on
 * TaskUtils.showEnabledStyle for the question's status and position. getMinusScore and getAnswer
 * both read the same index. setSelectPosition does not refresh the list, so the caller must do so.
 */
package com.sytania.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.ProblemStatusData;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选类型问题的适配器
 */

public class ProblemSingleAdapter extends BaseQuickAdapter<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options, BaseViewHolder> {

    //记录当前选中的问题答案点位。
    private int selectPosition = -1;
    //选中的答案集合。
    private List<String> answer = new ArrayList<>();

    /**
     * This status and the question's position decide whether the selected tick is drawn normally
     * or greyed.
     */
    private final ProblemStatusData mProblemStatusData;
    private final int mLayoutPosition;

    public ProblemSingleAdapter(List<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options> data, ProblemStatusData problemStatusData, int layoutPosition) {
        super(R.layout.item_select_problem, data);
        mProblemStatusData = problemStatusData;
        mLayoutPosition = layoutPosition;
    }

    /**
     * Every row is set to either the selected or the unselected icon, so a recycled view never
     * keeps a stale tick.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options item) {
        //设置选中：选中样式（是否需要灰色样式）或未选中样式
        helper.setImageResource(R.id.select, helper.getLayoutPosition() == selectPosition
                        ? TaskUtils.showEnabledStyle(mProblemStatusData, mLayoutPosition) ? R.mipmap.ic_app_select : R.mipmap.ic_app_disabled_select
                        : R.mipmap.ic_app_unselect)
                .setText(R.id.option, item.getOption());
    }



    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; the caller must refresh the list to redraw the ticks.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    /**
     * Returns the selected option's deduction, or 0 when nothing is selected.
     */
    public int getMinusScore() {
        int minus = 0;
        if (selectPosition != -1) {
            minus = getData().get(selectPosition).getMinusScore();
        }
        return minus;
    }

    public List<String> getAnswer() {
        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes as well. It holds at most one key.
        answer.clear();
        if (selectPosition != -1) {
            answer.add(getData().get(selectPosition).getKey() + "");
        }
        return answer;
    }

}
