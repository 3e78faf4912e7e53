/*
 * Shows two DatePickers limited to a first and a last day, reads both days at midnight on the
 * button, and reports them to the listener as "yyyy-MM-dd" texts with their distance in days,
 * earlier day first. The bounds live in the arguments and the listener may live as the target
 * fragment, so both survive recreation by the system.
 */
package com.sytania.task.view.choosedateview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range (start and end day, "yyyy-MM-dd") between a first and a last allowed day, kept in the
 * arguments so that the system can recreate the dialog.
 */
public class ChooseDateDialogFragment extends DialogFragment {
    private OnChooseDateCompletedListener listener;

    /**
     * Needed because the system recreates fragments through the no-argument constructor.
     */
    public ChooseDateDialogFragment() {
    }

    /**
     * Stores the bounds as milliseconds in the arguments, which outlive recreation unlike fields.
     */
    public ChooseDateDialogFragment(Calendar minCalendar, Calendar maxCalendar) {
        Bundle args = new Bundle();
        args.putLong("minDate", minCalendar.getTimeInMillis());
        args.putLong("maxDate", maxCalendar.getTimeInMillis());
        setArguments(args);
    }

    public interface OnChooseDateCompletedListener {
        /**
         * betweenDays is end minus start as picked; the dates come ordered, betweenDaysAbs is its size.
         */
        void onChooseDateCompleted(String dateStart, String dateEnd, int betweenDays, int betweenDaysAbs);
    }

    /** A fragment listener is also kept as the target fragment, which the system gives back to a recreated dialog. */
    public void setChooseDateCompletedListener(OnChooseDateCompletedListener listener) {
        // The field is lost on recreation; the target fragment is restored by the system and read
        // back in onCreate.
        this.listener = listener;
        if (listener instanceof Fragment) setTargetFragment((Fragment) listener, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills a missing listener, so one set after recreation wins.
        if (listener == null && getTargetFragment() instanceof OnChooseDateCompletedListener)
            listener = (OnChooseDateCompletedListener) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        DatePicker start = picker(root, "开始日期");
        DatePicker end = picker(root, "结束日期");
        Button ok = new Button(getContext());
        ok.setText("确定");
        root.addView(ok);
        ok.setOnClickListener(v -> {
            Calendar startDay = day(start), endDay = day(end);
            // Divided and rounded rather than truncated, so a day shortened to 23 hours by
            // daylight saving gives 0.958, rounded to 1.
            int days = (int) Math.round((endDay.getTimeInMillis() - startDay.getTimeInMillis()) / 86400000.0);
            // Fixed locale, so the text does not follow the device's number or calendar settings.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String startText = f.format(startDay.getTime()), endText = f.format(endDay.getTime());
            dismiss();
            if (listener != null) {
                // An end before the start swaps the texts: end picked 5 days before start gives
                // the end day first, betweenDays -5 and betweenDaysAbs 5.
                if (days < 0) listener.onChooseDateCompleted(endText, startText, days, -days);
                else listener.onChooseDateCompleted(startText, endText, days, days);
            }
        });
        return root;
    }

    private DatePicker picker(LinearLayout root, String title) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        root.addView(tv);
        DatePicker picker = new DatePicker(getContext());
        // Needs the arguments of the two-calendar constructor; getArguments() is null otherwise.
        picker.setMinDate(getArguments().getLong("minDate"));
        picker.setMaxDate(getArguments().getLong("maxDate"));
        root.addView(picker);
        return picker;
    }

    private static Calendar day(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so both days sit at midnight and their difference is
        // whole days.
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c;
    }
}
