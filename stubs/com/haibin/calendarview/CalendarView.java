// Stand-in for com.haibin.calendarview.CalendarView: a month grid (Sunday first) with marked days, single or multiple day selection by click, days the app may refuse, and month paging; reports each to the app's listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it because it has no date range; the library calls it for clicks
         * outside its set minimum and maximum dates.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Weeks always start on Sunday here; the library lets the week start on Sunday, Monday or
     * Saturday.
     */
    private static final String WEEK = "日一二三四五六";
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final TextView[] cells = new TextView[42];
    private final LinearLayout[] rows = new LinearLayout[6];
    private final Calendar[] days = new Calendar[42];
    private Map<String, Calendar> schemes = new HashMap<>();
    private final List<String> multiSelected = new ArrayList<>();
    private String selected;
    private int year, month;
    private boolean weekOnly;
    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        year = getCurYear();
        month = getCurMonth();
        selected = day(year, month, getCurDay()).toString();
        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) bar.addView(cell(String.valueOf(WEEK.charAt(i))), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar);
        for (int r = 0; r < 6; r++) {
            rows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                cells[index] = cell("");
                cells[index].setOnClickListener(v -> onDayClick(days[index]));
                rows[r].addView(cells[index], new LayoutParams(0, dp(40), 1f));
            }
            addView(rows[r]);
        }
        update();
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(6), 0, dp(6));
        tv.setText(text);
        return tv;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** With this listener set, clicks pick and unpick several days instead of one. */
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        update();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Marks the days in the map (keyed by Calendar.toString) with their scheme colours. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map == null ? new HashMap<>() : map;
        update();
    }

    /**
     * smoothScroll is ignored and the month is swapped at once, where the library animates the
     * page change.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void updateWeekBar() {
        update();
    }

    void setWeekOnly(boolean weekOnly) {
        this.weekOnly = weekOnly;
        update();
    }

    private void showMonth(int y, int m) {
        boolean yearChanged = y != year;
        year = y;
        month = m;
        update();
        // Paging reports no selection here; in single-select mode the library also calls
        // onCalendarSelect with isClick false for the day it selects in the new month.
        if (monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
        if (yearChanged && yearChangeListener != null) yearChangeListener.onYearChange(y);
    }

    private void onDayClick(Calendar c) {
        if (c.getYear() != year || c.getMonth() != month) showMonth(c.getYear(), c.getMonth());
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        String key = c.toString();
        if (multiSelectListener != null) {
            if (!multiSelected.remove(key)) multiSelected.add(key);
            update();
            // No size limit applies here, so onMultiSelectOutOfSize and
            // onCalendarMultiSelectOutOfRange are never called; the library caps the count at its
            // configured maximum.
            multiSelectListener.onCalendarMultiSelect(c, multiSelected.size(), Integer.MAX_VALUE);
        } else {
            selected = key;
            update();
            if (selectListener != null) selectListener.onCalendarSelect(c, true);
        }
    }

    /** Redraws the shown month: its days, marks, selection and refused days. */
    public void update() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        int selectedRow = -1;
        for (int i = 0; i < 42; i++) {
            Calendar c = day(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1, first.get(java.util.Calendar.DAY_OF_MONTH));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
            days[i] = c;
            String key = c.toString();
            boolean inMonth = c.getMonth() == month;
            boolean isSelected = multiSelectListener != null ? multiSelected.contains(key) : key.equals(selected);
            if (isSelected && inMonth) selectedRow = i / 7;
            Calendar scheme = schemes.get(key);
            boolean refused = interceptListener != null && interceptListener.onCalendarIntercept(c);
            TextView tv = cells[i];
            tv.setText(String.valueOf(c.getDay()));
            // Text and mark colours are fixed in this stub, while the library reads them from the
            // view's XML attributes.
            tv.setTextColor(!inMonth || refused ? 0xFFBBBBBB : scheme != null ? 0xFFFFFFFF : 0xFF333333);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(scheme != null && inMonth ? scheme.getSchemeColor() : 0);
            if (isSelected) bg.setStroke(dp(2), 0xFF1F8D4D);
            tv.setBackground(bg);
        }
        if (selectedRow < 0) selectedRow = year == getCurYear() && month == getCurMonth() ? (getCurDay() + indexOfFirst() - 1) / 7 : 0;
        for (int r = 0; r < 6; r++) {
            boolean hasMonthDay = days[r * 7].getMonth() == month || days[r * 7 + 6].getMonth() == month;
            rows[r].setVisibility(hasMonthDay && (!weekOnly || r == selectedRow) ? VISIBLE : GONE);
        }
    }

    private int indexOfFirst() {
        for (int i = 0; i < 7; i++) if (days[i].getDay() == 1) return i;
        return 0;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
