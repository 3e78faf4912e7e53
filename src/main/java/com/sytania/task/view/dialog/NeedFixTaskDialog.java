/*
 * Notice dialog that tells how many tasks need correcting and which time range to search for them.
 * showDialog fills in the texts and attaches both button handlers on each call, and only the
 * view-tasks button passes control back to the caller through OnViewTaskListener.
 */
package com.sytania.task.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.task.R;

public class NeedFixTaskDialog extends BaseDialog {

    private TextView mTaskCount;
    private TextView mTaskHint;
    private TextView mOk;
    private TextView mViewTasks;

    public NeedFixTaskDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_need_fix;
    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void initView(View rootView, Context context) {
        mTaskCount = rootView.findViewById(R.id.task_count);
        mTaskHint = rootView.findViewById(R.id.task_hint);
        mOk = rootView.findViewById(R.id.ok);
        mViewTasks = rootView.findViewById(R.id.view_tasks);
    }

    /**
     * The handlers are replaced on every call, so the listener from the latest showing is the one
     * invoked.
     */
    public void showDialog(int count , String beginTime, String endTime, OnViewTaskListener onViewTaskListener) {
        super.showDialog(null, null, null, null, null);
        // For example, a count of 3 shows 您有3条修正任务, and the second line is joined from beginTime
        // and endTime with a dash.
        mTaskCount.setText("您有"+count+"条修正任务，\n请尽快完成！");
        mTaskHint.setText("如想查找这条任务，可搜索时间\n"+beginTime+"-"+endTime);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls back, so the caller acts after the dialog is closed.
                dismiss();
                onViewTaskListener.onViewTask();
            }
        });
    }

    public interface OnViewTaskListener{
        void onViewTask();
    }
}
