/*
 * Opens the platform date picker on selected, or on today when selected is null, bounded by min
 * and max when given. The chosen date is formatted for confirmListener.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date between the optional min and max; confirmListener gets it as "yyyy.MM.dd".
 * Type 2 picks a month: the caller keeps only "yyyy.MM".
 */
public class MyDateSelDialog {
    public onConfirmListener confirmListener;

    public void show(Activity context, int type, Calendar selected, Calendar min, Calendar max) {
        Calendar c = selected != null ? selected : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (confirmListener != null) {
                    // month arrives zero-based, hence the +1, so 0 prints as "01". Type 2 forces
                    // the day to 01 whatever day was tapped.
                    confirmListener.onConfirm(String.format(Locale.CHINA, "%04d.%02d.%02d", year, month + 1, type == 2 ? 1 : dayOfMonth));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Bounds are applied after construction; a null leaves that side open.
        if (min != null) dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        if (max != null) dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    public interface onConfirmListener {
        void onConfirm(String time);
    }
}
