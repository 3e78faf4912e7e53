/*
 * Renders the list of question groups as a side menu, highlighting one selected row and showing
 * each group's done/total count as a two-colour "done/total" label. The selected index is held in
 * this adapter: convert reads it to pick the style, and getItemData returns the group at that
 * index. setSelectPosition only stores the index, so the caller must refresh the list for the
 * highlight to move. In correction mode the group's correction count is subtracted from both the
 * done count and the total.
 */
package com.sytania.task.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.TaskResultNew;

import java.util.List;

/**
 * 板块适配器
 */

public class ProblemLocationAdapter extends BaseQuickAdapter<TaskResultNew.InspectionQuestionsBean, BaseViewHolder> {


    /**
     * Starts at 0, so the first group is highlighted until the caller picks another.
     */
    private int selectPosition = 0;
    /**
     * When true, correction counts are taken off both numbers shown in each row.
     */
    private final boolean mIsCorrection;


    public ProblemLocationAdapter(List<TaskResultNew.InspectionQuestionsBean> data, boolean isCorrection) {
        super(R.layout.item_problem_location, data);
        mIsCorrection = isCorrection;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResultNew.InspectionQuestionsBean item) {
        TextView name = helper.getView(R.id.name);
        TextView number = helper.getView(R.id.number);
        name.setText(item.getGroupName());
        // Only the row whose layout position equals selectPosition gets the rounded white
        // background, bold text and app colour; every other row is reset, because recycled views
        // keep their old style.
        if (helper.getLayoutPosition() == selectPosition) {
            helper.setBackgroundRes(R.id.root_view,R.drawable.shape_solid_white_corners_tl_27_bl_27);
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            name.setTextColor(mContext.getResources().getColor(R.color.app_style));
        } else {
            helper.setBackgroundRes(R.id.root_view,0);
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            name.setTextColor(mContext.getResources().getColor(R.color.color_92));
        }

        // The total is the number of details, less the correction count in correction mode; for
        // example, 12 details and 3 corrections give a total of 9.
        setNumber(number, getComCnt(item), item.getDetails().size() - (mIsCorrection ? item.getCorrectionCount() : 0));
    }


    //返回指定板块的已完成题数。
    private int getComCnt(TaskResultNew.InspectionQuestionsBean datums) {
        // In correction mode the result can go negative, for example 2 done minus 3 corrections
        // gives -1, so it is clamped to 0.
        int completeCount = datums.getComCnt() - (mIsCorrection ? datums.getCorrectionCount() : 0);
        if (completeCount < 0) {
            return 0;
        }
        return completeCount;
    }

    /**
     * 参与数字样式 转换
     */
    private void setNumber(TextView tv, int index, int total) {
        // Builds one spanned text: the done count in the app colour, then "/total" in grey, for
        // example "4/9".
        SpanUtils.with(tv)
                .append(index + "")
                .setForegroundColor(mContext.getResources().getColor(R.color.app_style))
                .append("/" + total)
                .setForegroundColor(mContext.getResources().getColor(R.color.color_92))
                .create();
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        // Stores the index without notifying the adapter; the caller must refresh the list to
        // redraw the highlight.
        selectPosition = position;
    }

    public TaskResultNew.InspectionQuestionsBean getItemData() {
        // Returns null when the index is past the end of the data, which includes an empty list
        // with the default index of 0.
        if (selectPosition > getData().size() - 1) {
            return null;
        }
        return getData().get(selectPosition);
    }
}
