/*
 * Shows a centered, non-cancellable two-button confirmation whose message and button labels are
 * fixed in the constructor and applied when the view is inflated. show stores an id and builds the
 * dialog lazily; each button fires its listener and then dismisses. The dismiss listener calls
 * onCancelListener on every dismissal, so it runs after either button, not only the cancel one.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sytania.ygf.shop.R;

public class InformDialog {
    private Activity mContext;
    private Dialog mDialog;
    private onSureListener mOnSureListener;
    private onCancelListener mOnCancelListener;
    /**
     * Invoked from btnCancel's click, receiving the id passed to the most recent show.
     */
    private onSureListenerWithId mOnSureListenerWithId;
    /**
     * Public, so callers can adjust the confirm button after the dialog is built. It is null until
     * the first show inflates the layout, and it is replaced by a new Button each time the dialog
     * is rebuilt.
     */
    public Button btnSure;
    private Button btnCancel;
    private TextView tvTitle;
    private String id;
    private String showTitle;
    private String sureString, cancelString;

    public void setmOnSureListener(onSureListener mOnSureListener) {
        this.mOnSureListener = mOnSureListener;
    }

    public void setmOnSureListenerWithId(onSureListenerWithId mOnSureListenerWithId) {
        this.mOnSureListenerWithId = mOnSureListenerWithId;
    }

    public void setmOnCancelListener(onCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }

    public InformDialog(Activity context, String showTitle, String sureString, String cancelString) {
        mContext = context;
        this.showTitle = showTitle;
        this.sureString = sureString;
        this.cancelString = cancelString;
    }

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_is_sure, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false); // 外部点击不可取消
        dialog.setCancelable(false); //不可以用“返回键”取消
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
            }
        });
        return dialog;
    }

    private void initView(ViewGroup root) {
        tvTitle = (TextView) root.findViewById(R.id.tv_message);
        btnSure = (Button) root.findViewById(R.id.btn_dialog_one);
        btnSure.setText(sureString);
        btnSure.setOnClickListener(new View.OnClickListener() {

            // The listener runs before dismiss, so onSure always comes before the onCancel fired
            // by the dismiss listener.
            @Override
            public void onClick(View v) {
                if (mOnSureListener != null) {
                    mOnSureListener.onSure();
                }
                dismiss();
            }
        });
        btnCancel = (Button) root.findViewById(R.id.btn_dialog_cancel);
        btnCancel.setText(cancelString);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // id is read at click time, so a later show on the open dialog changes what this
                // button reports.
                if (mOnSureListenerWithId != null) {
                    mOnSureListenerWithId.onSure(id);
                }
                dismiss();
            }
        });
        tvTitle.setText(showTitle);
    }

    /**
     * Only the first show after construction or after dismiss builds the view, so the title and
     * labels stay as built while id is updated on every call.
     */
    public void show(Activity context, String id) {
        this.id = id;
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Expects a prior show, since mDialog is dereferenced without a null check. Once mDialog is
     * cleared, the next show rebuilds the whole view.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onSureListener {
        public void onSure();
    }

    public interface onSureListenerWithId {
        public void onSure(String id);
    }

    public interface onCancelListener {
        public void onCancel();
    }
}
