/*
 * A question view whose answer is a single date or time. setViewData shows the stored answer and
 * makes the date row open a picker. The picker's callback writes the chosen value back into the
 * record and notifies the listener. Whether a date or a time is asked comes from the first style
 * entry of the question.
 */
package com.sytania.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.task.bean.TaskResultNew;

import java.util.Calendar;

/**
 * @desc: 日期、时间选择View
 *
 */
public class ProblemDateView extends ProblemBaseView{

    public ProblemDateView(Context context) {
        this(context,null);
    }

    public ProblemDateView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ProblemDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProblemDateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    /**
     * Shows the first stored answer or clears the field, then binds the row so that each tap
     * builds a new picker opened at the current time.
     */
    @Override
    protected void setViewData(boolean isFirst) {
        //设置日期/时间
        if (mItemRecod.getAnswer() != null && mItemRecod.getAnswer().size() > 0)
            tvDate.setText(mItemRecod.getAnswer().get(0));
        else {
            tvDate.setText("");
        }

        llDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.StyleBean styleBean = mItem.getQuestion().getStyle().get(0);
                boolean isDate = styleBean.isIsDate();

                TimePickerView pvTime = getDatePicker(isDate);
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

    }

    /**
     * @Description 日期/时间选择器
     * @isDate  true:日期;false:时间
     */
    private TimePickerView getDatePicker(boolean isDate) {
        TimePickerView pickerView = new TimePickerBuilder(mContext, (date, v) -> {
            // Dates are formatted yyyy-MM-dd and times HH:mm, so a picked 8:30 am gives "08:30".
            String dateStr = isDate?TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("yyyy-MM-dd")):
                    TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("HH:mm"));
            tvDate.setText(dateStr);

            // The answer list is cleared and refilled so that it holds exactly one value, and the
            // record is marked operated before setRequiredV and the change callback run.
            mItemRecod.getAnswer().clear();
            mItemRecod.getAnswer().add(dateStr);
            mItemRecod.isOperated = true;
            setRequiredV();
            mOnItemProblemListener.onContentChanges(mLayoutPosition);
        })
                .setType(isDate?new boolean[]{true, true, true, false, false, false}:
                        new boolean[]{false, false, false, true, true, false})
                .build();
        return pickerView;
    }


    private void init(Context context) {

    }
}
