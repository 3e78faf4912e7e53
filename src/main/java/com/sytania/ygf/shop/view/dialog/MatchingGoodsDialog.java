/*
 * Shows a centered notice sized to its content, with a single 好的 button; neither outside taps nor
 * the back key can close it. The message defaults to the matching_goods_dialog_tv_content string,
 * and show can override it per call. Tapping the button dismisses the dialog and then calls
 * onOnSure; the onDismissListener also fires for that dismissal.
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

public class MatchingGoodsDialog {

    private TextView tv_message;
    private Button btn_dialog_confirm;

    private Activity mContext;
    private Dialog mDialog;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    private seTmOnSureListener msetmOnSureListener;

    public MatchingGoodsDialog(Activity context) {
        mContext = context;
    }

    public void setOnPrintListener(onUpdateListener l) {
        mOnUpdateListener = l;
    }

    public void setOnDismissListener(onDismissListener l) {
        mOnDismissListener = l;
    }
    
    public void seTmOnSureListener(seTmOnSureListener l) {
    	msetmOnSureListener = l;
    }
    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_timeout, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false); // 外部点击不可取消
        dialog.setCancelable(false); //不可以用“返回键”取消
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER;
        // The window wraps its content, so the layout's own size decides the dialog size rather
        // than the screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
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

    private void initView(ViewGroup root) {    	
    	tv_message = (TextView) root.findViewById(R.id.tv_message);     	
    	btn_dialog_confirm = (Button) root.findViewById(R.id.btn_dialog_confirm);
    	
    	tv_message.setText(R.string.matching_goods_dialog_tv_content);
    	btn_dialog_confirm.setText("好的");
    	btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss runs before the callback, so mDialog is already null when onOnSure runs,
				// and a show from inside the callback builds a new dialog.
				dismiss();
				
				if (msetmOnSureListener != null) {
					msetmOnSureListener.onOnSure();
				}
			}
		});
    }

    public void show(Activity context, String msg) {
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        
        // Runs after the dialog exists, so a non-empty msg also replaces the text of a dialog
        // already on screen. A null or empty msg keeps the default text on a new dialog, or the
        // previous message on a reused one.
        if(msg != null && msg.length() > 0) {
        	tv_message.setText(msg);
        }
    }

    /**
     * Requires a prior show. Because mDialog is nulled, the next show starts from the default
     * message again before any override.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onUpdateListener {
        public void onUpdate();
    }

    public interface onDismissListener {
        public void onDismess();
    }
    
    public interface seTmOnSureListener {
        public void onOnSure();
    }
}
