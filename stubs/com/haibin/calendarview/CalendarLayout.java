// Stand-in for com.haibin.calendarview.CalendarLayout: holds a CalendarView and switches it between the whole month and the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void expand() {
        setWeekOnly(false);
    }

    public void shrink() {
        setWeekOnly(true);
    }

    private void setWeekOnly(boolean weekOnly) {
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof CalendarView) ((CalendarView) getChildAt(i)).setWeekOnly(weekOnly);
    }
}
