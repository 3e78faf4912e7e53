/*
 * Shows one payer's stored particulars in the overseas payment flow and lets the user delete the
 * payer, resubmit a refused one, or preview its document. goTo stores the id both in a static
 * field and in the Intent; initIntentData restores it, and initView binds every view before
 * calling getData, whose success callback fills them from the fetched bean. The delete action and
 * the change button both depend on that id and on the bean kept in detail. Identity and bank
 * numbers are partly starred out with maskText before display.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

public class PayerParticularsActivity extends BaseActivityV2 {

    private ImageView iv_type;
    private RelativeLayout relativeLayout,r3;
    private ImageView iv_payerCardUrl;
    private TextView tv_cause,tv_person,tv_type,tv2,tv4,tv_person_type,tv_person_idCard;
    private Button button_save;
    private TextView tv_payerName,tv_payerCardType,tv_payerCardNo,tv_payerBankName,tv_payerBankCardNo,tv_payerPdfUrl;
    /**
     * Last bean returned by getData; null until the request succeeds, and handed to
     * AddPayerActivity by the change button.
     */
    private PayerParticularsBean detail;
    private DeletePayerDialog deletePayerDialog;
    /**
     * Set by goTo and also carried in the Intent, and initIntentData reads it back from the
     * Intent, so a recreated screen loads the id it was started with.
     */
    public static int id;
    /**
     * Document URL filled in by getData and opened by the preview button; null until the data
     * arrives.
     */
    String payerPdfUrl;


    public static void goTo(Context context,int id){
        Intent intent=new Intent(context,PayerParticularsActivity.class);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PayerParticularsActivity.id=id;
        intent.putExtra("id",id);
        context.startActivity(intent);
    }


    @Override
    protected void initIntentData() {
        // Falls back to the current static id, not zero, when the extra is absent.
        id=getIntent().getIntExtra("id",id);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil=new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("付款人信息",R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.transparent);
        toolbarUtil.setRightText("删除");
        toolbarUtil.setRightTextColor(getResources().getColor(R.color.c_e83617));
        toolbarUtil.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current id so the dialog acts on this payer; the listener attached
                // next closes this screen once the dialog reports an update.
                deletePayerDialog.show(PayerParticularsActivity.this, id);
                deletePayerDialog.setOnPrintListener(new DeletePayerDialog.onUpdateListener() {
                    @Override
                    public void onUpdate() {
                        finish();
                    }
                });
            }
        });

    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);


        // The delete handler in the toolbar calls show on this dialog, so it is built here
        // alongside the views.
        deletePayerDialog=new DeletePayerDialog(this);
        iv_type=findViewById(R.id.iv_type);
        relativeLayout=findViewById(R.id.rl15);
        r3=findViewById(R.id.r3);
        iv_payerCardUrl=findViewById(R.id.iv_payerCardUrl);
        tv_cause=findViewById(R.id.tv_cause);
        tv_person=findViewById(R.id.tv_person);
        tv_type=findViewById(R.id.tv_type);
        tv2=findViewById(R.id.tv2);
        tv4=findViewById(R.id.tv4);
        button_save=findViewById(R.id.button_save);
        tv_person_type=findViewById(R.id.tv_person_type);
        tv_person_idCard=findViewById(R.id.tv_person_idCard);
        tv_payerName=findViewById(R.id.tv_payerName);
        tv_payerCardType=findViewById(R.id.tv_payerCardType);
        tv_payerCardNo=findViewById(R.id.tv_payerCardNo);
        tv_payerBankName=findViewById(R.id.tv_payerBankName);
        tv_payerBankCardNo=findViewById(R.id.tv_payerBankCardNo);
        tv_payerPdfUrl=findViewById(R.id.tv_payerPdfUrl);
        // The block showing the refusal reason starts hidden and is shown only for a REFUSE
        // status.
        relativeLayout.setVisibility(View.GONE);

        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocPreivewActivity.goTo(PayerParticularsActivity.this,payerPdfUrl,null,1);
            }
        });
        findViewById(R.id.button_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean reaches AddPayerActivity through its static field rather than the
                // Intent, so it must be set before goTo.
                AddPayerActivity.detail=detail;
                AddPayerActivity.goTo(PayerParticularsActivity.this);
            }
        });
        // Runs last so every view field above is bound before the callback writes into it.
        getData();
    }
    private void getData() {
        MainAppApi.clientoutseapayerq(mContext, id, new ApiCallback<PayerParticularsBean>(mContext) {
            @Override
            protected void _onNext(PayerParticularsBean payerParticularsBean) {
                LoadingDialog.cancelDialogForLoading();
                detail=payerParticularsBean;
                // Hidden first so that only the REFUSE branch below can show it; a status other
                // than the three checked leaves the icon as laid out and keeps both the reason
                // block and this button hidden.
                findViewById(R.id.button_change).setVisibility(View.GONE);
                if (payerParticularsBean.getAuditStatus().equals("UN_AUDITED")){
                    iv_type.setImageResource(R.drawable.group_1171276531);
                    relativeLayout.setVisibility(View.GONE);
                }else if (payerParticularsBean.getAuditStatus().equals("PASS")){
                    iv_type.setImageResource(R.drawable.group_1171276533);
                    relativeLayout.setVisibility(View.GONE);
                }else if (payerParticularsBean.getAuditStatus().equals("REFUSE")){
                    iv_type.setImageResource(R.drawable.group_1171276532);
                    relativeLayout.setVisibility(View.VISIBLE);
                    tv_cause.setText(payerParticularsBean.getFailedReason());
                    findViewById(R.id.button_change).setVisibility(View.VISIBLE);
                }
                // Any type other than PERSON is treated as a company, which relabels the name and
                // number rows and hides the r3 row.
                if (payerParticularsBean.getType().equals("PERSON")){
                    tv_type.setText("个人");
                    tv2.setText("姓名：");
                    tv4.setText("证件号：");
                    r3.setVisibility(View.VISIBLE);
                }else {
                    tv_type.setText("公司");
                    tv2.setText("公司名称：");
                    tv4.setText("公司登记注册号：");
                    r3.setVisibility(View.GONE);
                }
                tv_person.setText(payerParticularsBean.getName());
                // Any card type other than ID_CARD is labelled as a passport; the payer card type
                // line below applies the same rule with the test inverted.
                tv_person_type.setText(payerParticularsBean.getCardType().equals("ID_CARD")?"身份证":"护照");
                tv_payerName.setText(payerParticularsBean.getPayerName());
                tv_payerCardType.setText(!payerParticularsBean.getPayerCardType().equals("ID_CARD")?"护照":"身份证");
                tv_payerBankName.setText(payerParticularsBean.getPayerBankName());
                // Values over 10 characters keep their first 6 and last 4 characters: an
                // 18-character number shows 6 characters, 8 stars, then 4 characters. At 10 or
                // fewer nothing is starred, and at 11 only one character is.
                if (payerParticularsBean.getCardNo().length()>10){
                    tv_person_idCard.setText(maskText(payerParticularsBean.getCardNo(),6,payerParticularsBean.getCardNo().length()-4));
                }else{
                    tv_person_idCard.setText(payerParticularsBean.getCardNo());
                }
                if (payerParticularsBean.getPayerCardNo().length()>10){
                    tv_payerCardNo.setText(maskText(payerParticularsBean.getPayerCardNo(),6,payerParticularsBean.getPayerCardNo().length()-4));
                }else{
                    tv_payerCardNo.setText(payerParticularsBean.getPayerCardNo());
                }

                // Group the bank card number into blocks of four digits
                StringBuilder stringBuilder=new StringBuilder();

                for (int i=0;i<payerParticularsBean.getPayerBankCardNo().length();i++){
                    stringBuilder.append(payerParticularsBean.getPayerBankCardNo().charAt(i));
                    // The second test prevents a trailing space: 16 digits get spaces after the
                    // 4th, 8th and 12th digits but not after the 16th.
                    if ((i+1)%4==0&&i!=payerParticularsBean.getPayerBankCardNo().length()-1){
                        stringBuilder.append(" ");
                    }
                }
                // The threshold counts raw digits, but masking runs on the grouped string, whose
                // spaces shift the indices. For 16 digits the grouped text is 19 characters, so
                // maskText(text, 4, 16) turns 1234 5678 9012 3456 into 1234 **** **** *456; spaces
                // survive because only letters and digits are replaced.
                if (payerParticularsBean.getPayerBankCardNo().length()>7){
                    tv_payerBankCardNo.setText(maskText(stringBuilder.toString(),4,stringBuilder.toString().length()-3));
                }else{
                    tv_payerBankCardNo.setText(stringBuilder.toString());
                }
                payerPdfUrl=payerParticularsBean.getPayerPdfUrl();
                // With no slash, lastIndexOf returns -1 and the whole string becomes the file
                // name.
                int i=payerPdfUrl.lastIndexOf("/");
                String fileName = payerPdfUrl.substring(i+1, payerPdfUrl.length());

                tv_payerPdfUrl.setText(fileName);
                ImageLoader.getInstance().loadCenterInside(iv_payerCardUrl, "http://"+payerParticularsBean.getPayerCardUrl(), Const.BASE_URL_DEBUG+"/javaapi/clientoutseapayer/"+id);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error code and message are mapped to display text, and a toast appears only
                // when that text is longer than one character.
                String errmsg=YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
                if (errmsg != null && errmsg.length() > 1) {
                    ToastUtil.showLong(mContext, errmsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // Replaces letters and digits between start and end with '*'
    private String maskText(String text, int start, int end) {
        String maskedPart = text.substring(start, end).replaceAll("[a-zA-Z0-9]", "*");
        return text.substring(0, start) + maskedPart + text.substring(end);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payer_particulars;
    }
}
