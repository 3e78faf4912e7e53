/*
 * Draws the question-number grid of an exam and lets the user highlight one cell at a time. Cell
 * style comes from each bean's select and answer flags. getSelectPosition turns the highlighted
 * cell into the zero-based number of its question.
 */
package com.allavik.train.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavik.train.R;
import com.allavik.train.ui.bean.ExamSelectBean;

import java.util.List;

public class ExamSelectAdapter extends BaseQuickAdapter<ExamSelectBean, BaseViewHolder> {
    /**
     * Adapter index of the highlighted cell, or -1 when nothing has been tapped yet.
     */
    private int selectPosition = -1;

    public ExamSelectAdapter(List<ExamSelectBean> data) {
        super(R.layout.item_exam_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSelectBean item) {
        // Selected cells are filled. Other cells get a green stroke if the answer flag is set and
        // a red stroke if it is not; text is white only on the selected cell.
        helper.setText(R.id.item_position, "" + item.getPosition())
                .setBackgroundRes(R.id.item_position,
                        item.isSelect() ? R.drawable.shape_solid_1f8d4d_corners_5 : item.isAnswer() ? R.drawable.shape_solid_transparent_stroke_321f8d4d_corner_5 : R.drawable.shape_solid_transparent_stroke_32eb5757_corner_5)
                .setTextColor(R.id.item_position, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.app_style_train)).itemView.setOnClickListener(v -> {
                    // The previous cell is cleared first so that only one cell is ever selected;
                    // tapping the same cell again keeps it selected.
                    if (selectPosition != -1) {
                        getData().get(selectPosition).setSelect(false);
                    }
                    item.setSelect(true);
                    selectPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                });
    }

    public int getSelectPosition() {
        // Uses the bean's own number rather than the adapter index: a cell numbered 5 returns 4,
        // and no selection returns -1.
        return selectPosition != -1 ? getData().get(selectPosition).getPosition() - 1 : -1;
    }
}
