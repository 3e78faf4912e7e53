/*
 * Shows a full-screen confirm dialog for submitting completed information. show stores the request
 * map and builds the dialog once. The cancel button only closes it. The other button sends the map
 * to putCompleteinformations, and on success closes this dialog and opens a
 * CompleteInformationOkDialog with the returned lucky result. On error a toast is shown and the
 * dialog stays open.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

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
import com.sytania.ygf.shop.ui.welfare.bean.PutCompleteinformationsBean;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class CompleteDialog {

    private Dialog mDialog;
    private Activity mContext;
    private TextView bt_cancel, bt_delete;
    /**
     * Request body for the submit call; it is read when the button is tapped, not when the dialog
     * is built.
     */
    private Map map;

    public interface onDismissListener {
        public void onDismess();
    }

    private onDismissListener mOnDismissListener;

    public interface onUpdateListener {
        public void onUpdate();
    }

    private onUpdateListener mOnUpdateListener;

    public CompleteDialog(Activity context) {
        this.mContext = context;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        this.mOnUpdateListener = listener;

    }

    public void setOnDismissListener(onDismissListener listener) {
        this.mOnDismissListener = listener;

    }

    /**
     * Inflates the layout, wires the buttons, and sizes the window to fill the screen (-1 is
     * MATCH_PARENT).
     */
    private Dialog createDialog() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_complete,
                null);
        initView(view);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.width = -1;
        mLayoutParams.height = -1;
        dialog.getWindow().setAttributes(mLayoutParams);

        // Here the dismiss listener only notifies the caller and keeps mDialog, so after a back
        // press the next show reuses the same dialog.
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



    private void initView(ViewGroup view) {
        bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_delete = view.findViewById(R.id.bt_delete);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because map is read at click time, a reused dialog submits the map from the
                // latest show call.
                MainAppApi.putCompleteinformations(mContext, map, new ApiCallback<PutCompleteinformationsBean>(mContext) {
                    @Override
                    protected void _onNext(PutCompleteinformationsBean putCompleteinformationsBean) {
                                // A loading dialog is cancelled on both success and error, so
                                // either outcome clears any spinner left showing.
                                LoadingDialog.cancelDialogForLoading();
                                dismiss();
                                // The result dialog is built with the same activity as its context
                                // and gets the lucky bean from the response.
                                CompleteInformationOkDialog  wheelLuckResultDialog = new CompleteInformationOkDialog(mContext);
                                wheelLuckResultDialog.show(mContext,putCompleteinformationsBean.getLuckyBean());

                    }

                    @Override
                    protected void _onError(BaseThrowableException ex) {
                        LoadingDialog.cancelDialogForLoading();
                        String msg = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                        if (null != msg && msg.length() > 1) {
                            ToastUtil.showLong(mContext, msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    /**
     * Stores the map before any build, so the submit handler always has the newest one.
     */
    public void show(Activity context, Map map) {
        this.map = map;
        if (null == mDialog) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();

        }
    }

    /**
     * mDialog is cleared only when it was showing, so the next show builds a fresh dialog.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

    }

}
