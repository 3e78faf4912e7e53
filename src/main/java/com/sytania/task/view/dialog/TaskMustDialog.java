/*
 * Shows a full-screen, non-cancelable prompt that the user has pending tasks, with two buttons
 * whose clicks are passed on to an onUpdateListener. show() builds the Dialog lazily through
 * createDialog(), which inflates the layout and binds the buttons through initView(). dismiss()
 * closes the dialog and drops it, so the next show() inflates fresh views. The text shown depends
 * on the type passed to show(), and every dismissal is reported to the onDismissListener.
 */
package com.sytania.task.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytania.task.R;
import com.sytania.task.utils.TaskUtils;

public class TaskMustDialog {
    private Activity mContext;
    private Dialog mDialog;
    private int type;

    private TextView tv_title;
    private TextView bt_logout;
    private TextView bt_fill_in;

    private TaskMustDialog.onUpdateListener mOnUpdateListener;
    private TaskMustDialog.onDismissListener mOnDismissListener;

    public TaskMustDialog(Activity context) {
        this.mContext = context;
    }
    public void setOnPrintListener(TaskMustDialog.onUpdateListener mOnPrintListener) {
        this.mOnUpdateListener = mOnPrintListener;
    }
    public void setOnDismissListener(TaskMustDialog.onDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }
    private Dialog createDialog() {
        // 加载布局
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_task_must, null);
        //找控件，添加事件
        initView(contentView);
        // 创建自定义样式的Dialog
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(contentView);
        // The Back key and outside touches are disabled, so the two buttons are the only way the
        // user can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 全屏居中显示
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the window's existing attributes first keeps what the CommonDialog style set;
        // only the gravity and size are overridden, so the window fills the screen.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // This runs on every dismissal, whether it comes from a button or from dismiss(), and is
        // passed on only when a listener was registered.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    private void initView(ViewGroup contentView) {
        bt_logout = contentView.findViewById(R.id.bt_logout);
        bt_fill_in = contentView.findViewById(R.id.bt_fill_in);
        tv_title = contentView.findViewById(R.id.tv_title);
        // The logout button closes the dialog before calling onUpdate2, while the fill-in button
        // calls onUpdate first and closes afterwards.
        bt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mOnUpdateListener !=null){
                    mOnUpdateListener.onUpdate2();
                }
            }
        });
        bt_fill_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnUpdateListener !=null){
                    mOnUpdateListener.onUpdate();
                }
                dismiss();
            }
        });
    }



    public void show(Activity context, int type) {
        this.type = type;
        // An existing Dialog is reused; the passed Activity replaces mContext only when a new
        // Dialog has to be built, for example on the first call or after dismiss() cleared
        // mDialog.
        if(mDialog == null){
            this.mContext = context;
            mDialog = createDialog();
        }
        // Type 0 keeps the layout's button label; any other type sets a title asking for on-time
        // completion and relabels the logout button.
        if(type == 0){
            tv_title.setText("您有任务待完成"
                    + "\n完成后即可正常使用其他功能"
                    + "\n");
        }else{
            if(TaskUtils.isStoreManager()){
                tv_title.setText("您有任务待完成"
                        + "\n请按时完成任务"
                        + "\n");
            }else{
                tv_title.setText("您有任务待完成"
                        + "\n请按时完成任务"
                        + "\n");
            }
            bt_logout.setText("我知道了");
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    public void dismiss(){
        // mDialog is cleared only when it was showing, and clearing it makes the next show()
        // create a new Dialog and rebind tv_title and both buttons.
        if(mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
    }
    public interface onDismissListener{
        void onDismess();
    }

    public interface onUpdateListener {
        void onUpdate();
        void onUpdate2();
    }

}
