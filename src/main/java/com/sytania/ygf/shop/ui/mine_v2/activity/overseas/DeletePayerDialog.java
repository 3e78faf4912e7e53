/*
 * Asks the user to confirm deleting one overseas payer and, on confirmation, sends the delete
 * request for the id passed to show. The Dialog is built lazily on the first show and can be
 * closed by an outside touch, the back key or the cancel button. A successful deletion shows a
 * toast and notifies the update listener but leaves the dialog open. Closing goes through dismiss,
 * which drops the Dialog so the next show builds a new one.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

public class DeletePayerDialog {
    private Activity mContext;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    private Dialog mDialog;
    private TextView  bt_cancel,bt_delete,tv_t;
    /**
     * Payer id sent to the delete request; it is overwritten on every show.
     */
    private int id;
    public DeletePayerDialog(Activity context) {
        this.mContext = context;
    }

    /**
     * Receives the successful deletion so the caller can refresh its list and close the dialog.
     */
    public void setOnPrintListener(onUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }

    public void setOnDismissListener(onDismissListener dismissListener) {
        this.mOnDismissListener = dismissListener;
    }

    /**
     * Built only from show, so the layout and click handlers are created once per Dialog instance.
     */
    private Dialog createDialog() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_address, null);
        initView(contentView);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(contentView);
        // Unlike the address chooser, this dialog closes on an outside touch or the back key, and
        // these still reach the dismiss listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity= Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    private void initView(ViewGroup contentView) {
        bt_cancel = contentView.findViewById(R.id.bt_cancel);
        bt_delete = contentView.findViewById(R.id.bt_delete);
        tv_t = contentView.findViewById(R.id.tv_t);
        // The prompt asks whether to delete this payer's information.
        tv_t.setText("确认删除该"+"付款人信息吗？");
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Each tap sends a new delete request; nothing here blocks repeated taps while
                    // one is pending.
                    getData();
            }
        });
    }



    /**
     * The id is stored before the Dialog is created or reshown, so a reused dialog deletes the
     * payer from the latest call. The context argument is used only when a new Dialog is built.
     */
    public void show(Activity context,int id) {
        this.id=id;
        if (mDialog == null) {
            this.mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            // Discarding the Dialog forces the next show to inflate a new view.
            mDialog = null;
        }
    }

    private void getData(){
        // The request uses the id from the most recent show.
        MainAppApi.deleteClientoutseapayer(mContext, id, new ApiCallback<PayerParticularsBean>(mContext) {
            @Override
            protected void _onNext(PayerParticularsBean payerParticularsBean) {
                // Success hides the loading indicator, confirms with a toast, then notifies the
                // listener; the dialog itself stays open.
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showShort(mContext, "删除成功!");
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdate();
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                // Error texts of one character or less are not shown.
                if (message != null && message.length() > 1)
                    ToastUtil.showLong(mContext, message);
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Called once after the server accepts the deletion.
     */
    public interface onUpdateListener{
        void onUpdate();
    }

    /**
     * Forwarded from the Dialog's dismiss event, including an outside touch or the back key.
     */
    public interface onDismissListener{
        void onDismess();
    }
}
