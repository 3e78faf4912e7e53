/*
 * Binds an OrderDetailActivity's order text fields, its list, a content layout and a cancel button
 * to views found by id under a source view, and wires the button's clicks to the activity's
 * onViewClicked. The button view is also kept in a field, because unbind needs it to remove that
 * listener. unbind nulls every bound field and may be called only once; a second call throws.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;
import com.wangxing.code.view.CommonLayout;
import com.zhouyou.recyclerview.XRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * The view whose click listener is set in the constructor; unbind clears the listener through
     * this reference and then drops it.
     */
    private View view7f09010b;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searches the whole window through its decor view, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under the source or the view has a different
        // type, so the layout and these fields must match.
        target.tvOrderDetailId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_id, "field 'tvOrderDetailId'", TextView.class);
        target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
        target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'orderRecyclerView'", XRecyclerView.class);
        target.commonContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'commonContent'", CommonLayout.class);
        target.tvOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'tvOrderDetailPrice'", TextView.class);
        target.tvOrderDetailCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon, "field 'tvOrderDetailCoupon'", TextView.class);
        target.tvOrderDetailTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total, "field 'tvOrderDetailTotal'", TextView.class);
        target.tvOrderDetailPeople = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_people, "field 'tvOrderDetailPeople'", TextView.class);
        target.tvOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'", TextView.class);
        target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
        View view;
        // Looked up untyped first because the same view is needed twice: cast to Button for the
        // field and used as the click target. The description names both the field and the method,
        // and it appears in the error a missing view would raise.
        view = Utils.findRequiredView(source, R.id.btn_receive_cancel, "field 'btnOrderDetailCancel' and method 'onViewClicked'");
        target.btnOrderDetailCancel = Utils.castView(view, R.id.btn_receive_cancel, "field 'btnOrderDetailCancel'", Button.class);
        view7f09010b = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured by this listener; the clicked
                // view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvOrderDetailNote = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_note, "field 'tvOrderDetailNote'", TextView.class);
        target.tvOrderDetailLogisNo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_logis_no, "field 'tvOrderDetailLogisNo'", TextView.class);
        target.tvOrderDetailReturnCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_return_coupon, "field 'tvOrderDetailReturnCoupon'", TextView.class);
        target.tv_order_detail_logisticFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_logisticFee, "field 'tv_order_detail_logisticFee'", TextView.class);
        target.tv_order_detail_logisticRmbFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_logisticRmbFee, "field 'tv_order_detail_logisticRmbFee'", TextView.class);
        target.tv_warehouse_entry_code = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_entry_code, "field 'tv_warehouse_entry_code'", TextView.class);
        target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
        target.tv_order_detail_rmbtotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_rmbtotal, "field 'tv_order_detail_rmbtotal'", TextView.class);
        target.tv_order_detail_rmbprice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_rmbprice, "field 'tv_order_detail_rmbprice'", TextView.class);
        target.tv_maitou = Utils.findRequiredViewAsType(source, R.id.tv_maitou, "field 'tv_maitou'", TextView.class);
        target.tv_customs_declaration_document = Utils.findRequiredViewAsType(source, R.id.tv_customs_declaration_document, "field 'tv_customs_declaration_document'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Clearing this.target first makes any later unbind fail here instead of nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the activity no longer holds them after
        // unbinding.
        target.tvOrderDetailId = null;
        target.tvOrderDetailTime = null;
        target.orderRecyclerView = null;
        target.commonContent = null;
        target.tvOrderDetailPrice = null;
        target.tvOrderDetailCoupon = null;
        target.tvOrderDetailTotal = null;
        target.tvOrderDetailPeople = null;
        target.tvOrderDetailPhone = null;
        target.tvOrderDetailAddress = null;
        target.btnOrderDetailCancel = null;
        target.tvOrderDetailNote = null;
        target.tvOrderDetailLogisNo = null;
        target.tvOrderDetailReturnCoupon = null;
        target.tv_order_detail_logisticFee = null;
        target.tv_order_detail_logisticRmbFee = null;
        target.tv_warehouse_entry_code = null;
        target.tv_delivery_time = null;
        target.tv_order_detail_rmbtotal = null;
        target.tv_order_detail_rmbprice = null;
        target.tv_maitou = null;
        target.tv_customs_declaration_document = null;

        // Removing the listener cuts the button's link to the anonymous listener, which holds the
        // activity.
        view7f09010b.setOnClickListener(null);
        view7f09010b = null;
    }
}
