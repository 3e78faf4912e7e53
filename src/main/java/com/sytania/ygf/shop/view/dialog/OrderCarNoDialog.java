/*
 * Presents a bottom-anchored input dialog for a pickup car plate, prefilled by the caller and with
 * a live character count. show sets the mode. A positive type saves the stripped text to the given
 * order through OrderAppApi.updateOrderInfo and reports it to confirmListener only after success,
 * while type 0 hands the text straight to the listener. The Dialog is built on the first show and
 * dropped by dismiss, and dismiss and confirm use the views it creates, so show must come first.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class OrderCarNoDialog{


    private Dialog mDialog;
    private ViewGroup mRoot;
    /**
     * Captured only when a Dialog is built; later show calls reuse the stored Activity while a
     * Dialog exists.
     */
    private Activity mContext;
    private TextView tvTitle;
    private EditText etCarNo;
    private TextView tvNum;
    /**
     * Both are overwritten on each show; a type above zero switches to the save-to-order flow, and
     * orderId names the order that is updated.
     */
    private int type=0;
    private int orderId=0;
    private Dialog createDialog() {
        ViewGroup dialogContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_order_car_no, null);
        initView(dialogContentView);

        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(dialogContentView);
        // Back or an outside tap closes the Dialog directly rather than through dismiss(), so
        // mDialog is kept and the next show reopens that same instance.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.width = width;
        lp.height = height;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    private void initView(ViewGroup mRoot) {
        this.mRoot = mRoot;
        tvTitle = mRoot.findViewById(R.id.tv_title);
        etCarNo = mRoot.findViewById(R.id.et_remark);
        tvNum = mRoot.findViewById(R.id.tv_num);

        // Both the close control and view1 go through dismiss, so the keyboard is hidden too.
        mRoot.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        
        tvNum = mRoot.findViewById(R.id.tv_num);
        etCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, newlines included, although confirm strips newlines
                // before use.
                tvNum.setText(""+editable.toString().length());
            }
        });
        
    }


    public OrderCarNoDialog() {
    }

    public interface onConfirmListener {
        void onConfirm(String batchNo);
    }

    /**
     * Assigned directly by callers; confirm checks it for null, so leaving it unset only skips the
     * callback.
     */
    public onConfirmListener confirmListener;


    /**
     * The keyboard is hidden first, while the field still has its window token.
     */
    public void dismiss() {
        try {
            etCarNo.clearFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etCarNo.getWindowToken(), 0); //强制隐藏键盘
            }
        }catch (Exception E){

        }
        // mDialog is cleared only when it was showing, which makes the next show rebuild the
        // views.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Loads data into the field, which also fires the TextWatcher, then focuses the field and asks
     * for the soft keyboard to stay visible.
     */
    public void show(Activity context, String data,int type,int orderId) {
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        this.type = type;
        this.orderId = orderId;
        // The title is only changed for a positive type; type 0 keeps the layout's title.
        if (this.type>0){
            tvTitle.setText("修改自提车牌号");
        }
        etCarNo.setText(data);

        etCarNo.requestFocus();
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        tvNum.setText(""+etCarNo.getText().toString().length());
    }


    /**
     * Newlines are stripped before both the empty check and the upload, so a value like AB\n12 is
     * sent as AB12 (four characters), and a field holding only newlines counts as empty.
     */
    private void confirm() {
        if (this.type>0){
            if (etCarNo.getText().toString().replace("\n","").length() < 1) {
                // For order updates the field may not be empty; the dialog stays open and shows a
                // prompt.
                ToastUtil.showLong(mContext, "自提订单请填写自提车牌号");
                return;
            }

            final String carInfo = etCarNo.getText().toString().replace("\n","");
            Map<String, Object> map = new HashMap<>();
            map.put("carInfo", carInfo);
            OrderAppApi.updateOrderInfo(mContext, this.orderId +"", map, new ApiCallback<ApiResult>(mContext) {
                @Override
                protected void _onNext(ApiResult errorMessageBean) {
                    LoadingDialog.cancelDialogForLoading();
                    if (confirmListener != null) {
                        // The value that was sent is passed on, so edits made during the request
                        // do not reach the listener.
                        confirmListener.onConfirm(carInfo);
                    }
                    OrderCarNoDialog.this.dismiss();
                }

                @Override
                protected void _onError(BaseThrowableException error) {
                    // On failure the dialog stays open with the text intact, and the error is
                    // shown only when getToastContent returns more than one character.
                    LoadingDialog.cancelDialogForLoading();
                    String errTip = YGFShopMVPApplication.getToastContent(OrderCarNoDialog.this.mContext, error.code + "", error.message);
                    if (errTip != null && errTip.length() > 1) {
                        ToastUtil.showLong( OrderCarNoDialog.this.mContext, errTip);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }else {
            // Without an order to update, the text goes to the listener and the dialog closes with
            // no request.
            if (confirmListener != null) {
                confirmListener.onConfirm(etCarNo.getText().toString().replace("\n",""));
            }

            dismiss();
        }
    }
}
