/*
 * Shows the bank details of an order's recipient and lets the user copy them to the clipboard.
 * goTo passes the order id under KEY_ORDER_ID and initIntentData reads it back. initView binds the
 * value and copy views, wires one copy handler per field plus a copy-all button, then calls
 * getData, whose success callback fills the seven value fields. Every copy reads the text a
 * TextView currently shows, so a copy taken before the request returns holds whatever the layout
 * displays.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

public class RecipientInformationActivity extends BaseActivityV2 {
    private int orderId;
    /**
     * Shared key for the order id extra, written by goTo and read by initIntentData.
     */
    private static String KEY_ORDER_ID = "orderId";

    private TextView tv_name_recipient,tv_recipientId,tv_recipient_address,tv_account_bank_name,tv_bank_address,tv_SWIFT_CODE,tv_Clearing_Code;
    private TextView copy_name_recipient,copy_recipientId,copy_recipient_address,copy_account_bank_name,copy_bank_address,copy_SWIFT_CODE,copy_Clearing_Code;
    private Button bt_full_copy;
    public static void goTo(Context context,int orderId){
        Intent intent = new Intent(context,RecipientInformationActivity.class);
        intent.putExtra(KEY_ORDER_ID,orderId);
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void initIntentData() {
        // Defaults to 0 when started without the extra, and that 0 is then sent to the server as
        // the order id.
        orderId = getIntent().getIntExtra(KEY_ORDER_ID,0);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil=new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("收款方信息",R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        tv_name_recipient=findViewById(R.id.tv_name_recipient);
        tv_recipientId=findViewById(R.id.tv_recipientId);
        tv_recipient_address=findViewById(R.id.tv_recipient_address);
        tv_account_bank_name=findViewById(R.id.tv_account_bank_name);
        tv_bank_address=findViewById(R.id.tv_bank_address);
        tv_SWIFT_CODE=findViewById(R.id.tv_SWIFT_CODE);
        tv_Clearing_Code=findViewById(R.id.tv_Clearing_Code);
        copy_name_recipient=findViewById(R.id.copy_name_recipient);
        copy_recipientId=findViewById(R.id.copy_recipientId);
        copy_recipient_address=findViewById(R.id.copy_recipient_address);
        copy_account_bank_name=findViewById(R.id.copy_account_bank_name);
        copy_bank_address=findViewById(R.id.copy_bank_address);
        copy_SWIFT_CODE=findViewById(R.id.copy_SWIFT_CODE);
        copy_Clearing_Code=findViewById(R.id.copy_Clearing_Code);
        bt_full_copy=findViewById(R.id.bt_full_copy);

        // Each copy label copies the current text of its matching value field through copyInfo, so
        // the empty-text rule there applies to every one of them.
        copy_name_recipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String  copy_name= tv_name_recipient.getText().toString();
                copyInfo(copy_name);

            }
        });
        copy_recipientId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  copy_recipientId_text= tv_recipientId.getText().toString();
                copyInfo(copy_recipientId_text);
            }
        });
        copy_recipient_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  copy_recipient_address_text= tv_recipient_address.getText().toString();
                copyInfo(copy_recipient_address_text);
            }
        });
        copy_account_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  copy_account_bank_name_text= tv_account_bank_name.getText().toString();
                copyInfo(copy_account_bank_name_text);
            }
        });
        copy_bank_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  copy_bank_address_text= tv_bank_address.getText().toString();
                copyInfo(copy_bank_address_text);
            }
        });
        copy_SWIFT_CODE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  copy_SWIFT_CODE_text= tv_SWIFT_CODE.getText().toString();
                copyInfo(copy_SWIFT_CODE_text);
            }
        });
        copy_Clearing_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  copy_Clearing_Code_text= tv_Clearing_Code.getText().toString();
                copyInfo(copy_Clearing_Code_text);
            }
        });
        bt_full_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike copyInfo, this always copies and shows its toast, even when every field
                // is empty. The text has one labelled line per field, in the same order the fields
                // are filled, and each line including the last ends in a newline.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //获取需要复制的
                String  merge_data="收款方名称:"+tv_name_recipient.getText().toString()+"\n"
                        +"收款方账号:"+tv_recipientId.getText().toString()+"\n"
                        +"收款方地址:"+tv_recipient_address.getText().toString()+"\n"
                        +"开户行名称:"+tv_account_bank_name.getText().toString()+"\n"
                        +"开户行地址:"+tv_bank_address.getText().toString()+"\n"
                        +"SWIFT CODE:"+tv_SWIFT_CODE.getText().toString()+"\n"
                        +"Clearing Code:"+tv_Clearing_Code.getText().toString()+"\n";
                // The clip gets a null label and replaces whatever the clipboard held before.
                cmb.setPrimaryClip(ClipData.newPlainText(null,merge_data));
                ToastUtil.showLong(RecipientInformationActivity.this,"已复制收款方信息");
            }
        });

        // Called after all views and listeners are set, because the success callback writes into
        // the value fields.
        getData();
    }
    /**
     * Empty text is ignored, with no clipboard change and no toast; any non-empty text, even
     * whitespace, is copied.
     */
    private void copyInfo(String data){
        if (data.length()>0){
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //获取需要复制的
            String  copy=data;
            cmb.setPrimaryClip(ClipData.newPlainText(null,copy));
            ToastUtil.showLong(RecipientInformationActivity.this,"已复制信息");
        }
    }
    private void getData() {
        OrderAppApi.getrecipientinformation(this, orderId, new ApiCallback<RecipientinformationBean>(this) {
            @Override
            protected void _onNext(RecipientinformationBean recipientinformationBean) {
                // The loading dialog is closed on both success and failure, so a finished request
                // never leaves it showing.
                LoadingDialog.cancelDialogForLoading();
                tv_name_recipient.setText(recipientinformationBean.getEname());
                tv_recipientId.setText(recipientinformationBean.getBankAccount());
                tv_recipient_address.setText(recipientinformationBean.getEaddress());
                tv_account_bank_name.setText(recipientinformationBean.getBankName());
                tv_bank_address.setText(recipientinformationBean.getBankAddress());
                tv_SWIFT_CODE.setText(recipientinformationBean.getSwiftCode());
                tv_Clearing_Code.setText(recipientinformationBean.getClearingCode());
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error code and message are mapped to display text, and a toast appears only
                // when that text is longer than one character.
                String errmsg=YGFShopMVPApplication.getToastContent(RecipientInformationActivity.this, e.code+"", e.message);
                if (errmsg != null && errmsg.length() > 1) {
                    ToastUtil.showLong(RecipientInformationActivity.this, errmsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recipient_information;
    }
}
