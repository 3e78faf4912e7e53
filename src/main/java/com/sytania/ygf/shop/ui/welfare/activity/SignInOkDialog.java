/*
 * Shows a small sign-in result dialog that closes itself about one second after it appears. show()
 * records the reward count and rebuilds the dialog whenever none is showing, so createDialog()
 * picks the card for that count and creates a new CountDownTimer. The timer starts together with
 * the dialog, and its onFinish calls dismiss(). Tapping outside or pressing back also closes the
 * dialog, and every dismissal is passed to the optional onDismissListener.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sytania.ygf.shop.R;

public class SignInOkDialog {

    private Activity mContext;
    private onUpdateListener mOnUpdateListener;
    private Dialog mDialog;
    private onDismissListener mOnDismissListener;
    private Button btn, btn_close;
    private CountDownTimer countDownTimer;
    private ImageView imageView;
    private String achievedImageUrl;
    /**
     * Last count passed to show(); createDialog() reads it to choose the card.
     */
    private int quantity;

    public SignInOkDialog(Activity context) {
        mContext = context;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    public void setOnDismissListener(onDismissListener listener) {
        mOnDismissListener = listener;
    }


    private Dialog createDialog() {

        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_sign_ok, null);
        CardView goodCard = contentView.findViewById(R.id.card_fubean_good);
        CardView badCard = contentView.findViewById(R.id.card_fubean_bad);
        TextView tv_fubean_num = contentView.findViewById(R.id.tv_fubean_num);
        initView(contentView);

        final Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(contentView);
        // The user can close the dialog without going through dismiss(), so mDialog may stay
        // non-null while hidden; this is why show() rebuilds whenever the dialog is not showing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // A nonzero count shows the reward card with the count after a plus sign, for example 3
        // gives +3; zero shows the other card instead.
        if (quantity != 0) {
            goodCard.setVisibility(View.VISIBLE);
            badCard.setVisibility(View.GONE);
            tv_fubean_num.setText("+" + quantity);
            Log.i("TAaG", "createDialog: " + quantity);
        } else {
            goodCard.setVisibility(View.GONE);
            badCard.setVisibility(View.VISIBLE);
        }

        // closes the dialog automatically after one second
        countDownTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // Calling dismiss() here does nothing when the user has already closed the dialog.
            @Override
            public void onFinish() {
                dismiss();
            }
        };


        // Fires for every way the dialog closes: the timer, back, or an outside touch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null)
                    mOnDismissListener.onDismess();
            }
        });


        return dialog;
    }

    private void initView(ViewGroup viewGroup) {

    }

    /**
     * quantity takes effect only when the dialog is rebuilt. A dialog that is not showing is
     * rebuilt, so the next call shows the current count and starts a fresh timer.
     */
    public void show(Activity activityContext, int q) {
        quantity = q;
        if (mDialog == null || !mDialog.isShowing()) {
            // Cancelling the old timer keeps it from closing the dialog that is about to be built.
            if (countDownTimer != null) countDownTimer.cancel();
            mContext = activityContext;
            mDialog = createDialog();

        }
        if (!mDialog.isShowing()) {

            mDialog.show();
            // The timer starts only when a dialog is actually shown, so a second show() while one
            // is visible does not restart it.
            countDownTimer.start();
        }
    }

    /**
     * Does nothing when no dialog is showing. Nulling mDialog makes the next show build fresh
     * content with the current quantity.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onDismissListener {
        void onDismess();
    }

    public interface onUpdateListener {
        void onUpdate();
    }
}
