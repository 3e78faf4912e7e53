/*
 * Screen for requesting a tax invoice for one order. goTo packs the order id, origin flag, amount
 * and company name into the Intent, and initIntentData reads them back under the same keys.
 * initView then fills the form with those values plus the locally stored user address and email. A
 * watcher keeps the email on a single line of at most 30 characters; submit trims and validates
 * it, then posts it to OrderAppApi.applyTaxInvoice. A success, or an error with code 0, runs
 * submitSuccess, which stores the email and closes the screen; setDetail also closes it early when
 * the fetched invoice status is not the initial one.
 */
package com.sytania.ygf.shop.ui.receipt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ReceiptBean;
import com.sytania.ygf.shop.ui.order.activity.CompleteDetailActivity;
import com.sytania.ygf.shop.ui.receipt.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.receipt.model.ReceiptModel;
import com.sytania.ygf.shop.ui.receipt.presenter.ReceiptPresenter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.LoggerInterceptor;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请开票
 */
public class ReceiptActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView, View.OnClickListener {
    private ToolbarUtil toolbarUtil;

    private TextView companyTv;
    private TextView addressTv;
    private TextView amountTv;

    private EditText emailEt;
    private ReceiptBean detail;

    /**
     * Extra keys shared by goTo and initIntentData; a key renamed in only one place makes the
     * value silently fall back to its default.
     */
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_NAME = "name";
    private static final String KEY_FROM_DETAIL = "from_detail";
    /**
     * Invoice amount taken from the Intent, 0 if the caller gave none; setDetail replaces the
     * shown text with the fetched amount.
     */
    private float amount = 0f;
    private String name;
    private String address;
    /**
     * True when opened from the order detail screen; both the success path and the status-change
     * path then raise CompleteDetailActivity.isReceiptApply before finishing.
     */
    public boolean isFromDetail = false;

    private int mOrderId;
    private TextView headTypeTv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Defaults apply when the extras are missing: order id 0, not from detail, amount 0, and
        // null name and address.
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
        isFromDetail = getIntent().getBooleanExtra(KEY_FROM_DETAIL, false);
        amount = getIntent().getFloatExtra(KEY_AMOUNT, 0f);
        name = getIntent().getStringExtra(KEY_NAME);
        address = getIntent().getStringExtra(KEY_ADDRESS);
    }

    /**
     * 跳转
     * @param context
     */
    public static void goTo(Context context, int orderId,boolean isFromDetail, float amount, String name, String address) {
        Intent intent = new Intent(context, ReceiptActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_FROM_DETAIL, isFromDetail);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_AMOUNT, amount);

        intent.putExtra(KEY_ADDRESS, address);
        // Android refuses to start an activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only for those callers.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        companyTv = (TextView) findViewById(R.id.tv_company);
        addressTv = (TextView) findViewById(R.id.tv_address);
        headTypeTv = (TextView) findViewById(R.id.tv_head_type);

        amountTv = (TextView) findViewById(R.id.tv_amount);

        // A missing stored address shows as an empty field instead of the text "null".
        addressTv.setText(UserManager.getInstance().getUserAddress() != null?UserManager.getInstance().getUserAddress():"");

        emailEt = findViewById(R.id.edt_email);
        // 用户邮箱
        if (UserManager.getInstance().getEmail() != null) {
            emailEt.setText(UserManager.getInstance().getEmail());
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // Without a company name the layout's default text stays in place.
        if(name!=null) {
            companyTv.setText(name);
        }
        amountTv.setText(getString(R.string.common_amount2, amount));

        emailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldString = s.toString();
                String string = oldString;
                // A trailing newline, as typed by the keyboard's enter key, ends editing by
                // dropping focus.
                if(oldString.endsWith("\n")){
                    emailEt.clearFocus();
                }
                // Removes every newline and cuts the text to 30 characters. The setText below
                // re-enters this method, but that pass finds nothing to change and stops. Example:
                // pasting 35 characters leaves 30, and the nested call sees 30 and does not call
                // setText again.
                string = string.replace("\n", "");
                if(string.length()>30){
                    string = string.substring(0,30);
                }
                if(!oldString.equals(string)){
                    emailEt.setText(string);
                }
            }
        });
    }

    /**
     * 获取发票详情
     *
     * @param detail
     */
    @Override
    public void setDetail(ReceiptBean detail) {
        // Only the exact status string "INITAIL" allows an application. Null or any other value
        // shows a toast, flags the detail screen if needed and closes without keeping detail.
        if(detail.getTaxStatus()==null||!detail.getTaxStatus().equals("INITAIL")){
            ToastUtil.showShort(this,"订单状态已发生改变");
            if(isFromDetail){
                CompleteDetailActivity.isReceiptApply = true;
            }
            finish();
            return;
        }

        this.detail = detail;
        // Overwrites the email prefilled from local storage with the one held on the invoice.
        emailEt.setText(this.detail.getEmail());
        amountTv.setText(getString(R.string.common_amount2, detail.getAmount()));

    }

    @Override
    public void submitSuccess() {
        ToastUtil.showSuccess(this, "      提交成功     ");
        // 邮箱存入本地
        UserManager.getInstance().saveEmail(emailEt.getText().toString());

        // The flag is set before finish so it is already true when the detail screen returns to
        // the foreground.
        if(isFromDetail){
            CompleteDetailActivity.isReceiptApply = true;
        }
        finish();
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("申请开票");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;

        }
    }

    public void submit() {
        String email = emailEt.getText().toString();
        while(true){
            if(email.endsWith(" ")){
                email = email.substring(0,email.length()-1);
            }else{
                break;
            }
        }
        while(true){
            if(email.startsWith(" ")){
                email = email.substring(1,email.length());
            }else{
                break;
            }
        }
        if (email.length() == 0) {
            ToastUtil.showShort(this, "请填写邮箱");
            return;
        }
        // The '@' check, the '.' check and StringUtils.isEmail must all pass; any failure shows
        // the format toast and nothing is sent.
        if (!email.contains("@")||!email.contains(".")||!StringUtils.isEmail(email) ) {
            ToastUtil.showShort(this, "邮箱格式不正确");
            return;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("email", email);
        // Puts the trimmed text back in the field, so the later saveEmail stores exactly what was
        // sent.
        emailEt.setText(email);

        OrderAppApi.applyTaxInvoice(this, mOrderId, map, new ApiCallback<Void>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(Void aVoid) {
                // The loading dialog is dismissed on both the success path and the error path.
                LoadingDialog.cancelDialogForLoading();
                submitSuccess();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Branch order matters. Code 0 counts as success before any message is checked.
                // Next, the expired-application message or the last error code "100019" recorded
                // by LoggerInterceptor both show the status-changed toast. The server's
                // email-constraint message maps to the format toast, and everything else goes
                // through the application's text lookup by code and message.
                if (e.code == 0) {
                    submitSuccess();
                } else if (e.message!=null&&e.message.length()>0&&e.message.equals("tax invoice apply time expire error.")) {
                    ToastUtil.showLong(mContext, "订单状态已被改变");
                } else if (LoggerInterceptor.errorCodeCallback().equals("100019")) {
                    ToastUtil.showLong(mContext, "订单状态已被改变");
                }else if (e.message!=null&&e.message.length() > 0 && e.message.contains("property email has failed the following constraints: isEmail")) {
                    ToastUtil.showLong(mContext, "邮箱格式不正确");
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.getMessage()));
                }
            }
        });
    }

}
