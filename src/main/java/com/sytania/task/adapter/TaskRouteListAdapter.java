/*
 * Binds inspection routes into rows showing the route name, a two-line date range and the progress
 * text. Tapping a row opens the route screen for that route's id.
 */
package com.sytania.task.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.activity.InspectRouteActivity;
import com.sytania.task.bean.TaskRouteBean;
import com.sytania.task.utils.TimeUtil;

import java.util.List;

public class TaskRouteListAdapter extends BaseQuickAdapter<TaskRouteBean, BaseViewHolder> {


    public TaskRouteListAdapter(List<TaskRouteBean> data) {
        super(R.layout.item_task_route_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRouteBean item) {
        // Start and end are each formatted by TimeUtil.getDate and placed on two lines after the
        // tilde.
        String time =  TimeUtil.getDate(item.getStartAt()) + "~\n" + TimeUtil.getDate(item.getEndAt());
        helper.setText(R.id.name, item.getName())
                .setText(R.id.date, time)
                .setText(R.id.progress, item.getProgress());
        // A new listener is set on every bind, so a recycled row always opens its current route.
        helper.itemView.setOnClickListener(setItemOnClick(item, helper.getLayoutPosition()));
    }


    private View.OnClickListener setItemOnClick(TaskRouteBean route, int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InspectRouteActivity.actionStart(mContext,route.getId());
            }
        };
    }
}
