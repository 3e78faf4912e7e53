/*
 * Binds SecondMineFragment's views and click handlers to a given root view and later releases
 * them. The constructor looks up seven views by id and stores them in fields of the target. It
 * also attaches a DebouncingOnClickListener to each of fourteen clickable views, and every
 * listener forwards to target.onViewClicked, which receives the clicked view to tell them apart.
 * Each clickable view is kept in a field here so unbind can detach its listener. unbind clears the
 * target's view fields and this binding's own references; a second call throws.
 */
package com.sytania.ygf.shop.ui.mine_v2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;

public class SecondMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SecondMineFragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener and drop the reference.
   */
  private View mineClassjurView;

  private View mineRecordView;

  private View setView;

  private View orderAllView;

  private View orderToBeReceivedView;

  private View mineDiscountsCenterView;

  private View paymentView;

  private View receivedView;

  private View evaluateView;

  private View afterSaleView;

  private View mineAllOrdersView;

  private View helpCenterView;

  private View contactUsView;

  private View feedbackView;

  /**
   * source is the root view searched for every id. All lookups are required, so a missing view, or
   * one of the wrong class, makes the constructor throw; the description string names the field or
   * method involved.
   */
  public SecondMineFragment_ViewBinding(final SecondMineFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups write straight into the target's fields, so those fields must be reachable
    // from this package.
    target.ivMineLevel = Utils.findRequiredViewAsType(source, R.id.iv_mine_level, "field 'ivMineLevel'", ImageView.class);
    target.ivNewMessage = Utils.findRequiredViewAsType(source, R.id.iv_new_message, "field 'ivNewMessage'", ImageView.class);
    target.tvMineClass = Utils.findRequiredViewAsType(source, R.id.tv_mine_class, "field 'tvMineClass'", TextView.class);
    target.tvMineClasstx = Utils.findRequiredViewAsType(source, R.id.tv_mine_classtx, "field 'tvMineClasstx'", TextView.class);
    target.tvMineGrowthValue = Utils.findRequiredViewAsType(source, R.id.tv_mine_growth_value, "field 'tvMineGrowthValue'", TextView.class);
    target.tvFoobean = Utils.findRequiredViewAsType(source, R.id.tv_foobean, "field 'tvFoobean'", TextView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    // view is a scratch variable reused for each clickable lookup before the result is stored in
    // its own field.
    view = Utils.findRequiredView(source, R.id.tv_mine_classjur, "method 'onViewClicked'");
    mineClassjurView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_record, "method 'onViewClicked'");
    mineRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all, "method 'onViewClicked'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_to_be_received, "method 'onViewClicked'");
    orderToBeReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_discounts_center, "method 'onViewClicked'");
    mineDiscountsCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four order-status entries (payment, received, evaluate, after-sale) use the same
    // lookup-and-forward pattern.
    view = Utils.findRequiredView(source, R.id.ll_payment, "method 'onViewClicked'");
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_received, "method 'onViewClicked'");
    receivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onViewClicked'");
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after_sale, "method 'onViewClicked'");
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_all_orders, "method 'onViewClicked'");
    mineAllOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Help center, contact and feedback entries complete the fourteen clickable views, all routed
    // to the one handler.
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onViewClicked'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a repeated unbind, which throws
    // IllegalStateException instead of clearing twice.
    SecondMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields means the fragment no longer references views from the
    // unbound hierarchy.
    target.ivMineLevel = null;
    target.ivNewMessage = null;
    target.tvMineClass = null;
    target.tvMineClasstx = null;
    target.tvMineGrowthValue = null;
    target.tvFoobean = null;
    target.rvFunction = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that call back into the target.
    mineClassjurView.setOnClickListener(null);
    mineClassjurView = null;
    mineRecordView.setOnClickListener(null);
    mineRecordView = null;
    setView.setOnClickListener(null);
    setView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    orderToBeReceivedView.setOnClickListener(null);
    orderToBeReceivedView = null;
    mineDiscountsCenterView.setOnClickListener(null);
    mineDiscountsCenterView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
    receivedView.setOnClickListener(null);
    receivedView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    mineAllOrdersView.setOnClickListener(null);
    mineAllOrdersView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
