/*
 * Connects a fragment's inflated layout to its fields and sends taps on many of its views to one
 * handler. The constructor looks up each view under the given root by resource id, checks its type
 * and stores it in a field of the fragment. For each tappable view it attaches a debouncing click
 * listener that calls the fragment's onViewClicked with the tapped view. It also keeps each
 * tappable view in a private field so that unbind can later detach those listeners. Build one
 * instance after the layout exists and call unbind once when those views are no longer used; a
 * second call throws.
 */
package com.sytania.ygf.shop.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;

/**
 * Holds the fragment being bound plus one reference per view that got a listener, so unbind can
 * undo the constructor.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private MineFragment target;

  /**
   * Each of these private view fields keeps a view that was given a click listener, because unbind
   * needs the same view objects to clear those listeners. The field names are used only inside
   * this class.
   */
  private View view7f090a1c;

  private View view7f090a13;

  private View view7f090a1b;

  private View view7f090a20;

  private View view7f090712;

  private View view7f09071c;

  private View view7f09070b;

  private View view7f090599;

  private View view7f0905a6;

  private View view7f0905a1;

  private View view7f0905a5;

  private View view7f090a19;

  private View view7f0900ff;

  private View view7f0905ac;

  private View view7f0905aa;

  private View view7f090550;

  private View view7f0905a0;

  private View view7f0903fe;

  private View view7f0903d9;

  private View view7f0905ab;

  private View view7f0905a9;

  private View view7f0905a7;

  private View view7f0903f5;

  /**
   * The lookups run in order, and the first one that fails stops the constructor. A required view
   * missing from source, or a view of the wrong class, raises an exception whose message includes
   * the quoted description, such as "field 'tvMsgCnt'". The fragment is then left partly bound.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused as scratch for each view that gets both a field and a listener, and for each view
    // that gets only a listener.
    View view;
    // Views with no listener are looked up and cast in one step and stored only on the fragment.
    target.tvMsgCnt = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCnt'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineMobile = Utils.findRequiredViewAsType(source, R.id.tv_mine_mobile, "field 'tvMineMobile'", TextView.class);
    target.pbMinePoint = Utils.findRequiredViewAsType(source, R.id.pb_mine_point, "field 'pbMinePoint'", ProgressBar.class);
    target.tvMinePoint = Utils.findRequiredViewAsType(source, R.id.tv_mine_point, "field 'tvMinePoint'", TextView.class);
    // Lookup and cast are separate here because the untyped view is also needed for the private
    // field and the listener. The description names both the field and the method, so an error
    // message points at both.
    view = Utils.findRequiredView(source, R.id.tv_mine_mybeed, "field 'tvMineMybeed' and method 'onViewClicked'");
    target.tvMineMybeed = Utils.castView(view, R.id.tv_mine_mybeed, "field 'tvMineMybeed'", TextView.class);
    view7f090a1c = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click it ignores every further click, on any view, until its re-enable step has been
    // posted back to the main thread. A quick double tap, or taps on two different views in that
    // window, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through so the single handler can tell its callers apart,
        // presumably by view id, since every listener in this class calls the same method.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_beed, "field 'tvMineBeed' and method 'onViewClicked'");
    target.tvMineBeed = Utils.castView(view, R.id.tv_mine_beed, "field 'tvMineBeed'", TextView.class);
    view7f090a13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_myRemainder, "field 'tvMineMyRemainder' and method 'onViewClicked'");
    target.tvMineMyRemainder = Utils.castView(view, R.id.tv_mine_myRemainder, "field 'tvMineMyRemainder'", TextView.class);
    view7f090a1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_remainder, "field 'tvMineRemainder' and method 'onViewClicked'");
    target.tvMineRemainder = Utils.castView(view, R.id.tv_mine_remainder, "field 'tvMineRemainder'", TextView.class);
    view7f090a20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only shows a value; no listener, so unbind just clears the fragment field.
    target.tvMineRemainderMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_remainder_money, "field 'tvMineRemainderMoney'", TextView.class);
    // Layout containers such as this RelativeLayout are tappable as a whole, so a tap anywhere
    // inside them reaches the handler unless a child consumes it first.
    view = Utils.findRequiredView(source, R.id.rl_order_all, "field 'rlOrderAll' and method 'onViewClicked'");
    target.rlOrderAll = Utils.castView(view, R.id.rl_order_all, "field 'rlOrderAll'", RelativeLayout.class);
    view7f090712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The icon and label of this order row are bound without listeners. Taps on them are handled
    // through the enclosing row bound just below.
    target.ivOrderToBeReceived = Utils.findRequiredViewAsType(source, R.id.iv_order_to_be_received, "field 'ivOrderToBeReceived'", ImageView.class);
    target.tvOrderToBeReceived = Utils.findRequiredViewAsType(source, R.id.order_to_be_received, "field 'tvOrderToBeReceived'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_to_be_received, "field 'rlOrderToBeReceived' and method 'onViewClicked'");
    target.rlOrderToBeReceived = Utils.castView(view, R.id.rl_order_to_be_received, "field 'rlOrderToBeReceived'", RelativeLayout.class);
    view7f09071c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_discounts_center, "field 'rlMineDiscountsCenter' and method 'onViewClicked'");
    target.rlMineDiscountsCenter = Utils.castView(view, R.id.rl_mine_discounts_center, "field 'rlMineDiscountsCenter'", RelativeLayout.class);
    view7f09070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here the menu entries follow the same pattern, each a TextView that is both a fragment
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.mine_address, "field 'mineAddress' and method 'onViewClicked'");
    target.mineAddress = Utils.castView(view, R.id.mine_address, "field 'mineAddress'", TextView.class);
    view7f090599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help, "field 'mineHelp' and method 'onViewClicked'");
    target.mineHelp = Utils.castView(view, R.id.mine_help, "field 'mineHelp'", TextView.class);
    view7f0905a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_connect_us, "field 'mineConnectUs' and method 'onViewClicked'");
    target.mineConnectUs = Utils.castView(view, R.id.mine_connect_us, "field 'mineConnectUs'", TextView.class);
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback, "field 'mineFeedback' and method 'onViewClicked'");
    target.mineFeedback = Utils.castView(view, R.id.mine_feedback, "field 'mineFeedback'", TextView.class);
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_membership, "field 'tvMembershipBtn' and method 'onViewClicked'");
    target.tvMembershipBtn = Utils.castView(view, R.id.tv_mine_membership, "field 'tvMembershipBtn'", TextView.class);
    view7f090a19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two code and phone labels are display-only fields set between the clickable entries.
    target.tvCorporateOwnedCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_code, "field 'tvCorporateOwnedCode'", TextView.class);
    target.tvCorporateOwnedphone = Utils.findRequiredViewAsType(source, R.id.tv_mine_use_corporate_owned_phone, "field 'tvCorporateOwnedphone'", TextView.class);
    // The logout control is the only one bound as a Button. If the layout element is not a Button,
    // the cast fails with the 'btnLogout' description.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_trains, "field 'tvMineTrains' and method 'onViewClicked'");
    target.tvMineTrains = Utils.castView(view, R.id.mine_trains, "field 'tvMineTrains'", TextView.class);
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_staff_management, "field 'tvMineStaffManagement' and method 'onViewClicked'");
    target.tvMineStaffManagement = Utils.castView(view, R.id.mine_staff_management, "field 'tvMineStaffManagement'", TextView.class);
    view7f0905aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These containers are looked up only as fields, with no listeners. The fragment can use them
    // to change the section's appearance, while taps go to the separately bound entries further
    // below.
    target.lyTrain = Utils.findRequiredViewAsType(source, R.id.ly_mine_train, "field 'lyTrain'", LinearLayout.class);
    target.ivMineLevel = Utils.findRequiredViewAsType(source, R.id.iv_mine_level, "field 'ivMineLevel'", ImageView.class);
    target.lyFirstOption = Utils.findRequiredViewAsType(source, R.id.ly_mine_first_option, "field 'lyFirstOption'", LinearLayout.class);
    target.lyCertifications = Utils.findRequiredViewAsType(source, R.id.ly_mine_certifications, "field 'lyCertifications'", LinearLayout.class);
    target.lyNewGoods = Utils.findRequiredViewAsType(source, R.id.ly_mine_new_goods, "field 'lyNewGoods'", LinearLayout.class);
    target.lyTask = Utils.findRequiredViewAsType(source, R.id.ly_mine_task, "field 'lyTask'", LinearLayout.class);
    target.lyReciept = Utils.findRequiredViewAsType(source, R.id.ll_reciept, "field 'lyReciept'", LinearLayout.class);
    // From here on, views are bound for clicks only: the fragment has no field for them, so the
    // description names just the method. Their only reference after construction is the private
    // field kept here.
    view = Utils.findRequiredView(source, R.id.ly_mine_repair, "method 'onViewClicked'");
    view7f090550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Taps on this entry inside the certifications area go through the same handler as the rest.
    view = Utils.findRequiredView(source, R.id.mine_certifications, "method 'onViewClicked'");
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Settings and message icons are also click-only bindings.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg_cntr, "method 'onViewClicked'");
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_task, "method 'onViewClicked'");
    view7f0905ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_reciept, "method 'onViewClicked'");
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_new_goods, "method 'onViewClicked'");
    view7f0905a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding. If every lookup before it has succeeded, all fields and listeners are in place
    // once this returns.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view7f0903f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the fragment's fields are nulled, and
    // those assignments still need the fragment.
    MineFragment target = this.target;
    // Guards against a second unbind. By then the view fields below are already null and the
    // listener clearing would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the guard above even if something below throws.
    this.target = null;

    // After this pass the fragment's view fields are null, so fragment code that reads them after
    // unbind gets a NullPointerException rather than a stale view.
    target.tvMsgCnt = null;
    target.tvMineName = null;
    target.tvMineMobile = null;
    target.pbMinePoint = null;
    target.tvMinePoint = null;
    target.tvMineMybeed = null;
    target.tvMineBeed = null;
    target.tvMineMyRemainder = null;
    target.tvMineRemainder = null;
    target.tvMineRemainderMoney = null;
    target.rlOrderAll = null;
    target.ivOrderToBeReceived = null;
    target.tvOrderToBeReceived = null;
    target.rlOrderToBeReceived = null;
    target.rlMineDiscountsCenter = null;
    target.mineAddress = null;
    target.mineHelp = null;
    target.mineConnectUs = null;
    target.mineFeedback = null;
    target.tvMembershipBtn = null;
    target.tvCorporateOwnedCode = null;
    target.tvCorporateOwnedphone = null;
    target.btnLogout = null;
    target.tvMineTrains = null;
    target.tvMineStaffManagement = null;
    target.lyTrain = null;
    target.ivMineLevel = null;
    target.lyFirstOption = null;
    target.lyCertifications = null;
    target.lyNewGoods = null;
    target.lyTask = null;
    target.lyReciept = null;

    // Each anonymous listener holds the fragment captured from the constructor. Clearing the
    // listeners stops these views from keeping the fragment reachable and stops taps from reaching
    // a fragment whose bindings are gone.
    view7f090a1c.setOnClickListener(null);
    view7f090a1c = null;
    view7f090a13.setOnClickListener(null);
    view7f090a13 = null;
    view7f090a1b.setOnClickListener(null);
    view7f090a1b = null;
    view7f090a20.setOnClickListener(null);
    view7f090a20 = null;
    view7f090712.setOnClickListener(null);
    view7f090712 = null;
    view7f09071c.setOnClickListener(null);
    view7f09071c = null;
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
    view7f090599.setOnClickListener(null);
    view7f090599 = null;
    view7f0905a6.setOnClickListener(null);
    view7f0905a6 = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f090a19.setOnClickListener(null);
    view7f090a19 = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f0905aa.setOnClickListener(null);
    view7f0905aa = null;
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f0905ab.setOnClickListener(null);
    view7f0905ab = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f0905a7.setOnClickListener(null);
    view7f0905a7 = null;
    // The final listener is removed and its reference dropped, so this object keeps no views after
    // unbind returns.
    view7f0903f5.setOnClickListener(null);
    view7f0903f5 = null;
  }
}
