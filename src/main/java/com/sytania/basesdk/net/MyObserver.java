/*
 * Ties a loading dialog to one network call: the dialog shows when the observer is created and
 * closes in whichever completion callback runs.
 */
package com.sytania.basesdk.net;

import android.app.Dialog;
import android.content.Context;

/** BaseObserver that shows the given loading dialog while the call runs and closes it on any outcome. */
public class MyObserver<T> extends BaseObserver<T> {
    private final Context mContext;
    private final Dialog mDialog;

    public MyObserver(Context context, Dialog dialog) {
        mContext = context;
        mDialog = dialog;
        // An already visible dialog is not shown again, and errors from show are swallowed.
        if (mDialog != null && !mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    private void dismiss() {
        // Once the dialog is closed, later calls from other callbacks do nothing.
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public <T1> void onSuccess(T1 result) {
        dismiss();
    }

    @Override
    public void onFailure(Throwable e, ErrorResult errorResult) {
        dismiss();
    }

    @Override
    public void onThrowable(Throwable e, ErrorResult errorResult) {
        dismiss();
    }
}
