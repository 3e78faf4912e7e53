/*
 * Binds the receive screen's two header text views, its list and its two buttons from a root view.
 * Both buttons route clicks to onViewClicked, passing the clicked view, through debouncing
 * listeners. unbind clears the fields and the listeners.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class OrderReceiveActivity_ViewBinding implements Unbinder {
  private OrderReceiveActivity target;

  private View btnOrderDetailSureView;

  private View btnReceiveCancelView;

  public OrderReceiveActivity_ViewBinding(OrderReceiveActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReceiveActivity_ViewBinding(final OrderReceiveActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing or has the wrong type,
    // rather than leaving a field null.
    target.tvOrderDetailId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_id, "field 'tvOrderDetailId'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'orderRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_order_detail_sure, "field 'btnOrderDetailSure' and method 'onViewClicked'");
    target.btnOrderDetailSure = Utils.castView(view, R.id.btn_order_detail_sure, "field 'btnOrderDetailSure'", Button.class);
    // The button view is kept so unbind can remove its listener.
    btnOrderDetailSureView = view;
    // Debouncing drops rapid repeat clicks; the view is passed through so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive_cancel, "field 'btnOrderDetailCancel' and method 'onViewClicked'");
    target.btnOrderDetailCancel = Utils.castView(view, R.id.btn_receive_cancel, "field 'btnOrderDetailCancel'", Button.class);
    btnReceiveCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderReceiveActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDetailId = null;
    target.tvOrderDetailTime = null;
    target.orderRecyclerView = null;
    target.btnOrderDetailSure = null;
    target.btnOrderDetailCancel = null;

    // Removing the listeners releases the lambdas that capture the activity.
    btnOrderDetailSureView.setOnClickListener(null);
    btnOrderDetailSureView = null;
    btnReceiveCancelView.setOnClickListener(null);
    btnReceiveCancelView = null;
  }
}
