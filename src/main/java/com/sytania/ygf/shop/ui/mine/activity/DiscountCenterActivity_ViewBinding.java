/*
 * Binds DiscountCenterActivity's annotated view fields through ButterKnife. The constructor looks
 * up each required view by id, type-checks it and assigns it to the target. unbind clears those
 * fields and drops the target reference.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;
import com.wangxing.code.view.CommonLayout;

public class DiscountCenterActivity_ViewBinding implements Unbinder {
    private DiscountCenterActivity target;

    public DiscountCenterActivity_ViewBinding(DiscountCenterActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public DiscountCenterActivity_ViewBinding(DiscountCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given field description when the id is missing or
        // has the wrong type.
        target.tvDiscountcenterCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_discountcenter_coupon_count, "field 'tvDiscountcenterCouponCount'", TextView.class);
        target.tvDiscountcenterFodbeanCount = Utils.findRequiredViewAsType(source, R.id.tv_discountcenter_fodbean_count, "field 'tvDiscountcenterFodbeanCount'", TextView.class);
        target.rvCashBeed = Utils.findRequiredViewAsType(source, R.id.rv_discountcenter_getcoupon, "field 'rvCashBeed'", RecyclerView.class);
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_discountcenter_coupon, "field 'rvMain'", RecyclerView.class);
        target.commonContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'commonContent'", CommonLayout.class);
    }

    @Override
    public void unbind() {
        DiscountCenterActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDiscountcenterCouponCount = null;
        target.tvDiscountcenterFodbeanCount = null;
        target.rvCashBeed = null;
        target.rvMain = null;
        target.commonContent = null;
    }
}
