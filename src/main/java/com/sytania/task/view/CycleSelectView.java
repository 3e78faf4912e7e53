/*
 * A three-tab selector for a plan's repeat cycle: day, week and month. init builds the tab list
 * and the option list each tab stands for. Tapping a tab restyles the old and new tabs and hands
 * the matching list to OnCycleSelectListener.
 */
package com.sytania.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytania.task.R;
import com.sytania.task.bean.CycleSelectBean;

import java.util.ArrayList;

/**
 * @desc: 创建计划中添加周期模块自定义View
 */
public class CycleSelectView extends LinearLayout implements View.OnClickListener {

    /**
     * Option lists handed out per tab: days stays empty, weeks holds Monday to Sunday as 1 to 7,
     * and months holds the 1st to the 31st as 1 to 31.
     */
    private ArrayList<CycleSelectBean> days;
    private ArrayList<CycleSelectBean> weeks;
    private ArrayList<CycleSelectBean> months;
    private OnCycleSelectListener mOnCycleSelectListener;
    private Context mContext;
    /**
     * Ordered day, week, month, so that a tab's index in this list matches the position passed to
     * select.
     */
    private ArrayList<TextView> textViews;
    /**
     * Starts at 0, so the day tab counts as selected and tapping it first does nothing.
     */
    private int selectPosition = 0;

    public CycleSelectView(Context context) {
        this(context,null);
    }

    public CycleSelectView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CycleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CycleSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_cycle_select, this);
        TextView day = view.findViewById(R.id.item_add_day);
        TextView week = view.findViewById(R.id.item_add_week);
        TextView month = view.findViewById(R.id.item_add_month);
        textViews = new ArrayList<>();
        textViews.add(day);
        textViews.add(week);
        textViews.add(month);
        days = new ArrayList<>();
        weeks = new ArrayList<>();
        weeks.add(new CycleSelectBean("周一",1));
        weeks.add(new CycleSelectBean("周二",2));
        weeks.add(new CycleSelectBean("周三",3));
        weeks.add(new CycleSelectBean("周四",4));
        weeks.add(new CycleSelectBean("周五",5));
        weeks.add(new CycleSelectBean("周六",6));
        weeks.add(new CycleSelectBean("周日",7));
        months = new ArrayList<>();
        for (int i=1;i<32;i++){
            months.add(new CycleSelectBean(i+"日",i));
        }
        day.setOnClickListener(this);
        week.setOnClickListener(this);
        month.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_add_day) {
            select(0);
        } else if (id == R.id.item_add_week) {
            select(1);
        } else if (id == R.id.item_add_month) {
            select(2);
        }
    }

    private void select(int position) {
        // Tapping the current tab is ignored, so the listener only hears real changes.
        if (position==selectPosition)
            return;
        // The old tab gets the neutral outline and text color before the new tab gets the
        // app-style ones; going from day to month restyles index 0, then index 2.
        textViews.get(selectPosition).setBackgroundResource(R.drawable.shape_solid_transparent_stroke_dfdfdf_corners_2);
        textViews.get(selectPosition).setTextColor(mContext.getResources().getColor(R.color.color_3));
        textViews.get(position).setBackgroundResource(R.drawable.shape_solid_transparent_stroke_app_style_corners_2);
        textViews.get(position).setTextColor(mContext.getResources().getColor(R.color.app_style));
        selectPosition = position;
        // The listener gets the same list instance each time, so changes it makes show up in later
        // selections; with no listener set, only the styling changes.
        if (mOnCycleSelectListener != null)
            mOnCycleSelectListener.select(position == 0?days:position == 1?weeks:months);
    }

    public void setOnCycleSelectListener(OnCycleSelectListener onCycleSelectListener) {
        mOnCycleSelectListener = onCycleSelectListener;
    }

    public interface OnCycleSelectListener{
        void select(ArrayList<CycleSelectBean> cycles);
    }
}
