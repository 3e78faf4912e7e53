/*
 * Shows a full-screen dialog anchored at the bottom, with six password slots and a keypad of three
 * columns, and submits a payment in two requests. Taps in NumListAdapter edit the shared pwd
 * string and refresh RuleListAdapter, which draws one dot per entered digit. The sixth digit
 * triggers confirm, which posts the order ids to confirmPay; only on success does goPay send the
 * ids, pwd and payType to ordersPay. Results go back through confirmListener, PayResultActivity or
 * the inline hint. goodsIds and payType are read only when the requests are sent, so they must be
 * set before the sixth digit is entered.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.PayResultBean;
import com.sytania.ygf.shop.ui.order.activity.PayResultActivity;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayPwdDialog {
    /**
     * Digits entered so far, zero to six characters. RuleListAdapter reads it for the dots and
     * goPay sends it as the password; it is reset on show and on any ordersPay error.
     */
    String pwd = "";
    /**
     * Order ids sent in both requests; its size is also compared with the paid ids to choose the
     * result status.
     */
    public ArrayList<Integer> goodsIds = new ArrayList<>();
    public String payType = "";
    private XRecyclerView mXRecyclerView, mXRecyclerView2;
    private RuleListAdapter ruleListAdapter;
    private NumListAdapter numListAdapter;
    private TextView tvHint;// 验证失败时的错误次数

    public PayPwdDialog() {
    }

    /**
     * Set only when show builds a new Dialog; used by the adapters, the requests and the toasts.
     */
    private Activity mContext;

    /**
     * Null until show builds it and again after dismiss, so each show after a dismiss inflates a
     * fresh layout and new adapters.
     */
    private Dialog mDialog;

    private ViewGroup mRoot;

    /**
     * initView wires the inflated layout before the Dialog wraps it. A cancel by an outside touch
     * or Back hides the dialog without going through dismiss, so mDialog is kept and the next show
     * reuses the same views.
     */
    private Dialog createDialog() {

        LayoutInflater factory = LayoutInflater.from(mContext);
        ViewGroup root = (ViewGroup) factory.inflate(R.layout.dialog_pay_pwd, null);

        initView(root);

        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    private void initView(final ViewGroup root) {
        mRoot = root;

        tvHint = (TextView) root.findViewById(R.id.hint);

        ArrayList<String> nums = new ArrayList<>();
        ArrayList<String> sNums = new ArrayList<>();
        ruleListAdapter = new RuleListAdapter(mContext);
        mXRecyclerView = (XRecyclerView) root.findViewById(R.id.item_recyclerView);
        // Six columns, one cell per password slot.
        mXRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(6, OrientationHelper.VERTICAL));
        mXRecyclerView.setAdapter(ruleListAdapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);

        numListAdapter = new NumListAdapter(mContext);
        mXRecyclerView2 = (XRecyclerView) root.findViewById(R.id.item_recyclerView2);
        // Four rows of three: digits 1-9, then a blank key, 0 and del.
        mXRecyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        mXRecyclerView2.setAdapter(numListAdapter);
        mXRecyclerView2.setPullRefreshEnabled(false);
        mXRecyclerView2.setLoadingMoreEnabled(false);

        // Both this control and view1 end in dismiss, which also drops mDialog.
        root.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        root.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // Six empty strings: only their count matters, because RuleListAdapter draws from the
        // length of pwd, not from item text.
        sNums.add("");
        sNums.add("");
        sNums.add("");
        sNums.add("");
        sNums.add("");
        sNums.add("");

        nums.add("1");
        nums.add("2");
        nums.add("3");
        nums.add("4");
        nums.add("5");
        nums.add("6");
        nums.add("7");
        nums.add("8");
        nums.add("9");
        // Blank key at position 9: its empty text makes a tap on it do nothing in NumListAdapter.
        nums.add("");
        nums.add("0");
        nums.add("del");

        ruleListAdapter.setListAll(sNums);
        numListAdapter.setListAll(nums);
    }

    /**
     * Does nothing when no dialog exists or it is hidden; otherwise it closes the dialog and drops
     * the reference.
     */
    public void dismiss() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }

        mDialog.dismiss();
        mDialog = null;
    }

    /**
     * The context argument is used only when a new Dialog is built, so a reused dialog keeps its
     * first Activity. pwd is cleared on every call and the dots are redrawn, so reopening starts
     * from an empty entry.
     */
    public void show(Activity context) {
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        pwd = "";
        try {
            ruleListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Binds the twelve keypad cells and holds the tap logic that edits pwd.
     */
    class NumListAdapter extends BaseQuickAdapter<String> {

        public NumListAdapter(Context mContext) {
            super(mContext, R.layout.item_pay_pwd_num);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, String item) {
            helper.setIsRecyclable(false);
            TextView num = (TextView) helper.getView(R.id.num);
            if (item.equals("del")) {
                num.setVisibility(View.GONE);
                helper.getView(R.id.del).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.del).setVisibility(View.GONE);
                num.setVisibility(View.VISIBLE);
                num.setText(item);
            }
            // Left divider only for columns 1 and 2: position 4 gives 4 % 3 = 1 and shows it,
            // while position 3 gives 0 and hides it.
            helper.getView(R.id.left_line).setVisibility(position % 3 > 0 ? View.VISIBLE : View.GONE);
            // Positions 9 and 11 are the blank key and the del key, drawn grey; the digit keys are
            // white.
            if (position == 9 || position == 11)
                helper.getView(R.id.rl_main).setBackgroundColor(mContext.getResources().getColor(R.color.grey_e1e5ec));
            else
                helper.getView(R.id.rl_main).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean added = false;
                    if (item.equals("del")) {
                        // Del on an empty entry changes nothing.
                        if (pwd.length() > 0) {
                            pwd = pwd.substring(0, pwd.length() - 1);
                            try {
                                ruleListAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Taps on the blank key and taps after six digits are ignored; for
                        // example, pwd "12345" plus a tap on "7" becomes "123457" and sets added.
                        if (item.length() > 0 && pwd.length() < 6) {
                            pwd = pwd + item;
                            added = true;
                            try {
                                ruleListAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // The tap that adds the sixth digit submits the password. pwd stays filled
                    // until ordersPay fails or the dialog is shown again.
                    if (added && pwd.length() >= 6) {
                        pwd = pwd.substring(0, 6);
                        confirm();
                    }
                }
            });
        }
    }

    /**
     * Receives the error code as a string when a request ends the flow, or "0" after a payment
     * response that carries data; it may be null.
     */
    public onConfirmListener confirmListener;

    public interface onConfirmListener {
        public void onConfirm(String code);
    }

    /**
     * Six password slots; a slot shows its dot when pwd is longer than its index, so pwd "123"
     * shows dots at 0, 1 and 2.
     */
    class RuleListAdapter extends BaseQuickAdapter<String> {

        public RuleListAdapter(Context mContext) {
            super(mContext, R.layout.item_pay_pwd);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, String item) {
            helper.setIsRecyclable(false);
            helper.getView(R.id.dot).setVisibility(pwd.length() > position ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * First step sends only the order ids; the password goes out in goPay, and only after this
     * succeeds.
     */
    private void confirm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", goodsIds);
        OrderAppApi.confirmPay(mContext, params, new ApiCallback<ApiResult<List<OrderListBean>>>(mContext) {
            @Override
            public void onComplete() {
            }

            @Override
            protected void _onNext(ApiResult<List<OrderListBean>> o) {
                // The loading dialog is cancelled in both branches; success chains straight into
                // goPay with the current pwd.
                LoadingDialog.cancelDialogForLoading();
                goPay();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The toast text comes from getToastContent with the code and the server message;
                // text of one character or less is not shown.
                String toast = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (toast != null && toast.length() > 1)
                    ToastUtil.showLong(mContext, toast);
                // These two codes end the flow: the listener gets the code and the dialog closes.
                // Other errors leave it open with pwd still filled.
                if (e.code == 40690012 || e.code == 40690013) {
                    if (confirmListener != null)
                        confirmListener.onConfirm(e.code + "");
                    dismiss();
                }
            }
        });
    }

    /**
     * 付款后请求
     */
    private void goPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", goodsIds);
        // pwd holds six digits here, since confirm runs only after the sixth digit.
        params.put("password", pwd);
        OrderAppApi.ordersPay(mContext, params, payType, new ApiCallback<ApiResult<PayResultBean>>(mContext) {
            @Override
            public void onComplete() {
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Any ordersPay failure clears the entry and redraws empty dots so the user types
                // the password again.
                pwd = "";
                try {
                    ruleListAdapter.notifyDataSetChanged();
                } catch (Exception ee) {
                }
                // This code closes the dialog after passing the code to the listener, with no
                // toast.
                if (e.code == 40690022) {
                    if (confirmListener != null)
                        confirmListener.onConfirm(e.code + "");
                    dismiss();
                } else if (e.code == 40690021 || e.code == 406000099) {// 密码错误，次数范围
                    // The count comes from stripping a fixed message prefix and parsing the rest.
                    // A count of 1 gives a hint of 3 - 1 = 2 tries left, while a count of 3 passes
                    // the code to the listener and closes the dialog.
                    int times = Integer.parseInt(e.message.replace("支付密码错误，次数：", ""));
                    if (times > 2) {
                        if (confirmListener != null)
                            confirmListener.onConfirm(e.code + "");
                        dismiss();
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("密码错误，再错" + (3 - times) + "次后将无法支付，需重置密码");
                    }

                } else {
                    // Remaining codes follow the same toast rule and the same two closing codes as
                    // confirm.
                    String toast = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                    if (toast != null && toast.length() > 1)
                        ToastUtil.showLong(mContext, toast);
                    if (e.code == 40690012 || e.code == 40690013) {
                        if (confirmListener != null)
                            confirmListener.onConfirm(e.code + "");
                        dismiss();
                    }
                }
            }

            @Override
            protected void _onNext(ApiResult<PayResultBean> o) {
                LoadingDialog.cancelDialogForLoading();
                PayResultBean payResultBean = o.data;
                // A response without data leaves the dialog open and calls no listener.
                if (payResultBean == null)
                    return;
                // status stays 0 when nothing was paid; with 3 ids sent, 3 paid gives 2, 1 paid
                // gives 1 and none gives 0.
                int status = 0;
                boolean blance = false;
                if (payResultBean.paidOrderIds != null && payResultBean.paidOrderIds.size() == goodsIds.size()) {
                    status = 2;// 全部成功
                } else {
                    if (payResultBean.paidOrderIds != null && !payResultBean.paidOrderIds.isEmpty()) {
                        status = 1;// 部分成功
                    }
                    // 只提示第一条非余额不足的失败信息
                    boolean toasted = false;
                    // Failures with code 40690019 are never toasted; they set blance, which
                    // becomes PayResultActivity.isBalanceShort.
                    for (PayResultBean.PayResultFailureOrderBean bean : payResultBean.failureOrders) {
                        if (bean.code == 40690019)
                            blance = true;
                        else {
                            if (!toasted) {
                                ToastUtil.showLong(mContext, bean.message);
                                toasted = true;
                            }
                        }
                    }
                }
                // The listener gets "0" for every status, then the result screen opens with the
                // status and the number of ids sent.
                if (confirmListener != null)
                    confirmListener.onConfirm("0");
                // Static fields on PayResultActivity carry the balance flag and the paid ids; they
                // are assigned before goTo is called.
                PayResultActivity.isBalanceShort = blance;
                PayResultActivity.goodsIds = payResultBean.paidOrderIds;
                PayResultActivity.goTo(mContext, status, goodsIds.size());
                dismiss();
            }
        });
    }
}
