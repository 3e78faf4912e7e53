// Stand-in for com.bigkoo.pickerview.view.TimePickerView: a bottom dialog with a number wheel per chosen field (year, month, day, hour, minute, second); confirming hands the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final Calendar cal = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) cal.setTimeInMillis(builder.date.getTimeInMillis());
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        } else {
            root.addView(buttonBar());
        }
        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            final int field = i;
            // Each field gets a platform NumberPicker here rather than the library's own
            // WheelView, so the library's wheel styling does not apply.
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(builder.textSize * builder.context.getResources().getDisplayMetrics().scaledDensity);
            wheel.setFormatter(v -> (field < 3 || v >= 10 ? "" + v : "0" + v) + builder.labels[field]);
            wheel.setOnValueChangedListener((p, oldVal, newVal) -> {
                cal.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                updateWheels();
                if (builder.timeSelectChangeListener != null) builder.timeSelectChangeListener.onTimeSelectChanged(cal.getTime());
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        updateWheels();
        // The picker is shown in a platform Dialog here, whereas by default the library adds its
        // picker over the activity's decor view instead of opening a dialog.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buttonBar() {
        LinearLayout bar = new LinearLayout(builder.context);
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(builder.context), submit = new TextView(builder.context);
        cancel.setText("取消");
        submit.setText("确定");
        cancel.setPadding(pad, pad, pad, pad);
        submit.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (builder.timeSelectListener != null) builder.timeSelectListener.onTimeSelect(cal.getTime(), v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(builder.context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        return bar;
    }

    /** Keeps the time inside the allowed range and each wheel's bounds in step with it (days per month). */
    private void updateWheels() {
        if (builder.startDate != null && cal.before(builder.startDate)) cal.setTimeInMillis(builder.startDate.getTimeInMillis());
        if (builder.endDate != null && cal.after(builder.endDate)) cal.setTimeInMillis(builder.endDate.getTimeInMillis());
        int[][] range = {
                {builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900, builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, cal.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(range[i][0]);
            wheels[i].setMaxValue(range[i][1]);
            wheels[i].setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void setDate(Calendar date) {
        cal.setTimeInMillis(date.getTimeInMillis());
        updateWheels();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
