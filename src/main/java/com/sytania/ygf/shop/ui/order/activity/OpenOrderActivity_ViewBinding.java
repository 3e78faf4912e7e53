/*
 * Binds an OpenOrderActivity's tab layout and pager to views found by id under a source view,
 * throwing if either is missing or has another type; unbind nulls both fields and may run only
 * once.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;

public class OpenOrderActivity_ViewBinding implements Unbinder {
    private OpenOrderActivity target;

    public OpenOrderActivity_ViewBinding(OpenOrderActivity target) {
        // Uses the window's decor view as the source, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public OpenOrderActivity_ViewBinding(OpenOrderActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpDetail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vpDetail'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OpenOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpDetail = null;
    }
}
