/*
 * A day-count stepper for task creation: minus, plus and a number field keep a count between a
 * floor and a ceiling, and report accepted values through OnSelectDayListener. setContent sets the
 * shown value and the floor, and setMaxDay sets the ceiling. setName must run before the keyboard
 * Done action, which reads the name. The icons switch to greyed images at the bounds.
 */
package com.sytania.task.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.task.R;

/**
 * @desc: 创建任务 选择检查/巡查 天数
 */
public class AddTaskDayView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener {

    /**减号*/
    private ImageView ivReduce;
    /**加号*/
    private ImageView ivPlus;
    /**天数*/
    private EditText etDayCount;
    /**提示语，如：超过*/
    private TextView tvHint;

    private int mMaxDay = 30;
    /**
     * Starting count and the floor for minus and for typed values; it also stands in for text that
     * cannot be parsed.
     */
    private int mDay;
    private String mName;
    private OnSelectDayListener mOnSelectDayListener;
    /**
     * onEditorAction casts this to Activity to hide the keyboard, so the view needs an Activity
     * context.
     */
    private Context mContext;

    public AddTaskDayView(Context context) {
        this(context,null);
    }

    public AddTaskDayView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AddTaskDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public AddTaskDayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_task_day, this);
        ivReduce = view.findViewById(R.id.reduce);
        ivPlus = view.findViewById(R.id.plus);
        etDayCount = view.findViewById(R.id.day_count);
        tvHint = view.findViewById(R.id.hint);
        etDayCount.setOnEditorActionListener(this);

        ivReduce.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Minus steps down only while the field is above mDay: with mDay 3, a field of 5 gives 4,
        // while a field of 3 only greys the icon.
        if (id == R.id.reduce) {
            int dayCount = getDayCount();
            if (dayCount <= mDay){
                ivReduce.setImageResource(R.mipmap.ic_add_task_un_reduce);
            }else {
                etDayCount.setText(""+(dayCount-1));
                mOnSelectDayListener.select(dayCount-1);
                ivReduce.setImageResource(R.mipmap.ic_add_task_reduce);
                ivPlus.setImageResource(R.mipmap.ic_add_task_plus);
            }
        } else if (id == R.id.plus) {
            // Plus clamps at mMaxDay: with a ceiling of 30, a field of 29 becomes 30 and greys
            // plus; any press of plus re-enables minus.
            int newDay = getDayCount() + 1;
            if (newDay >= mMaxDay){
                etDayCount.setText(""+mMaxDay);
                mOnSelectDayListener.select(mMaxDay);
                ivPlus.setImageResource(R.mipmap.ic_add_task_un_plus);
            }else {
                etDayCount.setText(""+newDay);
                mOnSelectDayListener.select(newDay);
                ivPlus.setImageResource(R.mipmap.ic_add_task_plus);
            }
            ivReduce.setImageResource(R.mipmap.ic_add_task_reduce);
        }
    }

    /**
     * Empty or non-numeric text yields mDay, so the buttons always step from a number.
     */
    private int getDayCount() {
        try {
            return Integer.parseInt(etDayCount.getText().toString());
        } catch (NumberFormatException e) {
            return mDay;
        }
    }

    public interface OnSelectDayListener{
        void select(int day);
    }

    /**
     * content must be a decimal integer or parseInt throws; the value becomes both the shown count
     * and the floor.
     */
    public void setContent(String content){
        this.mDay = Integer.parseInt(content);
        etDayCount.setText(content);
    }

    public void setMaxDay(int maxDay){
        this.mMaxDay = maxDay;
    }

    public void setName(String name){
        this.mName = name;
    }

    /**
     * Null or empty input hides tvHint; otherwise the text is set as its hint, not its text.
     */
    public void setTvHint(String hint){
        if (ObjectUtils.isNotEmpty(hint)){
            tvHint.setVisibility(VISIBLE);
            tvHint.setHint(hint);
        }else {
            tvHint.setVisibility(GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int day;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String days = etDayCount.getText().toString();
            // Fallback count: 0 if the name contains the marker text, else 1; it is used for empty
            // input and for failed parsing.
            day = mName.contains("巡查截止时间")?0:1;
            if (ObjectUtils.isEmpty(days)){
                etDayCount.setText(""+day);
                mOnSelectDayListener.select(day);
            }else {
                try {
                    day = Integer.parseInt(days);
                    // Values below mDay are raised to it and values of mMaxDay or more are lowered
                    // to it: with floor 3 and ceiling 30, typed 45 gives 30. Values in between
                    // stay as typed.
                    if (day < mDay){
                        etDayCount.setText("" + mDay);
                        mOnSelectDayListener.select(mDay);
                    }else if (day >= mMaxDay){
                        etDayCount.setText(""+mMaxDay);
                        mOnSelectDayListener.select(mMaxDay);
                    }
                } catch (Exception e) {
                    // invalid input falls back to the default
                    etDayCount.setText(""+day);
                    mOnSelectDayListener.select(day);
                }
            }

            // 设置减号加号ui
            ivReduce.setImageResource((day)>(mName.contains("巡查截止时间")?0:1)?
                    R.mipmap.ic_add_task_reduce:R.mipmap.ic_add_task_un_reduce);
            // Plus greys once day reaches mMaxDay; minus, above, compares day with the same 0-or-1
            // fallback.
            ivPlus.setImageResource((day)<mMaxDay?
                    R.mipmap.ic_add_task_plus:R.mipmap.ic_add_task_un_plus);
            // Clears focus and hides the keyboard; returning true marks Done as consumed, while
            // other actions return false.
            etDayCount.clearFocus();
            KeyboardUtils.hideSoftInput((Activity) mContext);
            return true;
        }
        return false;
    }

    /**
     * Set this before any tap or Done, since every accepted change calls it directly.
     */
    public void setOnSelectDayListener(OnSelectDayListener onSelectDayListener) {
        mOnSelectDayListener = onSelectDayListener;
    }
}
