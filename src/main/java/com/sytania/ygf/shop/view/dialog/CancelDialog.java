/*
 * Shows a centred, full-screen confirmation dialog that touching outside or pressing back cannot
 * close, so it closes only through its two buttons or dismiss(). One button posts the list of
 * no-business days given to show() to a cancel endpoint and closes at once; the response later
 * shows a toast and, on code 200, calls the update listener. Every dismissal of the underlying
 * Dialog reaches the dismiss listener.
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
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNoBuDCancelBean;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelDialog {
    private Activity mContext;
    private Dialog mDialog;
    private TextView bt_logout;
    private TextView bt_fill_in;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;

    /**
     * Replaced on every show(), so the request sends the list from the most recent call under the
     * key noBusinessDays.
     */
    private List<String> noBusinessDays_list = new ArrayList<>();

    public CancelDialog(Activity context) {
        super();
        this.mContext = context;
    }

    /**
     * Sets the listener called after a successful cancel; _onNext calls it without a null check,
     * so it has to be set before a 200 response arrives.
     */
    public void setOnPrintListener(onUpdateListener listener) {
        this.mOnUpdateListener = listener;
    }

    public void setOnDismissListener(onDismissListener dismissListener) {
        this.mOnDismissListener = dismissListener;
    }

    private Dialog createDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_cancel, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Runs on every dismissal of this Dialog instance, including the direct mDialog.dismiss()
        // calls from the buttons and the response handler.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mOnDismissListener != null){
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    private void initView(ViewGroup root) {
        bt_logout = root.findViewById(R.id.bt_logout);
        bt_fill_in = root.findViewById(R.id.bt_fill_in);

        bt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously, so the dialog closes before the result arrives,
                // and the outcome appears later as a toast.
                postSafetyNoBusinessDaysCancel();
                mDialog.dismiss();
            }
        });

        bt_fill_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * The context is taken only when a new dialog is built; a later call with another Activity
     * reuses the existing dialog and its first context until dismiss() nulls it.
     */
    public void show(Activity context, List<String> noBusinessDays_list) {
        this.noBusinessDays_list = noBusinessDays_list;
        if (mDialog == null) {
            this.mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Only this method nulls mDialog; the button handlers dismiss the Dialog directly and keep the
     * instance for the next show().
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void postSafetyNoBusinessDaysCancel() {
        Map map = new HashMap<>();
        map.put("noBusinessDays", noBusinessDays_list);
        MainAppApi.postSafetyNoBusinessDaysCancel(mContext, map, new ApiCallback<SafetyNoBuDCancelBean>(mContext) {
            @Override
            protected void _onNext(SafetyNoBuDCancelBean bean) {
                LoadingDialog.cancelDialogForLoading();
                // Only code 200 counts as success; any other code shows the failure toast and does
                // not call the listener.
                if (bean.getCode() == 200) {
                    mOnUpdateListener.onUpdate();
                    ToastUtil.showShort(mContext,"取消成功!");
                    mDialog.dismiss();
                } else {
                    ToastUtil.showShort(mContext,"取消失败!");
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Looks up a display text from the error code and message; texts of one character
                // or fewer are not shown.
                String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface onUpdateListener {
        void onUpdate();
    }

    public interface onDismissListener{
        void onDismess();
    }
}
