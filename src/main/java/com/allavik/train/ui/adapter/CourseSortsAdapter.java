/*
 * Shows course sort labels and highlights the one whose layout position equals the selection
 * passed at construction, using the theme colour and a green-stroked background. Every other label
 * is black with a grey stroke.
 */
package com.allavik.train.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavik.train.R;

import java.util.List;

/**
 * @文件描述 课程分类筛选适配器
 */
public class CourseSortsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed by the constructor, because this class has no setter. A value outside the list range,
     * such as -1, leaves every label unhighlighted.
     */
    private int mSelectPosition;

    public CourseSortsAdapter(List<String> data, int selectPosition) {
        super(R.layout.item_course_sorts_fl, data);
        mSelectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item, item);
        // Both branches set colour and background so that a recycled view never keeps another
        // row's highlight.
        if (helper.getLayoutPosition() == mSelectPosition) {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.app_style_train))
                    .setBackgroundRes(R.id.tv_item, R.drawable.shape_solid_transparent_stroke_1f8d4d_corner_6);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.black))
                    .setBackgroundRes(R.id.tv_item, R.drawable.shape_solid_transparent_stroke_e0e0e0_corner_6);
        }
    }
}
