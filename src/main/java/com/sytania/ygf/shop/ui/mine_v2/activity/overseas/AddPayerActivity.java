/*
 * Collects a payer record: a principal who is a person or a company with a certificate, an agent
 * with a certificate type and number, a bank name and card number, and a certificate photo.
 * Radio-group callbacks keep a PayMessageBean's type codes in step with the visible rows, while a
 * text watcher regroups the bank card number into blocks of four as it is typed. Picking a photo
 * returns through onActivityResult, which prepares a local image, previews it and uploads it, and
 * the upload callback stores the returned URL in the bean. Save checks every required field,
 * copies the text into the bean and calls MainAppApi.generatepayentrustbook, then opens
 * DocPreivewActivity with the returned url and the bean. A non-null static detail, set before
 * goTo, turns the same form into an edit screen filled from an existing payer.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for all three radio groups and for the clickable image and save views,
 * so onCheckedChanged and onClick each switch on view ids from several widgets.
 */
public class AddPayerActivity extends BaseActivityV2 implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private RadioButton cb_personage, cb_company, cb_identity_card, cb_passport, cb_identity_card2, cb_passport2;
    private RadioGroup rg_certificate_type, rg_certificate_type2, rg_principal_agent;
    private RelativeLayout rl_certificate_type, rl_company, rl_certificate_number;
    private ImageView iv_upload_documents, iv_delete_idCard, iv_upload_documents3, iv_upload_documents4, iv_upload_documents2;
    private TextView tv_name;
    private Button button_save;
    /**
     * Read by initToolBar and initView; a non-null value switches both the title and the prefilled
     * form into edit mode, so it must be set before the activity starts. goTo also puts it in the
     * Intent, and initIntentData reads it back, so a screen the system recreates keeps its mode.
     */
    public static PayerParticularsBean detail;
    /**
     * The request being built: initView seeds its defaults, the radio callbacks change its type
     * codes, onClick copies the text fields in and uploadImg sets the certificate URL;
     * generatepayentrustbook reads it and the same object goes on to DocPreivewActivity.
     */
    private PayMessageBean payMessageBean;
    private EditText et_payerBankName, et_payerBankCardNo, et_name, et_idnumber, et_company, et_name2, et_payerCardNo;
    private String cardImagePath = "";

    public static void goTo(Context context){
        Intent intent = new Intent(context,AddPayerActivity.class);
        // A context that is not an Activity, such as the application, has no task to start into,
        // so FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("detail", detail);
        context.startActivity(intent);
    }
    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        if (detail != null) {
            toolbarUtil.setLightBackThemeV2("修改付款人", R.color.white_ffffff);
        } else {
            toolbarUtil.setLightBackThemeV2("添加付款人", R.color.white_ffffff);
        }
        toolbarUtil.setLineBackgroundColor(R.color.transparent);
    }

    @Override
    protected void initIntentData() {
        // Overwrites the static field with the extra; when goTo ran with detail null the extra is
        // null too and the screen stays in add mode.
        detail = (PayerParticularsBean) getIntent().getSerializableExtra("detail");
    }

    /**
     * No presenter is used; network calls go straight through ClientAppApi and MainAppApi in this
     * class.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        // A new bean each time the view is set up; the defaults below describe a person with ID
        // cards for both certificates until a radio callback or the edit data changes them.
        payMessageBean = new PayMessageBean();
        cb_personage = (RadioButton) findViewById(R.id.cb_personage);
        cb_company = (RadioButton) findViewById(R.id.cb_company);
        et_name2 = (EditText) findViewById(R.id.et_name2);
        et_payerCardNo = (EditText) findViewById(R.id.et_payerCardNo);
        et_payerBankName = (EditText) findViewById(R.id.et_payerBankName);
        et_payerBankCardNo = (EditText) findViewById(R.id.et_payerBankCardNo);
        rg_principal_agent = (RadioGroup) findViewById(R.id.rg_principal_agent);
        rg_certificate_type = (RadioGroup) findViewById(R.id.rg_certificate_type);
        rg_certificate_type2 = (RadioGroup) findViewById(R.id.rg_certificate_type2);
        button_save = (Button) findViewById(R.id.button_save);
        iv_upload_documents = (ImageView) findViewById(R.id.iv_upload_documents);
        iv_upload_documents2 = (ImageView) findViewById(R.id.iv_upload_documents2);
        iv_upload_documents3 = (ImageView) findViewById(R.id.iv_upload_documents3);
        iv_upload_documents4 = (ImageView) findViewById(R.id.iv_upload_documents4);
        iv_delete_idCard = (ImageView) findViewById(R.id.iv_delete_idCard);
        et_name = (EditText) findViewById(R.id.et_name);
        et_idnumber = (EditText) findViewById(R.id.et_idnumber);
        et_company = (EditText) findViewById(R.id.et_company);
        tv_name =  (TextView) findViewById(R.id.tv_name);

        rl_company = (RelativeLayout) findViewById(R.id.rl_company);
        rl_certificate_number = (RelativeLayout) findViewById(R.id.rl_certificate_number);
        rl_certificate_type = (RelativeLayout) findViewById(R.id.rl_certificate_type);
        cb_identity_card = (RadioButton) findViewById(R.id.cb_identity_card);
        cb_passport = (RadioButton) findViewById(R.id.cb_passport);

        cb_identity_card2 = (RadioButton) findViewById(R.id.cb_identity_card2);
        cb_passport2 = (RadioButton) findViewById(R.id.cb_passport2);
        // Only these four views get click listeners; iv_upload_documents2 and iv_upload_documents4
        // are only shown or hidden together with the others.
        iv_upload_documents.setOnClickListener(this);
        iv_upload_documents3.setOnClickListener(this);
        iv_delete_idCard.setOnClickListener(this);
        button_save.setOnClickListener(this);
        payMessageBean.setType("PERSON");
        payMessageBean.setCardType("ID_CARD");
        payMessageBean.setPayerCardType("ID_CARD");
        // Edit mode fills the form before the radio listeners are attached at the end of initView,
        // so the setChecked calls here do not run onCheckedChanged, which would clear the fields
        // just filled.
        if (detail != null) {
            // A company reuses et_name for the company name and puts the stored cardNo into
            // et_company; the person certificate rows are hidden and cardType becomes DEFAULT, as
            // in the cb_company case of onCheckedChanged.
            if (detail.getType().equals("COMPANY")) {
                cb_company.setTextColor(Color.WHITE);
                cb_personage.setTextColor(Color.parseColor("#3D9738"));
                et_name.setHint("请输入公司全称");
                tv_name.setText("公司名称");
                et_name.setText("");
                et_idnumber.setText("");
                rl_company.setVisibility(View.VISIBLE);
                rl_certificate_number.setVisibility(View.GONE);
                rl_certificate_type.setVisibility(View.GONE);
                payMessageBean.setType("COMPANY");
                payMessageBean.setCardType("DEFAULT");
                rg_principal_agent.clearCheck();
                cb_company.setChecked(true);
                et_company.setText(detail.getCardNo());
            } else {
                // Only PASSPORT needs action; any other stored certificate type keeps the ID_CARD
                // default set above.
                if (detail.getCardType().equals("PASSPORT")) {
                    payMessageBean.setCardType("PASSPORT");
                    rg_certificate_type.clearCheck();
                    cb_passport.setChecked(true);
                }
                et_idnumber.setText(detail.getCardNo());
            }
            et_name.setText(detail.getName());

            // Same rule for the agent's certificate group: PASSPORT checks the passport button,
            // anything else keeps ID_CARD.
            if (detail.getPayerCardType().equals("PASSPORT")) {
                payMessageBean.setPayerCardType("PASSPORT");
                rg_certificate_type2.clearCheck();
                cb_passport2.setChecked(true);
            }
            et_name2.setText(detail.getPayerName());
            et_payerCardNo.setText(detail.getPayerCardNo());
            et_payerBankName.setText(detail.getPayerBankName());
            // Group the bank card number in blocks of four digits
            StringBuilder str = new StringBuilder();
            // For the 16 digits 6222020200112233 a space follows positions 3, 7 and 11 but not 15,
            // giving 6222 0202 0011 2233; skipping the last position keeps a length that is a
            // multiple of four free of a trailing space.
            for (int position = 0; position < detail.getPayerBankCardNo().length(); position++) {
                str.append(detail.getPayerBankCardNo().charAt(position));
                int count = position + 1;
                if (count % 4 == 0 && position != detail.getPayerBankCardNo().length() - 1) {
                    str.append(" ");
                }
            }
            et_payerBankCardNo.setText(str.toString());
            // The id is kept only in the bean that goes to DocPreivewActivity; the map sent by
            // generatepayentrustbook does not include it.
            payMessageBean.id = detail.getId();
            // Puts the photo area in its has-photo state, the reverse of what the delete click
            // does: upload views hidden, preview, iv_upload_documents4 and delete button shown.
            iv_upload_documents.setVisibility(View.GONE);
            iv_upload_documents2.setVisibility(View.GONE);
            iv_upload_documents4.setVisibility(View.VISIBLE);
            iv_upload_documents3.setVisibility(View.VISIBLE);
            iv_delete_idCard.setVisibility(View.VISIBLE);
            payMessageBean.setPayerCardUrl(detail.getPayerCardUrl());
            cardImagePath = "http://" + detail.getPayerCardUrl();
            ImageLoader.getInstance().loadFitCenter(iv_upload_documents3, "http://" + detail.getPayerCardUrl(), Const.BASE_URL_DEBUG + "/payers");
        }
        rg_principal_agent.setOnCheckedChangeListener(this);
        rg_certificate_type.setOnCheckedChangeListener(this);
        rg_certificate_type2.setOnCheckedChangeListener(this);
        // The watcher reformats in onTextChanged and writes back with setText, which runs the
        // watcher again on the new text.
        et_payerBankCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, for example after the radio or save logic clears the field, needs no
                // formatting.
                if (s == null || s.length() == 0) return;
                // Rebuilds the text without spaces and inserts a space before every fifth
                // character of the result: typing 12345 gives 1234 5, and 123456789 gives 1234
                // 5678 9, since at lengths 5 and 10 the just-added digit is pushed one place
                // right.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() > 0) && (sb.length() % 5 == 0)) {
                            //判断上一个字符是否为空格
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText runs only when the text actually changed, so the second pass started by
                // that setText sees equal strings and stops.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor is placed just after the edited character and shifted for spaces.
                    // Typing 5 after 1234 gives start 4 and before 0; sb is 1234 5 and
                    // sb.charAt(4) is a space, so index moves from 5 to 6, right after the 5.
                    int index = start + 1;
                    // Deleting the 5 from 1234 5 leaves 1234 with a trailing space, which the
                    // rebuild drops; start 5 is past the last index 3 of 1234, so the cursor is
                    // clamped to 4, the end.
                    if (start > sb.length() - 1) {
                        index = sb.length();
                    } else if (sb.charAt(start) == ' ') {
                        if (before == 0) {//添加数据
                            index++;
                        } else {//删除数据
                            index--;
                        }
                    } else {
                        // Deleting one character that is followed by a digit puts the cursor back
                        // at start itself instead of start + 1.
                        if (before == 1) {
                            index--;
                        }
                    }
                    et_payerBankCardNo.setText(sb.toString());
                    // setText moves the cursor, so it is set again from the index worked out
                    // above.
                    et_payerBankCardNo.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_payer;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked button's id picks the case; clearCheck reports -1, which matches no case and
        // changes nothing.
        switch (i) {
            // Changing the principal type clears the name and number fields, so text typed for one
            // type is not sent under the other.
            case R.id.cb_personage:
                cb_personage.setTextColor(Color.WHITE);
                cb_company.setTextColor(Color.parseColor("#3D9738"));
                et_name.setHint(R.string.please_enter_your_name);
                tv_name.setText(R.string.payer_name);
                et_name.setText("");
                et_idnumber.setText("");
                et_company.setText("");
                rl_company.setVisibility(View.GONE);
                rl_certificate_number.setVisibility(View.VISIBLE);
                rl_certificate_type.setVisibility(View.VISIBLE);
                payMessageBean.setType("PERSON");
                // Switching back to a person keeps PASSPORT if that button is still checked in the
                // certificate group that was hidden, instead of resetting to ID_CARD.
                payMessageBean.setCardType(cb_passport.isChecked() ? "PASSPORT" : "ID_CARD");
                break;
            case R.id.cb_company:
                cb_company.setTextColor(Color.WHITE);
                cb_personage.setTextColor(Color.parseColor("#3D9738"));
                et_name.setHint("请输入公司全称");
                tv_name.setText("公司名称");
                et_name.setText("");
                et_idnumber.setText("");
                rl_company.setVisibility(View.VISIBLE);
                rl_certificate_number.setVisibility(View.GONE);
                rl_certificate_type.setVisibility(View.GONE);
                payMessageBean.setType("COMPANY");
                payMessageBean.setCardType("DEFAULT");
                break;
            case R.id.cb_identity_card:
                payMessageBean.setCardType("ID_CARD");
                et_idnumber.setText("");
                break;
            case R.id.cb_passport:
                payMessageBean.setCardType("PASSPORT");
                et_idnumber.setText("");
                break;
            // The second certificate group belongs to the agent and changes only payerCardType,
            // clearing the agent's number.
            case R.id.cb_identity_card2:
                payMessageBean.setPayerCardType("ID_CARD");
                et_payerCardNo.setText("");
                break;
            case R.id.cb_passport2:
                payMessageBean.setPayerCardType("PASSPORT");
                et_payerCardNo.setText("");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_documents:
                // The picked image comes back through onActivityResult.
                ImageUtil.openAlbum(this);
                break;
            case R.id.button_save:
                // A person needs a name and certificate number, a company a name and the number in
                // et_company; the agent, bank and photo checks below apply to every type, and the
                // first empty field stops the save with a toast.
                if (payMessageBean.getType().equals("PERSON")||payMessageBean.getType().equals("UNKNOWN")) {
                    if (et_name.getText().toString().length() == 0) {
                        ToastUtil.showShort(this, "请输入本人姓名");
                        return;
                    }
                    if (et_idnumber.getText().toString().length() == 0) {
                        ToastUtil.showShort(this, "请输入证件号码");
                        return;
                    }
                } else if (payMessageBean.getType().equals("COMPANY")) {
                    if (et_name.getText().toString().length() == 0) {
                        ToastUtil.showShort(this, "请输入公司全称");
                        return;
                    }
                    if (et_company.getText().toString().length() == 0) {
                        ToastUtil.showShort(this, "请输入公司登记注册号");
                        return;
                    }
                }
                if (et_name2.getText().toString().length() == 0) {
                    ToastUtil.showShort(this, "请输入被委托人姓名");
                    return;
                }
                if (et_payerCardNo.getText().toString().length() == 0) {
                    ToastUtil.showShort(this, "请输入证件号码");
                    return;
                }
                if (et_payerBankName.getText().toString().length() == 0) {
                    ToastUtil.showShort(this, "请输入银行全称");
                    return;
                }
                if (et_payerBankCardNo.getText().toString().length() == 0) {
                    ToastUtil.showShort(this, "请输入银行卡号");
                    return;
                }
                // Only the presence of the local path or URL in cardImagePath is checked, not whether the
                // upload finished.
                if (cardImagePath.length() == 0) {
                    ToastUtil.showShort(this, "请上传被委托方证件照片");
                    return;
                }
                // Any type other than PERSON, COMPANY included, takes its number from et_company.
                if (payMessageBean.getType().equals("PERSON")){
                    payMessageBean.setCardNo(et_idnumber.getText().toString());
                }else {
                    payMessageBean.setCardNo(et_company.getText().toString());
                }

                payMessageBean.setName(et_name.getText().toString());
                payMessageBean.setPayerName(et_name2.getText().toString());
                payMessageBean.setPayerCardNo(et_payerCardNo.getText().toString());
                // Spaces are removed from the bank name, while the card number is stored with the
                // grouping spaces the watcher inserted.
                payMessageBean.setPayerBankName(et_payerBankName.getText().toString().replace(" ", ""));
                payMessageBean.setPayerBankCardNo(et_payerBankCardNo.getText().toString());
                generatepayentrustbook();
                break;
            case R.id.iv_upload_documents3:
                Intent intent = new Intent(mContext, BigImgShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", cardImagePath);
                startActivity(intent);
                break;
            case R.id.iv_delete_idCard:
                // Returns the photo area to the no-photo state: empty path, image view cleared and
                // upload views shown, so save will ask for a new photo.
                cardImagePath = "";
                ImageLoader.getInstance().loadFitCenter(iv_upload_documents3, cardImagePath, null);
                iv_upload_documents.setVisibility(View.VISIBLE);
                iv_upload_documents3.setVisibility(View.GONE);
                iv_delete_idCard.setVisibility(View.GONE);
                iv_upload_documents4.setVisibility(View.GONE);
                iv_upload_documents2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the request from the bean's fields; id and payerCardUrl are not in the map and travel
     * only with the bean to the next screen.
     */
    private void generatepayentrustbook() {
        Map map = new HashMap();
        map.put("type", payMessageBean.getType());
        map.put("name", payMessageBean.getName());
        map.put("cardType", payMessageBean.getCardType());
        map.put("cardNo", payMessageBean.getCardNo());
        map.put("payerName", payMessageBean.getPayerName());
        map.put("payerCardType", payMessageBean.getPayerCardType());
        map.put("payerCardNo", payMessageBean.getPayerCardNo());
        map.put("payerBankName", payMessageBean.getPayerBankName());
        map.put("payerBankCardNo", payMessageBean.getPayerBankCardNo());
        // On success the url entry of the returned map is opened in DocPreivewActivity with the
        // bean and 0; on error a message from getToastContent is shown only when it is longer than
        // one character.
        MainAppApi.generatepayentrustbook(this, map, new ApiCallback<Map>(this) {
            @Override
            protected void _onNext(Map map) {
                LoadingDialog.cancelDialogForLoading();
                String url = (String) map.get("url");
                DocPreivewActivity.goTo(AddPayerActivity.this, url, payMessageBean, 0);
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(AddPayerActivity.this, exception.code + "", exception.message);
                if (content != null && content.length() > 1)
                    ToastUtil.showLong(AddPayerActivity.this, content);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads the prepared local file and stores the server's answer as payerCardUrl, the value
     * that reaches DocPreivewActivity inside the bean.
     */
    private void uploadImg(String s) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        ClientAppApi.uploadFile(this, s, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String s) {
                LoadingDialog.cancelDialogForLoading();

                if (s.startsWith("http")) {
                    payMessageBean.setPayerCardUrl(s.replace("http://", ""));
                } else {
                    payMessageBean.setPayerCardUrl(s);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // A code of 0 shows the exception's own message; any other code goes through
                // getToastContent.
                if (e.code == 0) {
                    ToastUtil.showLong(mContext, e.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null) {
                return;
            }
            // Items are handled in turn, so with several selected the path, upload and preview all
            // end with the last one.
            for (LocalMedia media : selectList) {
                //图片选择结果回调
                if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
                    LoadingDialog.showDialogForLoading(this,"加载中",false);
                    // The source is the crop path for a cropped, uncompressed image, the compress
                    // path for any compressed one, and otherwise the Android Q copy when present,
                    // else the original path.
                    cardImagePath = ImageUtil.drawInPath("payerIdCard", (media.isCut() && !media.isCompressed()) ? media.getCutPath()
                            : ((media.isCompressed() || (media.isCut() && media.isCompressed())) ? media.getCompressPath()
                            : (ObjectUtils.isNotEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath())), AddPayerActivity.this,requestCode == 909 ? 0 : 1);
                    // The upload runs in the background. The local image is previewed right away
                    // and cardImagePath keeps the local path.
                    uploadImg(cardImagePath);
                    // The dialog shown above closes right after the upload starts; uploadImg shows
                    // its own dialog until the server answers.
                    LoadingDialog.cancelDialogForLoading();
                    // A null or empty result from drawInPath leaves the photo area in its no-photo
                    // state.
                    if (cardImagePath != null && !cardImagePath.equals("")) {
                        iv_upload_documents2.setVisibility(View.GONE);
                        iv_upload_documents4.setVisibility(View.VISIBLE);
                        iv_upload_documents.setVisibility(View.GONE);
                        iv_upload_documents3.setVisibility(View.VISIBLE);
                        iv_delete_idCard.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadFitCenter(iv_upload_documents3, cardImagePath, null);
                    } else {
                        iv_upload_documents.setVisibility(View.VISIBLE);
                        iv_upload_documents3.setVisibility(View.GONE);
                        iv_delete_idCard.setVisibility(View.GONE);
                        iv_upload_documents4.setVisibility(View.GONE);
                        iv_upload_documents2.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }
}
