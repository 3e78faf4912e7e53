/*
 * Shows a full-screen confirmation dialog for deleting an address and, on confirm, calls one of
 * two delete requests chosen by flag. show stores the id and flag, then builds the dialog lazily
 * through createDialog, which inflates the layout and wires the buttons in initView. On success
 * the loading indicator is cancelled, the dialog dismissed and the hosting Activity finished; on
 * failure a toast shows the mapped error text. The received-address branch also resets the address
 * saved in UserManager when it is the one deleted.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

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
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

public class DeleteAddressDialog {
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    /**
     * Used to inflate the layout and finished after a successful delete; show replaces it only
     * while no dialog exists.
     */
    private Activity mContext;
    private Dialog mDialog;
    private TextView bt_cancel, bt_delete;
    /**
     * Overwritten on every show and read only when delete is clicked, so the values from the
     * latest show apply to the open dialog.
     */
    private int id, flag;


    public interface onUpdateListener {
        void onUpdate();
    }

    public interface onDismissListener {
        /**
         * Called from the dialog's own dismiss listener, so it runs for the cancel button, the
         * back key and a touch outside alike.
         */
        void onDismess();
    }


    public DeleteAddressDialog(Activity context) {
        this.mContext = context;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        this.mOnUpdateListener = listener;
    }

    public void setOnDismissListener(onDismissListener listener) {
        this.mOnDismissListener = listener;
    }


    /**
     * Width and height are both MATCH_PARENT, so the window covers the screen and the layout's
     * root fills it.
     */
    private Dialog createDialog() {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_address, null);
        initView(layout);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // A back-key or outside-touch cancel fires this listener but leaves mDialog set, so the
        // next show reuses this dialog and its Activity.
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

    private void initView(ViewGroup viewRoot) {
        bt_cancel = (TextView) viewRoot.findViewById(R.id.bt_cancel);
        bt_delete = (TextView) viewRoot.findViewById(R.id.bt_delete);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag 1 deletes an order shipping address, anything else a received address
                if (flag == 1) {
                    // id is the address id passed to show; the request result arrives through the
                    // ApiCallback overrides below.
                    MainAppApi.deleteOrdershippingaddresses(mContext, id, new ApiCallback<Void>(mContext) {

                        @Override
                        protected void _onNext(Void data) {
                            LoadingDialog.cancelDialogForLoading();
                            DeleteAddressDialog.this.dismiss();
                            // Finishing the Activity after dismiss closes the screen that showed
                            // the deleted address.
                            DeleteAddressDialog.this.mContext.finish();
                        }

                        @Override
                        protected void _onError(BaseThrowableException exception) {
                            LoadingDialog.cancelDialogForLoading();
                            // The numeric code is turned into a string by concatenation, for
                            // example code 500 becomes "500", and mapped to toast text with the
                            // message.
                            String content = YGFShopMVPApplication.getToastContent(DeleteAddressDialog.this.mContext, exception.code + "", exception.message);
                            // Text must be longer than one character, so null, empty or
                            // one-character results show no toast.
                            if (content != null && content.length() > 1) {
                                ToastUtil.showLong(DeleteAddressDialog.this.mContext, content);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                } else {
                    MainAppApi.deleteClientoutseareceivedaddress(mContext, id, new ApiCallback<Void>(mContext) {

                        @Override
                        protected void _onNext(Void data) {
                            LoadingDialog.cancelDialogForLoading();
                            // clear the saved address when it is the one just deleted
                            if (UserManager.getInstance().getAddressId() != null && UserManager.getInstance().getAddressId().equals(String.valueOf(DeleteAddressDialog.this.id))) {
                                // Ids reset to "0", text fields to empty and checked to "false",
                                // so nothing from the deleted address stays stored.
                                UserManager.getInstance().saveAddressId("0");
                                UserManager.getInstance().saveAddessName("");
                                UserManager.getInstance().saveAddressMobile("");
                                UserManager.getInstance().saveAddressProvince("");
                                UserManager.getInstance().saveAddressCity("");
                                UserManager.getInstance().saveAddressArea("");
                                UserManager.getInstance().saveAddressAddress("");
                                UserManager.getInstance().saveAddressChecked("false");
                                UserManager.getInstance().saveAddressPId("0");
                                UserManager.getInstance().saveAddressCityId("0");
                                UserManager.getInstance().saveAddressAreaId("0");

                            }
                            DeleteAddressDialog.this.dismiss();
                            DeleteAddressDialog.this.mContext.finish();

                        }

                        @Override
                        protected void _onError(BaseThrowableException exception) {
                            LoadingDialog.cancelDialogForLoading();
                            // Same error handling as the order branch: close the loader, then
                            // toast only text longer than one character.
                            String content = YGFShopMVPApplication.getToastContent(DeleteAddressDialog.this.mContext, exception.code + "", exception.message);
                            if (content != null && content.length() > 1) {
                                ToastUtil.showLong(DeleteAddressDialog.this.mContext, content);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

                }
            }
        });
    }

    public void show(Activity c, int id, int flag) {
        this.id = id;
        this.flag = flag;
        // Building only when mDialog is null keeps one dialog per open cycle; a passed Activity is
        // ignored while one exists.
        if (mDialog == null) {
            this.mContext = c;
            mDialog = createDialog();
        }
        // Skipping show when already showing makes a repeated call only update id and flag.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Nulling mDialog after a dismiss makes the next show rebuild the view with the Activity
        // passed then.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
