/*
 * Yes/no dialog built on BaseDialog, which is given the layout id and the view lookups.
 * showDialog() shows the dialog and reports the choice as 0 for no or 1 for yes.
 */
package com.sytania.task.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.task.R;

public class TwoOptionDialog extends BaseDialog {


    public TextView mMsg;
    public TextView mYes;
    public TextView mNo;


    public TwoOptionDialog(Context context) {
        super(context);
    }


    @Override
    protected int initLayoutId() {
        return R.layout.dialog_two_option;
    }

    @Override
    protected void initConfig() {
    }

    @Override
    protected void initView(View view, Context mContext) {
        mMsg = view.findViewById(R.id.message);
        mYes = view.findViewById(R.id.yes);
        mNo = view.findViewById(R.id.no);

    }

    /**
     * Each call replaces both click handlers and needs mYes and mNo already bound by initView. The
     * listener is called directly, so it must not be null. Each button dismisses the dialog before
     * it reports.
     */
    public void showDialog(OnOptionListener onOptionListener) {

        super.showDialog(null, null, null, null, null);

        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOptionListener.onSelOption(0);
            }
        });

        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOptionListener.onSelOption(1);
            }
        });

    }

    public interface OnOptionListener {
        void onSelOption(int option);
    }
}
