/*
 * Lists point records, each showing its reason, its formatted creation time and its points with a
 * plus sign in front.
 */
package com.allavik.train.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.utils.Util;
import com.allavik.train.R;
import com.allavik.train.ui.bean.PointrecordsBean;

import java.util.List;

/**
 * @file 学习积分获取记录
 */
public class LearningPointsDetailsAdapter extends BaseQuickAdapter<PointrecordsBean, BaseViewHolder> {
    public LearningPointsDetailsAdapter(List<PointrecordsBean> data) {
        super(R.layout.item_learning_points_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointrecordsBean item) {
        // The divider is visible on every row except the last: with three records, rows 0 and 1
        // show it and row 2 hides it.
        helper.setText(R.id.title, item.getReason())
                .setText(R.id.date, Util.getTime(item.getCreatedAt()))
                .setText(R.id.point, "+" + item.getPoint())
                .setGone(R.id.split_line, helper.getLayoutPosition() != getData().size() - 1);
    }
}
