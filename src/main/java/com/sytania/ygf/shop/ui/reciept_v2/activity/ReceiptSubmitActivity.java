/*
 * Shows one invoice application, either as an editable form when launched with index -1 or as a
 * read-only view of an existing application fetched from the server by id. The data lives in the
 * public static invoiceDetail, which setUI, setMainUI, setAddressUI, the type dialog and submit
 * all read and mutate. On the -1 path this activity never assigns invoiceDetail, so a caller must
 * set it before goTo. Control runs initIntentData, then initView, which calls setUI, which calls
 * setMainUI and setAddressUI; submit only runs after validation and a confirm dialog. onResume
 * refreshes the address block after returning from an address screen.
 */
package com.sytania.ygf.shop.ui.reciept_v2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.InvoiceOrderBean;
import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.reciept_v2.model.ReceiptModel;
import com.sytania.ygf.shop.ui.reciept_v2.presenter.ReceiptPresenter;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.HashMap;
import java.util.Objects;

public class ReceiptSubmitActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView {

    /**
     * Intent extra key carrying the application id; goTo writes it and initIntentData reads it.
     */
    private static String KEY_ID = "index";

    private ToolbarUtil toolbarUtil;
    /**
     * True only in form mode (index -1). initView forces it false for every other id, so it also
     * controls which labels, buttons and listeners setUI and setMainUI install.
     */
    private boolean isEdit = true;
    /**
     * Shared with other screens through the class. In form mode it must be filled before launch;
     * in view mode initView replaces it with the server response.
     */
    public static InvoiceOrderBean invoiceDetail;
    private int id;
    private Dialog typeDialog;
    private TextView tvType;
    private ImageView yesIv, noIv;
    /**
     * Set when an address screen is opened, so onResume knows to redraw the address block once on
     * return, then clears it.
     */
    private boolean isGotoAddress = false;
    /**
     * Enterprise invoice when a tax number is present; decides the header label, the enterprise
     * block and whether the special-tax types are offered.
     */
    private boolean isEntrp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initPresenter() {
        ((ReceiptPresenter) mPresenter).setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // A missing extra yields 0, which is non-negative and so opens view mode.
        id = getIntent().getIntExtra(KEY_ID, 0);
        // Provisional only: an id such as -2 sets this true here, but initView then resets it to
        // false and fetches "-2", because only -1 takes the form path.
        isEdit = id < 0;
    }

    public static void goTo(Context mContext, int id) {
        Intent intent = new Intent(mContext, ReceiptSubmitActivity.class);
        intent.putExtra(KEY_ID, id);
        // Starting an activity from a non-activity context needs NEW_TASK, otherwise Android
        // throws at startActivity.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt_submit;
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        // Title switches between the apply-for-invoice and view-application wording depending on
        // mode.
        String title = isEdit ? "申请开票" : "查看申请";
        toolbarUtil.setLightBackTheme(title);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        yesIv = findViewById(R.id.iv_sel_yes);
        noIv = findViewById(R.id.iv_sel_no);
        tvType = findViewById(R.id.tv_type);
        // Form mode uses the preset invoiceDetail directly. Any other id is loaded asynchronously,
        // and setUI waits for the response, so no views are filled before it arrives.
        if (id == -1) {
            setUI();
        } else {
            isEdit = false;
            // The id is sent as a string, e.g. 42 becomes "42".
            OrderAppApi.getInvoiceOaprocess(this, "" + id, new ApiCallback<InvoiceOrderBean>(this) {
                @Override
                protected void _onNext(InvoiceOrderBean invoiceOrderBean) {
                    LoadingDialog.cancelDialogForLoading();
                    // Replaces the shared static so every later method, including listeners, sees
                    // the fetched record.
                    invoiceDetail = invoiceOrderBean;
                    setUI();
                }

                @Override
                protected void _onError(BaseThrowableException exception) {
                    LoadingDialog.cancelDialogForLoading();
                    String errorInfo = YGFShopMVPApplication.getToastContent(ReceiptSubmitActivity.this, exception.code + "", exception.message);
                    // A null message or one of a single character is treated as not worth showing,
                    // so no toast appears.
                    if (errorInfo != null && errorInfo.length() > 1) {
                        ToastUtil.showLong(ReceiptSubmitActivity.this, errorInfo);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from an address screen triggers a redraw. Ordinary resumes leave the views
        // as they are, and the flag is cleared first so the redraw happens once.
        if (isGotoAddress) {
            isGotoAddress = false;
            setAddressUI();
        }
    }

    private void setUI() {
        // Must run before initDialog below, which reads isEntrp to decide whether the special-tax
        // buttons are offered.
        isEntrp = !StringUtils.isEmpty(invoiceDetail.taxFileNumber);

        // Marks an application flagged as reversed or invalid.
        findViewById(R.id.tv_out).setVisibility(invoiceDetail.isReverseOrInvalid ? View.VISIBLE : View.GONE);

        boolean isNext = false;

        Button btn = findViewById(R.id.btn_submit);

        // In form mode the submit bar is always shown. In view mode it appears only for the four
        // failed or refused statuses, together with a warning, so the user can re-apply.
        if (isEdit) {
            isNext = true;
            typeDialog = initDialog();
        } else {
            String status = invoiceDetail.status;
            if (status.equals("FAILURE") ||
                    status.equals("CHECK_REFUSED") ||
                    status.equals("OA_ERROR") ||
                    status.equals("OA_REFUSED")) {
                isNext = true;
                findViewById(R.id.tv_warn).setVisibility(View.VISIBLE);
            }
        }




        // When isNext stays false, the submit bar keeps its layout default and gets no click
        // listener.
        if (isNext) {
            findViewById(R.id.ll_submit).setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In view mode the button does not submit; it opens the order screen with mode
                    // 5 and this application's id so the user can start again.
                    if (!isEdit) {
                        ReceiptOrderActivity.goTo(ReceiptSubmitActivity.this, 5, invoiceDetail.id);
                        return;
                    }
                    // The literal string "null" marks that no invoice type has been chosen yet.
                    if (invoiceDetail.oAInvoiceType.equals("null")) {
                        ToastUtil.showLong(ReceiptSubmitActivity.this, "请先选择发票类型");
                        return;
                    }
                    if (invoiceDetail.logisticsInfo == null) {
                        ToastUtil.showLong(ReceiptSubmitActivity.this, "没有选择地址");
                        return;
                    }
                    // 0 means valid, 1 means an electronic type with no email, 2 means a paper
                    // type with no postal address. For example, E_NORMAL_TAX with an empty email
                    // gives 1 and the email message.
                    int bad = 0;
                    if (invoiceDetail.isInvoiceTypeE()) {
                        if (StringUtils.isEmpty(invoiceDetail.logisticsInfo.getEmail())) {
                            bad = 1;
                        }
                    } else {
                        if (StringUtils.isEmpty(invoiceDetail.logisticsInfo.getAddress())) {
                            bad = 2;
                        }
                    }
                    if (bad != 0) {
                        String msg = bad ==2
                                ? "收件信息里未填写所在地区地址， \n需先填写后，才可提交申请！"
                                : "收件信息里未填写电子邮箱，需先\n填写后，才可提交申请！";
                        // The leading newline adds spacing above the message in the one-button
                        // dialog.
                        OneAlertDialog oneAlertDialog = new OneAlertDialog(ReceiptSubmitActivity.this, "\n" + msg, "知道了");
                        oneAlertDialog.show(ReceiptSubmitActivity.this);
                        oneAlertDialog.btnOne.setTextColor(ReceiptSubmitActivity.this.getResources().getColor(R.color.main_green));
                        return;
                    }

                    // Submission happens only after the user confirms, through the listener's
                    // onConfirm.
                    DeleteAlertDialog deleteAlertDialog = new DeleteAlertDialog(ReceiptSubmitActivity.this, "是否确定提交该发票申请？");
                    deleteAlertDialog.show(ReceiptSubmitActivity.this, null);
                    deleteAlertDialog.btn.setText("确定");
                    deleteAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            submit();
                        }
                    });
                }
            });
        }
        // Runs in both modes, after typeDialog exists, because the type row's click listener in
        // setMainUI shows it.
        setMainUI();
    }

    /**
     * Builds the request from invoiceDetail. setUI has already ensured a chosen type and a
     * non-null logisticsInfo carrying the email or address that the type needs.
     */
    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("oAInvoiceType", invoiceDetail.oAInvoiceType);
        map.put("oAInvoiceSource", "INVOICE_ORDER");
        map.put("title", invoiceDetail.title);
        // Enterprise fields are sent only with a tax number, matching the isEntrp rule. Personal
        // applications omit those keys entirely.
        if (!StringUtils.isEmpty(invoiceDetail.taxFileNumber)) {
            map.put("taxFileNumber", invoiceDetail.taxFileNumber);
            map.put("clientAddress", invoiceDetail.address);
            map.put("depositBank", invoiceDetail.depositBank);
            map.put("account", invoiceDetail.account);
        }
        map.put("telPhone", invoiceDetail.phoneNumber);
        map.put("invoiceOrderIds", invoiceDetail.invoiceOrderIds);
        map.put("isMerge", invoiceDetail.isMerge);
        map.put("addressee", invoiceDetail.logisticsInfo.getAddressee());
        map.put("phoneNumber", invoiceDetail.logisticsInfo.getPhoneNumber());
        // Exactly one delivery channel gets a value and the other is sent as an empty string:
        // electronic types carry the email, paper types the address.
        if (invoiceDetail.isInvoiceTypeE()) {
            map.put("address", "");
            map.put("email", invoiceDetail.logisticsInfo.getEmail());
        } else {
            // Commas in the stored address are stripped, e.g. "A,B,C" becomes "ABC", the same way
            // setAddressUI displays it.
            map.put("address", invoiceDetail.logisticsInfo.getAddress().replace(",", ""));
            map.put("email", "");
        }

        OrderAppApi.createInvoiceOaprocess(this, map, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String msg) {
                LoadingDialog.cancelDialogForLoading();
                // A null body counts as no result, so the screen stays open without feedback. Any
                // other body opens the result screen, and the form is then closed.
                if (msg != null) {
                    ReceiptResultActivity.goTo(ReceiptSubmitActivity.this);
                    if (isEdit) {
                        ReceiptSubmitActivity.this.finish();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                String errorInfo = YGFShopMVPApplication.getToastContent(ReceiptSubmitActivity.this, exception.code + "", exception.message);
                if (errorInfo != null && errorInfo.length() > 1) {
                    ToastUtil.showLong(ReceiptSubmitActivity.this, errorInfo);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fills the read-only fields and installs the edit-mode listeners. The address listeners are
     * chosen once from whether logisticsInfo existed at this moment.
     */
    private void setMainUI() {
        TextView tvHeadType = findViewById(R.id.tv_head_type);
        TextView tvHeadType2 = findViewById(R.id.tv_head_type_v2);
        // Two header views carry the same enterprise or personal text; the mode decides which one
        // is visible.
        tvHeadType.setText(isEntrp ? "企业" : "个人");
        tvHeadType2.setText(isEntrp ? "企业" : "个人");
        if (isEdit) {
            tvHeadType.setVisibility(View.VISIBLE);
            tvHeadType2.setVisibility(View.GONE);
        } else {
            tvHeadType.setVisibility(View.GONE);
            tvHeadType2.setVisibility(View.VISIBLE);
        }
        // oAInvoiceTypeCn supplies the display name for the current type; later type choices
        // overwrite this text directly in the dialog handlers.
        tvType.setText(invoiceDetail.oAInvoiceTypeCn());
        if (isEdit) {
            findViewById(R.id.iv_type).setVisibility(View.VISIBLE);
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    typeDialog.show();
                }
            });
        }

        TextView tvClient = (TextView) findViewById(R.id.tv_client);
        tvClient.setText(invoiceDetail.title);
        TextView tvTel = (TextView) findViewById(R.id.tv_tel);
        tvTel.setText(invoiceDetail.phoneNumber);
        TextView tvAmount = (TextView) findViewById(R.id.tv_amount);
        // The amount is formatted through the price_show string resource and then prefixed with
        // the currency sign.
        tvAmount.setText("￥" + getString(R.string.price_show, invoiceDetail.totalAmount));

        if (isEntrp) {
            findViewById(R.id.ll_enterprise).setVisibility(View.VISIBLE);
            TextView tvTax = (TextView) findViewById(R.id.tv_tax);
            tvTax.setText(invoiceDetail.taxFileNumber);
            TextView tvBank = (TextView) findViewById(R.id.tv_bank);
            tvBank.setText(invoiceDetail.depositBank);
            TextView tvBankAccount = (TextView) findViewById(R.id.tv_bank_account);
            tvBankAccount.setText(invoiceDetail.account);

            TextView tvComAddress = (TextView) findViewById(R.id.tv_com_address);
            tvComAddress.setText(invoiceDetail.address);

            TextView tvTelTxt = (TextView) findViewById(R.id.tv_tel_txt);
            // For enterprises the phone row is relabelled as the company phone.
            tvTelTxt.setText("企业电话：");

            // Fields that cannot be edited in form mode are greyed out, so they stand apart from
            // the selectable ones.
            if (isEdit) {
                tvTax.setTextColor(getResources().getColor(R.color.color_95));
                tvBank.setTextColor(getResources().getColor(R.color.color_95));
                tvBankAccount.setTextColor(getResources().getColor(R.color.color_95));
                tvComAddress.setTextColor(getResources().getColor(R.color.color_95));
            }
        }

        boolean isAddressOk = invoiceDetail.logisticsInfo != null;

        if (isAddressOk) {
            if (isEdit) {
                findViewById(R.id.rl_change_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Address choice depends on the type, since electronic types need an email
                        // and paper types a postal address. The type must therefore be picked
                        // first.
                        if (invoiceDetail.oAInvoiceType.equals("null")) {
                            ToastUtil.showLong(ReceiptSubmitActivity.this, "请先选择发票类型");
                            return;
                        }
                        isGotoAddress = true;
                        // Passes 1 for electronic types and 0 for paper ones, along with the
                        // current address id, to the address list screen.
                        ReceiptAddressListActivity.goTo(ReceiptSubmitActivity.this, 1, invoiceDetail.logisticsInfo.getId(), invoiceDetail.isInvoiceTypeE() ? 1 : 0);
                    }
                });
            }
        } else {
            if (isEdit) {
                findViewById(R.id.rl_add_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (invoiceDetail.oAInvoiceType.equals("null")) {
                            ToastUtil.showLong(ReceiptSubmitActivity.this, "请先选择发票类型");
                            return;
                        }
                        isGotoAddress = true;
                        // With no address yet, the add-address screen opens with -1 and 2.
                        ReceiptAddressActivity.goTo(ReceiptSubmitActivity.this, -1, 2);
                    }
                });
            }
        }
        setAddressUI();

        // The merge choice only applies when more than one order is covered. With one order the
        // section keeps its layout default and isMerge is sent unchanged.
        if (invoiceDetail.orderNum > 1) {
            findViewById(R.id.ll_combine).setVisibility(View.VISIBLE);
            TextView tvCombine = findViewById(R.id.tv_combine);
            if (isEdit) {
                findViewById(R.id.ll_sel_combine).setVisibility(View.VISIBLE);
                tvCombine.setVisibility(View.GONE);
                findViewById(R.id.rl_sel_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The two rows act as a radio pair: each click writes isMerge and swaps
                        // which icon shows as selected.
                        invoiceDetail.isMerge = true;
                        yesIv.setImageResource(R.drawable.receipt_sel);
                        noIv.setImageResource(R.drawable.receipt_unsel);
                    }
                });
                findViewById(R.id.rl_sel_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invoiceDetail.isMerge = false;
                        yesIv.setImageResource(R.drawable.receipt_unsel);
                        noIv.setImageResource(R.drawable.receipt_sel);
                    }
                });
            } else {
                findViewById(R.id.ll_sel_combine).setVisibility(View.GONE);
                tvCombine.setVisibility(View.VISIBLE);
                tvCombine.setText(invoiceDetail.isMerge ? "是" : "否");
            }
        }

        // Hidden first so it appears only in the single case below: view mode, status
        // INVOICE_SUCCESS and a paper invoice.
        findViewById(R.id.ll_track_no).setVisibility(View.GONE);
        if (!isEdit
                && invoiceDetail.status.equals("INVOICE_SUCCESS")
                && !invoiceDetail.isInvoiceTypeE()) {
            findViewById(R.id.ll_track_no).setVisibility(View.VISIBLE);
            TextView tvTrackNo = (TextView) findViewById(R.id.tv_track_no);
            // An empty tracking number shows "-" and gets no copy action.
            tvTrackNo.setText(!StringUtils.isEmpty(invoiceDetail.logisticsInfo.getTrackingNumber())? invoiceDetail.logisticsInfo.getTrackingNumber() : "-");
            if (!StringUtils.isEmpty(invoiceDetail.logisticsInfo.getTrackingNumber())) {
                tvTrackNo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", invoiceDetail.logisticsInfo.getTrackingNumber());
                        if (clipboard != null && clip != null) {
                            ToastUtil.showLong(ReceiptSubmitActivity.this, "已复制物流编号");
                            clipboard.setPrimaryClip(clip);
                        } else {
                            ToastUtil.showLong(ReceiptSubmitActivity.this, "物流编号复制失败");
                        }
                        // Returning false leaves the long click unconsumed, so other handlers can
                        // still react.
                        return false;
                    }
                });
            }
        }



        // Same greying rule as the enterprise fields, applied to client, phone and amount.
        if (isEdit) {
            tvClient.setTextColor(getResources().getColor(R.color.color_95));
            tvTel.setTextColor(getResources().getColor(R.color.color_95));
            tvAmount.setTextColor(getResources().getColor(R.color.color_95));
        }


    }

    /**
     * Redraws only the address block from invoiceDetail. It is called after type changes and on
     * return from address screens, because whether email or address is shown depends on the
     * current type.
     */
    private void setAddressUI() {
        boolean isAddressOk = invoiceDetail.logisticsInfo != null;
        if (isAddressOk) {
            findViewById(R.id.ll_no_address).setVisibility(View.GONE);
            findViewById(R.id.ll_address_info).setVisibility(View.VISIBLE);

            TextView tvUsr = (TextView) findViewById(R.id.tv_address_usr);
            tvUsr.setText("发票收件人：" + invoiceDetail.logisticsInfo.getAddressee());
            TextView tvMobile = (TextView) findViewById(R.id.tv_address_mobile);
            tvMobile.setText("联系方式：" + invoiceDetail.logisticsInfo.getPhoneNumber());
            TextView tvDetailAddress = (TextView) findViewById(R.id.tv_address_detail);
            if (invoiceDetail.isInvoiceTypeE()) {
                String email = invoiceDetail.logisticsInfo.getEmail();
                // An empty value shows the placeholder "无" instead of a blank.
                tvDetailAddress.setText("电子邮件：" + (StringUtils.isEmpty(email) ? "无" : email));
            } else {
                String address = invoiceDetail.logisticsInfo.getAddress();
                // The placeholder is applied before comma removal, and commas are stripped the
                // same way submit does.
                tvDetailAddress.setText("收件地址：" + (StringUtils.isEmpty(address) ? "无" : address).replace(",", ""));
            }


            // Change and add buttons show only in form mode; in view mode the address is
            // display-only.
            if (isEdit) {
                findViewById(R.id.rl_change_address).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rl_change_address).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.ll_no_address).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_address_info).setVisibility(View.GONE);
            if (isEdit) {
                findViewById(R.id.rl_add_address).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rl_add_address).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds the type picker once per form. Each choice writes oAInvoiceType, updates the type
     * label and redraws the address block.
     */
    private Dialog initDialog() {
        final Dialog dialog = new Dialog(this, R.style.CommonDialog);
        View layoutView = LayoutInflater.from(this).inflate(R.layout.dialog_get_receipt_type, null, false);
        dialog.setContentView(layoutView);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        // requireNonNull makes a missing dialog window fail here rather than at the attribute
        // calls below.
        wl.copyFrom(Objects.requireNonNull(window).getAttributes());
        //设置在底部
        wl.gravity = Gravity.BOTTOM;
        // Combined with bottom gravity, the picker spans the screen width and is only as tall as
        // its content, sliding in as a bottom sheet.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Lets the dialog window draw behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal is guarded by isShowing so a click on a window that is already closing
                // does not dismiss twice.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                invoiceDetail.oAInvoiceType = "NORMAL_TAX";
                tvType.setText("增值税普通发票(纸质)");
                // Switching between paper and electronic changes whether email or postal address
                // is shown, so the block is redrawn right away.
                setAddressUI();
            }
        });
        dialog.findViewById(R.id.btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                invoiceDetail.oAInvoiceType = "E_NORMAL_TAX";
                tvType.setText("增值税普通发票(电子)");
                setAddressUI();
            }
        });
        // Special VAT invoices, paper and electronic, are offered only to enterprises. Personal
        // applications get those two buttons hidden, leaving only the ordinary types.
        if (isEntrp) {
            dialog.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    invoiceDetail.oAInvoiceType = "SPECIAL_TAX";
                    tvType.setText("增值税专用发票(纸质)");
                    setAddressUI();
                }
            });
            dialog.findViewById(R.id.btn_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    invoiceDetail.oAInvoiceType = "E_SPECIAL_TAX";
                    tvType.setText("增值税专用发票(电子)");
                    setAddressUI();
                }
            });
        } else {
            dialog.findViewById(R.id.btn_2).setVisibility(View.GONE);
            dialog.findViewById(R.id.btn_4).setVisibility(View.GONE);
        }
        // Cancel only closes the picker and keeps the previously chosen type.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }


}
