/*
 * A tappable row that opens an hour-and-minute picker, shows the chosen time and passes it to an
 * optional OnSelectTimeListener. The picker is built on the first tap and reused. Its callback is
 * the only place where the shown time is updated and the listener is called.
 */
package com.sytania.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.task.R;

/**
 * @desc: 创建任务 选择每日巡检时间
 */
public class AddTaskTimeView extends LinearLayout implements View.OnClickListener {

    /**时间选择取*/
    private LinearLayout selectTime;
    /**选择到的时间*/
    private TextView tvTime;
    /**提示语，如：见附件业务规范*/
    private TextView tvHint;

    /**
     * Created lazily in onClick and kept, so later taps reopen the same picker.
     */
    private TimePickerView timePicker;

    private Context mContext;
    private OnSelectTimeListener mOnSelectTimeListener;

    public AddTaskTimeView(Context context) {
       this(context,null);
    }

    public AddTaskTimeView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AddTaskTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AddTaskTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_task_time, this);
        selectTime = view.findViewById(R.id.select_time);
        tvTime = view.findViewById(R.id.time);
        tvHint = view.findViewById(R.id.hint);

        selectTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_time) {
            //时间选择器
            if (timePicker == null)
                timePicker = getTimePicker(mContext);
            timePicker.show();
        }
    }

    public interface OnSelectTimeListener{
        void select(String time);
    }

    /**
     * Null or empty input hides the hint row; other text is set as tvHint's hint.
     */
    public void setTvHint(String hint){
        if (ObjectUtils.isNotEmpty(hint)){
            tvHint.setVisibility(VISIBLE);
            tvHint.setHint(hint);
        }else {
            tvHint.setVisibility(GONE);
        }
    }

    /**
     * Optional; with no listener set, a picked time is still shown.
     */
    public void setOnSelectTimeListener(OnSelectTimeListener mOnSelectTimeListener) {
        this.mOnSelectTimeListener = mOnSelectTimeListener;
    }

    private TimePickerView getTimePicker(Context context) {
        // The picked Date is formatted as 24-hour HH:mm, so 9:05 pm becomes "21:05", then it is
        // shown and, when a listener is set, reported. setType below keeps only the hour and
        // minute columns of the year, month, day, hour, minute, second order.
        TimePickerView pickerView = new TimePickerBuilder(context, (date, v) -> {
            String time = TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("HH:mm"));
            tvTime.setText(time);

            if (mOnSelectTimeListener != null)
                mOnSelectTimeListener.select(time);
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        return pickerView;
    }
}
