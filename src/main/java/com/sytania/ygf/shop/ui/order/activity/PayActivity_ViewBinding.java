/*
 * Binds the pay screen's views from a root view. These are price, time and fee text views, five
 * checkboxes, several image views, two layouts and a list. The one pay button is wired to
 * onViewClicked. unbind nulls every bound field, removes the button's listener and may run only
 * once.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View btnPayView;

    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change that drops one of these ids fails at bind time.
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvPayTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_totle_price, "field 'tvPayTotlePrice'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.cbPayJianshe = Utils.findRequiredViewAsType(source, R.id.cb_pay_jianshe, "field 'cbPayJianshe'", CheckBox.class);
        target.cbPayNongye = Utils.findRequiredViewAsType(source, R.id.cb_pay_nongye, "field 'cbPayNongye'", CheckBox.class);
        target.cbPayGongshang = Utils.findRequiredViewAsType(source, R.id.cb_pay_gongshang, "field 'cbPayGongshang'", CheckBox.class);
        target.cbPayZhaoshang = Utils.findRequiredViewAsType(source, R.id.cb_pay_zhaoshang, "field 'cbPayZhaoshang'", CheckBox.class);
        target.cbPayLater = Utils.findRequiredViewAsType(source, R.id.cb_pay_later, "field 'cbPayLater'", CheckBox.class);
        target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
        target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
        target.tv_pay_totle_price2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_totle_price2, "field 'tv_pay_totle_price2'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        View view;
        // The message names both the field and the method, because the same view feeds the field
        // and the click handler.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        // The button view is kept separately so unbind can remove its listener after the field is
        // nulled.
        btnPayView = view;
        // Clicks are debounced and call onViewClicked with no argument, since this one button is
        // its only source.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These lookups come after the button's wiring, but all of them finish inside the
        // constructor before the activity uses any field.
        target.iv_delete_idCard = Utils.findRequiredViewAsType(source, R.id.iv_delete_idCard, "field 'iv_delete_idCard'", ImageView.class);
        target.iv_upload_documents3 = Utils.findRequiredViewAsType(source, R.id.iv_upload_documents3, "field 'iv_upload_documents3'", ImageView.class);
        target.iv_upload_documents = Utils.findRequiredViewAsType(source, R.id.iv_upload_documents, "field 'iv_upload_documents'", ImageView.class);
        target.iv_upload_documents2 = Utils.findRequiredViewAsType(source, R.id.iv_upload_documents2, "field 'iv_upload_documents2'", ImageView.class);
        target.ll_old_bank = Utils.findRequiredViewAsType(source, R.id.ll_old_bank, "field 'll_old_bank'", LinearLayout.class);
        target.rl_new_bank = Utils.findRequiredViewAsType(source, R.id.rl_new_bank, "field 'rl_new_bank'", RelativeLayout.class);
        target.xrecy_F = Utils.findRequiredViewAsType(source, R.id.xrecy_F, "field 'xrecy_F'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local, then cleared, so unbind works on one captured
        // reference.
        PayActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is reset to null here, so the activity must not
        // touch these views after unbind.
        target.tvPayTime = null;
        target.tvPayTotlePrice = null;
        target.tvPayPrice = null;
        target.cbPayJianshe = null;
        target.cbPayNongye = null;
        target.cbPayGongshang = null;
        target.cbPayZhaoshang = null;
        target.cbPayLater = null;
        target.tvPayFee = null;
        target.tv_look = null;
        target.tv_pay_totle_price2 = null;
        target.iv_more = null;
        target.btnPay = null;
        target.iv_delete_idCard = null;
        target.iv_upload_documents3 = null;
        target.iv_upload_documents = null;
        target.iv_upload_documents2 = null;
        target.ll_old_bank = null;
        target.rl_new_bank = null;
        target.xrecy_F = null;

        // Clearing the listener drops the debouncing listener that holds a reference to the
        // activity.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
