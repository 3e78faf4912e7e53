/*
 * Binds the views of CompleteDetailActivity's layout to that activity's fields with ButterKnife,
 * and releases them again. The constructor finds each view id under a root view and casts it to
 * the field's type, failing when a required view is absent or of another type. unbind later sets
 * every one of those fields back to null. A binding can be unbound only once, and after that it
 * holds no reference to the activity.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;
import com.wangxing.code.view.CommonLayout;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class CompleteDetailActivity_ViewBinding implements Unbinder {
    private CompleteDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or the lookups below fail.
     */
    public CompleteDetailActivity_ViewBinding(CompleteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes a description string that ButterKnife puts into its error when the id is
     * missing or the view has the wrong class. The lookups do not depend on each other, so their
     * order carries no meaning.
     */
    public CompleteDetailActivity_ViewBinding(CompleteDetailActivity target, View source) {
        this.target = target;

        target.tvOrderDetailId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_id, "field 'tvOrderDetailId'", TextView.class);
        target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
        // Bound as XRecyclerView, while rvDiscountcenterCoupon below is a plain RecyclerView; the
        // layout's view classes must match these types or the cast fails.
        target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'orderRecyclerView'", XRecyclerView.class);
        target.commonContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'commonContent'", CommonLayout.class);
        target.tvOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'tvOrderDetailPrice'", TextView.class);
        target.tvOrderDetailCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon, "field 'tvOrderDetailCoupon'", TextView.class);
        target.tvOrderDetailTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total, "field 'tvOrderDetailTotal'", TextView.class);
        target.tvConpleteRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_conplete_realPrice, "field 'tvConpleteRealPrice'", TextView.class);
        // The field name and the id name differ here: tvOrderDetailRecucePrice reads the view
        // whose id is tv_conplete_recucePrice.
        target.tvOrderDetailRecucePrice = Utils.findRequiredViewAsType(source, R.id.tv_conplete_recucePrice, "field 'tvOrderDetailRecucePrice'", TextView.class);
        target.tvOrderDetailPeople = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_people, "field 'tvOrderDetailPeople'", TextView.class);
        target.tvOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'", TextView.class);
        target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
        // btnOrderDetailClone comes from btn_clone, and tvOrderDetailRemarks on the next line from
        // tv_order_detail_note, so a search by field name will not find these ids.
        target.btnOrderDetailClone = Utils.findRequiredViewAsType(source, R.id.btn_clone, "field 'btnOrderDetailClone'", Button.class);
        target.tvOrderDetailRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_note, "field 'tvOrderDetailRemarks'", TextView.class);
        target.btnOrderDetailApplyReceipt = Utils.findRequiredViewAsType(source, R.id.btn_apply_receipt, "field 'btnOrderDetailApplyReceipt'", Button.class);
        target.rvDiscountcenterCoupon = Utils.findRequiredViewAsType(source, R.id.rv_discountcenter_coupon, "field 'rvDiscountcenterCoupon'", RecyclerView.class);
        target.btnOrderDetailCloneTop = Utils.findRequiredViewAsType(source, R.id.btn_clone_top, "field 'btnOrderDetailCloneTop'", Button.class);
        target.tvOrderDetailReturnCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_return_coupon, "field 'tvOrderDetailReturnCoupon'", TextView.class);
        // The snake_case fields from here to the end use ids spelled exactly like the fields:
        // logistics fees, warehouse entry code, delivery time, RMB totals and the customs document
        // view.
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
        CompleteDetailActivity target = this.target;
        // A second call finds target already null and throws, so a double release surfaces as an
        // error rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks this binding as spent for any later unbind call.
        this.target = null;

        // Clearing each field stops the activity from keeping its view tree alive through these
        // references. This list must stay in step with the constructor's lookups, field for field.
        target.tvOrderDetailId = null;
        target.tvOrderDetailTime = null;
        target.orderRecyclerView = null;
        target.commonContent = null;
        target.tvOrderDetailPrice = null;
        target.tvOrderDetailCoupon = null;
        target.tvOrderDetailTotal = null;
        target.tvConpleteRealPrice = null;
        target.tvOrderDetailRecucePrice = null;
        target.tvOrderDetailPeople = null;
        target.tvOrderDetailPhone = null;
        target.tvOrderDetailAddress = null;
        target.btnOrderDetailClone = null;
        target.tvOrderDetailRemarks = null;
        target.btnOrderDetailApplyReceipt = null;
        target.rvDiscountcenterCoupon = null;
        target.btnOrderDetailCloneTop = null;
        target.tvOrderDetailReturnCoupon = null;
        target.tv_order_detail_logisticFee = null;
        target.tv_order_detail_logisticRmbFee = null;
        target.tv_warehouse_entry_code = null;
        target.tv_delivery_time = null;
        target.tv_order_detail_rmbtotal = null;
        target.tv_order_detail_rmbprice = null;
        target.tv_maitou = null;
        target.tv_customs_declaration_document = null;
    }
}
