/*
 * Shows one order, fetched by id, and lets the user act on it. goTo puts the id into the intent
 * and initIntentData reads it into mOrderId. Every onResume calls getOrderDetail, whose result
 * goes to setOrderDetail. setOrderDetail stores it in orderDetail and redraws the status header,
 * delivery or pickup block, money breakdown, goods list and time rows, then calls reloadBottomV
 * for the bottom bar and pay countdown. The bottom buttons lead to cancel, reorder, after-sales
 * and the pay path: getBalance, then goPay, then OrderPayV3Activity or goPayQb. The click
 * handlers, the pay timer and the goods adapter all read the shared orderDetail and countDownTimer
 * fields.
 */
package com.sytania.ygf.shop.ui.order_v2.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.DeliveryRuleBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.LogisticBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.PayResultBean;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.resale_v2.acitivty.ResaleSelGoodsAcitivty;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.FeeRulesDialog;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.OrderCarNoDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailV3 extends BaseActivityV2 {

  @Override public int getLayoutResId() {
    return R.layout.acitvity_order_detail_v3;
  }

  @Override protected void initPresenter() {

  }

  private ToolbarUtil toolbarUtil;
  /**
   * Intent extra key written by goTo and read back by initIntentData.
   */
  private static final String KEY_ORDER_ID = "order_id";
  /**
   * Becomes 0 when the extra is absent. It is used for the detail fetch, the logistics screen, the
   * car number dialog and the payment status check.
   */
  private int mOrderId;
  /**
   * Stays null until the first successful detail fetch, so the handlers in initView return early
   * before then. Cancel and car number edits change it in place without a refetch.
   */
  private OrderListBean orderDetail;

  /**
   * Searched by supplier id in showFeeRule2.
   */
  private ArrayList<DeliveryRuleBean> deliveryRules = new ArrayList<>();

  /**
   * FLAG_ACTIVITY_NEW_TASK is added when the caller is not an Activity, because Android refuses to
   * start an activity from a non-activity context without it.
   */
  public static void goTo(Context c, int orderId) {
    Intent intent = new Intent(c, OrderDetailV3.class);
    intent.putExtra(KEY_ORDER_ID, orderId);
    if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    c.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initIntentData() {
    mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
  }

  @Override protected void initToolBar() {
    toolbarUtil = new ToolbarUtil(this);
    toolbarUtil.setLightBackTheme("订单详情");
    toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
  }
  /**
   * Bottom-bar views: the pay button, the countdown label, and the paid amount split into an
   * integer part and a ".xx" part.
   */
  Button btnConfirm;
  TextView tvTime;
  TextView tvAmount;
  TextView tvAmount2;

  @Override
  protected void initView() {

    btnConfirm = findViewById(R.id.btn_confirm);
    tvTime = findViewById(R.id.tv_count_down);

    tvAmount = findViewById(R.id.confirm_order_total_amount);
    tvAmount2 = findViewById(R.id.confirm_order_total_amount2);

    // The pay button and the countdown area lead to the same action, so a tap is handled while
    // either one is showing.
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (orderDetail == null) return;
        getBalance();
      }
    });

    findViewById(R.id.ll_count_down).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (orderDetail == null) return;
        getBalance();
      }
    });

    // One button with two roles. On COMPLETED orders reloadBottomV relabels it for after-sales and
    // it opens the resale screen. In every other status where it is visible, it cancels the order.
    findViewById(R.id.btn_again_order).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (orderDetail == null) return;

        if (orderDetail.getStatus().equals("COMPLETED")) {
          ResaleSelGoodsAcitivty.goTo(OrderDetailV3.this, mOrderId, orderDetail);
        } else {
          cancelOrder();
        }
      }
    });

    // Asks for confirmation, then copies this order's goods back into the cart (see addShop).
    findViewById(R.id.btn_orderlist).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (orderDetail == null) return;
        addShop();
      }
    });
  }

  private void cancelOrder() {
    String content = "是否确认取消该订单？";
    cancelOrder2(content);
  }

  /**
   * On confirm the order is cancelled on the server. On success the status changes only locally,
   * and the screen redraws from the cached orderDetail.
   */
  private void cancelOrder2(String c) {
    SureAlertDialog onclickAlertDialog =
      new SureAlertDialog(this, c, "确定", "取消");
    onclickAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
      @Override public void onSure() {
        OrderAppApi.cancelOrder(OrderDetailV3.this, orderDetail.getId() + "",
          new ApiCallback<ApiResult>(OrderDetailV3.this) {
            @Override
            protected void _onNext(ApiResult obj) {
              LoadingDialog.cancelDialogForLoading();
              // Setting CANCELLED locally sends reloadBottomV into its non-payment branch, which
              // hides the cancel button without another fetch.
              orderDetail.setStatus("CANCELLED");
              setOrderDetail(orderDetail);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
              LoadingDialog.cancelDialogForLoading();
              // ex.code is compared as a string. This one code gets a blocking dialog instead of a
              // toast.
              if ("40690001".equals(ex.code + "")) {
                showCancelNo("订单已超过截单时间，无法取消");
                return;
              }
              String tip = YGFShopMVPApplication.getToastContent(OrderDetailV3.this, ex.code + "",
                ex.message);
              // Error text is shown only when it is longer than one character, so null or
              // one-character results are dropped silently.
              if (tip != null && tip.length() > 1) {
                ToastUtil.showLong(OrderDetailV3.this, tip);
              }
            }

            @Override
            public void onComplete() {

            }
          });
      }
    });
    onclickAlertDialog.show(this, null);
  }


  /**
   * After the user confirms, the server clones the order into the cart. Success posts
   * EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT through mRxManager and then opens MainActivity. Failure
   * shows a toast.
   */
  private void addShop() {
    String content = "是否确认再来一单？";
    SureAlertDialog onclickAlertDialog =
      new SureAlertDialog(this, content, "确定", "取消");
    onclickAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
      @Override public void onSure() {
        OrderAppApi.cloneOrder(OrderDetailV3.this, orderDetail.getId() + "",
          new ApiCallback<ApiResult>(OrderDetailV3.this) {
            @Override
            protected void _onNext(ApiResult obj) {
              LoadingDialog.cancelDialogForLoading();
              ToastUtil.showLong(OrderDetailV3.this, "商品已加入购物车");
              mRxManager.post("EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT", null);
              MainActivity.goTo(OrderDetailV3.this);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
              LoadingDialog.cancelDialogForLoading();
              String tip = YGFShopMVPApplication.getToastContent(OrderDetailV3.this, ex.code + "",
                ex.message);
              if (tip != null && tip.length() > 1) {
                ToastUtil.showLong(OrderDetailV3.this, tip);
              }
            }

            @Override
            public void onComplete() {

            }
          });
      }
    });
    onclickAlertDialog.show(this, null);
  }

  /**
   * A payable order goes to goPay. Otherwise only the bottom bar is redrawn, which leaves the pay
   * button disabled.
   */
  private void getBalance() {
    if (orderDetail.isCanPay()) {
      goPay();
      return;
    }
    reloadBottomV();
  }

  /**
   * Pays this single order directly, sending its id and an empty password. It is reached from
   * goPay only when the payable total is under 0.001, but this method branches on orderDetail's
   * own paid amount.
   */
  private void goPayQb() {
    HashMap<String, Object> params = new HashMap<>();
    ArrayList<Integer> orderIds = new ArrayList<>();
    orderIds.add(orderDetail.getId());
    params.put("ids", orderIds);
    params.put("password", "");

    // 0.0001 is the zero threshold, so float noise such as 1e-9 counts as nothing to pay. The zero
    // branch confirms the payment on the server and closes the screen. Otherwise the returned
    // payUrl opens in WebViewActivity.
    if (orderDetail.getPaidAmount() > 0.0001) {
      OrderAppApi.ordersPay(mContext, params, orderDetail.getPaySourceType(),
        new ApiCallback<ApiResult<PayResultBean>>(mContext) {
          @Override
          protected void _onNext(ApiResult<PayResultBean> obj) {
            LoadingDialog.cancelDialogForLoading();
            PayResultBean model = obj.data;
            // With no pay result data the loading dialog is closed and nothing else happens.
            if (model == null) return;
            WebViewActivity.goTo(OrderDetailV3.this, getString(R.string.pay_webview_title),
              model.payUrl, 1, model.payOrderNo);
          }

          @Override
          protected void _onError(BaseThrowableException ex) {
            LoadingDialog.cancelDialogForLoading();
            String tip =
              YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
            if (tip != null && tip.length() > 1) {
              ToastUtil.showLong(mContext, tip);
            }
          }

          @Override
          public void onComplete() {

          }
        });
    } else {
      OrderAppApi.postConfirmZeroPay(this, params, new ApiCallback<ApiResult<Map>>(this) {
        @Override protected void _onNext(ApiResult<Map> obj) {
          LoadingDialog.cancelDialogForLoading();
          ToastUtil.showLong(mContext, "支付成功");
          // After a zero-amount payment the screen closes instead of refreshing.
          onBackPressed();
        }

        @Override protected void _onError(BaseThrowableException ex) {
          LoadingDialog.cancelDialogForLoading();
          String tip =
            YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
          if (tip != null && tip.length() > 1) {
            ToastUtil.showLong(mContext, tip);
          }
        }

        @Override public void onComplete() {}
      });
    }
  }

  /**
   * Asks the server for the current state of this order id before paying, so a stale orderDetail
   * is not trusted. The result list is reduced to the payable orders.
   */
  private void goPay() {
    ArrayList<Integer> list = new ArrayList<>();
    list.add(orderDetail.getId());

    HashMap<String, Object> params = new HashMap<>();
    params.put("ids", list);

    OrderAppApi.confirmPay(this, params, new ApiCallback<ApiResult<List<OrderListBean>>>(mContext) {
      @Override
      protected void _onNext(ApiResult<List<OrderListBean>> obj) {
        LoadingDialog.cancelDialogForLoading();
        List<OrderListBean> list = obj.data;

        ArrayList<Integer> payableOrderIds = new ArrayList<>();
        long pay = 0;
        long paySecond = 0;
        String paySourceType = "";
        double paidAmount = 0.0;

        for (OrderListBean bean : list) {
          if (bean.isCanPay()) {
            payableOrderIds.add(bean.getId());
            // A value of 0 means "not set yet", so the smallest non-zero payLong is kept. Example:
            // payLong values 0, 1700, 1500 give 1700 at the second order and 1500 at the third.
            // payInLong is reduced the same way.
            if (pay == 0 || pay > bean.payLong()) {
              pay = bean.payLong();
            }
            if (paySecond == 0 || paySecond > bean.payInLong()) {
              paySecond = bean.payInLong();
            }

            paidAmount += bean.getPaidAmount();

            // When several orders are payable, the last one's pay source type wins.
            paySourceType = bean.getPaySourceType();
          }
        }

        if (payableOrderIds.size() > 0) {
          // Bill and offline source types always go to OrderPayV3Activity, even with a zero total.
          // Other types with a total under 0.001 go to goPayQb instead.
          if ("BILL_PAY_SOURCE_TYPE".equals(paySourceType)
            || "OFFLINE_PAY_SOURCE_TYPE".equals(paySourceType)) {

          } else {
            if (paidAmount < 0.001) {
              goPayQb();
              return;
            }
          }

          OrderPayV3Activity.goTo(OrderDetailV3.this, payableOrderIds, paidAmount, pay, paySecond, paySourceType);
        } else {
          // No order in the response is payable any more, so the user is told and the detail is
          // fetched again.
          ToastUtil.showLong(mContext, "订单状态发生改变");
          getOrderDetail();
        }
      }

      @Override
      protected void _onError(BaseThrowableException ex) {
        LoadingDialog.cancelDialogForLoading();

        String tip = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
        if (tip != null && tip.length() > 1) {
          ToastUtil.showLong(mContext, tip);
        }

        // the message carries the short-stock item as JSON; mark it in the list
        if (ex.code== 40691005) {
          String msg = ex.message;
          GoodsBean gb = new GoodsBean();
          // A parse failure is swallowed. gb then keeps the fresh GoodsBean, and the id > 0 check
          // below decides whether any row is marked.
          try {
            Gson gson = new Gson();
            gb = gson.fromJson(msg, gb.getClass());
          } catch (Exception e) {
          }
          // A row is marked only when the reported stock is below the reported quantity. Rows
          // match when their skuId equals the parsed id, and several rows may match.
          if (gb != null && gb.id > 0) {
            if (gb.getStock() < gb.getQuantity()) {
              List<GoodsBean> d = mOrderGoodsListAdapter.getList();
              for (GoodsBean cgb : d) {
                if (cgb.skuId == gb.id) {
                  cgb.isLs = true;
                }
              }
            }
          }
          try {
            // Rebinds the rows so that each isLs flag shows tv_item_goods_price2. Any exception
            // from the refresh is swallowed.
            mOrderGoodsListAdapter.notifyDataSetChanged();
          } catch (Exception e) {
          }
        } else {
          OrderDetailV3.this.getOrderDetail();
        }
      }

      @Override public void onComplete() {}
    });
  }

  /**
   * At most one timer lives at a time. reloadBottomV and onDestroy cancel and clear it.
   */
  CountDownTimer countDownTimer;

  /**
   * Rebuilds the bottom bar from orderDetail. WAITING_PAYMENT uses ll_bottom with the pay button,
   * or a countdown while a payment is in progress. Every other status uses ll_bottom2 with the
   * cancel or after-sales button.
   */
  private void reloadBottomV() {
    // The old timer is cancelled first. Each detail load, and each tick of an order that is no
    // longer payable, calls this again, and without the cancel the timers would stack.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    findViewById(R.id.ll_count_down).setVisibility(View.GONE);
    btnConfirm.setVisibility(View.VISIBLE);

    if ("WAITING_PAYMENT".equals(orderDetail.getStatus())) {
      findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
      findViewById(R.id.ll_bottom2).setVisibility(View.GONE);

      // A non-payable order shows a disabled pay button and returns before any countdown work.
      if (orderDetail.isCanPay()) {
        btnConfirm.setEnabled(true);
      } else {
        btnConfirm.setEnabled(false);
        btnConfirm.setText("去支付");
        return;
      }

      // The remaining time is the lock deadline, paidTime plus LoginUtils.lockInventoryTime
      // minutes (30 when that is not positive), minus now. Each field is read at fixed positions,
      // and Calendar months are zero-based, hence month - 1. Example: paid 10:00:00, now 10:05:00,
      // 30-minute lock: 25 minutes, or 1,500,000 ms.
      if (orderDetail.isInPayment) {
        // paidTime format: yyyy-MM-dd HH:mm:ss
        String paidTime = orderDetail.paidTime;
        int year = Integer.valueOf(paidTime.substring(0, 4));
        int month = Integer.valueOf(paidTime.substring(5, 7));
        int day = Integer.valueOf(paidTime.substring(8, 10));
        int hour1 = Integer.valueOf(paidTime.substring(11, 13));
        int minute1 = Integer.valueOf(paidTime.substring(14, 16));
        int second = Integer.valueOf(paidTime.substring(17, 19));
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour1, minute1, second);
        long pay = calendar.getTimeInMillis();
        long now = new Date().getTime();
        // go to lock 时间 or 订单最晚支付时间
        long lockTime = pay
          - now  // - 当前时间 = 时间差
          + (LoginUtils.lockInventoryTime > 0 ? LoginUtils.lockInventoryTime : 30L) * 60L * 1000L;

        // When a pay deadline exists, paidEndDate is parsed the same way, and whichever deadline
        // comes first wins. Example: 25 minutes of lock left but the pay window closes in 10
        // minutes: the countdown runs for 10 minutes.
        if (orderDetail.payLong() > 0) {
          String paidEndDate = orderDetail.paidEndDate;
          int year2 = Integer.valueOf(paidEndDate.substring(0, 4));
          int month2 = Integer.valueOf(paidEndDate.substring(5, 7));
          int day2 = Integer.valueOf(paidEndDate.substring(8, 10));
          int hour2 = Integer.valueOf(paidEndDate.substring(11, 13));
          int minute2 = Integer.valueOf(paidEndDate.substring(14, 16));
          int second2 = Integer.valueOf(paidEndDate.substring(17, 19));
          calendar.set(year2, month2 - 1, day2, hour2, minute2, second2);
          long pay2 = calendar.getTimeInMillis();

          long lockTime2 = pay2 - now; // 付款最晚时间

          if (lockTime2 < lockTime) lockTime = lockTime2;
        }

        // A positive remaining time swaps the button for the countdown. The first label is not
        // zero-padded: 1,500,000 ms gives 1500 s and 25 min, shown as "0:25:0". Later ticks use
        // padded text.
        if (lockTime > 0) {
          findViewById(R.id.ll_count_down).setVisibility(View.VISIBLE);
          btnConfirm.setVisibility(View.GONE);
          //秒
          long sencond = lockTime / 1000;
          //分
          long minute = sencond / 60;
          //时
          long hour = minute / 60;
          StringBuilder strTime =
            new StringBuilder("").append(hour + ":").append(minute % 60 + ":").append(sencond % 60 + "");
          tvTime.setText(strTime);

          // Ticks once per second for the remaining lock time.
          countDownTimer = new CountDownTimer(lockTime, 1000) {
            @Override public void onTick(long l) {
              long sencond = l / 1000;
              //分
              long minute = sencond / 60;
              //时
              long hour = minute / 60;
              // Each part below 10 gets a leading zero. Example: l = 65,000 gives 65 s, 1 min and
              // 0 h, shown as "00:01:05".
              StringBuilder strTime = new StringBuilder("").append(
                new StringBuilder().append(hour > 9 ? "" : "0").append(hour).append(":").toString())
                .append(new StringBuilder().append(minute % 60 > 9 ? "" : "0")
                  .append(minute % 60)
                  .append(":")
                  .toString())
                .append(
                  new StringBuilder().append(sencond % 60 > 9 ? "" : "0").append(sencond % 60).append("").toString());
              try {
                tvTime.setText(strTime);
              } catch (Exception e) {}

              // This reads the current orderDetail, which a newer setOrderDetail may have
              // replaced. If that order is no longer payable, reloadBottomV cancels this very
              // timer from inside its own tick.
              if (!orderDetail.isCanPay()) {
                reloadBottomV();
              }
            }

            // At expiry the button comes back and the countdown hides, with no refetch. The
            // exceptions are swallowed.
            @Override public void onFinish() {
              try {
                btnConfirm.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_count_down).setVisibility(View.GONE);
              } catch (Exception e) {}
            }
          };
          countDownTimer.start();
        } else {
          btnConfirm.setText("去支付");
        }
      } else {
        btnConfirm.setText("去支付");
      }
    } else {
      findViewById(R.id.ll_bottom).setVisibility(View.GONE);
      findViewById(R.id.ll_bottom2).setVisibility(View.VISIBLE);

      // Cancel is offered only for a WAITING_DELIVERY order that isCanPay and is not yet sent.
      // COMPLETED orders get the after-sales label, and the button is hidden otherwise.
      if ("WAITING_DELIVERY".equals(orderDetail.getStatus()) && orderDetail.isCanPay() && !orderDetail.isSend) {
        findViewById(R.id.btn_again_order).setVisibility(View.VISIBLE);
      } else if ("COMPLETED".equals(orderDetail.getStatus())) {
        findViewById(R.id.btn_again_order).setVisibility(View.VISIBLE);

        Button b = findViewById(R.id.btn_again_order);
        b.setText("申请售后");
      } else {
        findViewById(R.id.btn_again_order).setVisibility(View.GONE);
      }
    }
  }

  /**
   * The detail is refetched every time the screen comes back, so results from the pay, web, resale
   * and logistics screens show up here.
   */
  @Override protected void onResume() {
    super.onResume();
    getOrderDetail();
  }

  /**
   * Assigned only in the self-pickup branch of setOrderDetail. Only that branch wires the ll_carNo
   * click that leads to showCarNoDia, whose callback writes this view.
   */
  TextView tvZitiCarNo;

  /**
   * Loads the order by mOrderId, sent as a string. A null result is ignored by setOrderDetail.
   * Errors show a toast only, and the screen keeps what it last drew.
   */
  public void getOrderDetail() {
    OrderAppApi.getOrderDetail(mContext, mOrderId + "",
      new ApiCallback<ApiResult<OrderListBean>>(mContext) {
        @Override
        protected void _onNext(ApiResult<OrderListBean> obj) {
          setOrderDetail(obj.data);
          LoadingDialog.cancelDialogForLoading();
        }

        @Override
        protected void _onError(BaseThrowableException ex) {
          LoadingDialog.cancelDialogForLoading();
          String tip = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
          if (tip != null && tip.length() > 1) {
            ToastUtil.showLong(mContext, tip);
          }
        }

        @Override public void onComplete() {

        }
      });
  }

  /**
   * A new adapter is created on every setOrderDetail. goPay's error path marks rows in whichever
   * adapter is current.
   */
  OrderGoodsListAdapter mOrderGoodsListAdapter;
  /**
   * Redraws the whole screen from m. The status header comes first, then reloadBottomV, amounts,
   * delivery or pickup info, the fee breakdown, the goods list and the status time rows.
   */
  public void setOrderDetail(OrderListBean m) {
    if (m == null) return;
    orderDetail = m;

    /** 备注 */
    TextView tvMemoText = findViewById(R.id.memo_text);
    String memo = m.getNote();
    if (StringUtils.isEmpty(memo)) memo = "无";
    tvMemoText.setText(memo);

    TextView tvCategoryTitle =
      findViewById(R.id.tv_confirm_order_goods_category_title);
    // Newlines in the supplier name become spaces, and the view is limited to one line.
    String name = m.getSupplierName().replace("\n", " ");
    tvCategoryTitle.setText(name);
    tvCategoryTitle.setMaxLines(1);

    RelativeLayout top = findViewById(R.id.rl_top);

    // deliveryDate is used when it is longer than 8 characters. Otherwise preDeliveryDate is used.
    String preDate = orderDetail.preDeliveryDate;
    if (orderDetail.deliveryDate != null && orderDetail.deliveryDate.length() > 8) {
      preDate = orderDetail.deliveryDate;
    }

    // Unpaid orders hide all three status cards and show the top banner, green when payable and
    // grey otherwise. It shows the pay window when a pay rule exists.
    if (m.getStatus().equals("WAITING_PAYMENT")) {
      findViewById(R.id.card1).setVisibility(View.GONE);
      findViewById(R.id.card2).setVisibility(View.GONE);
      findViewById(R.id.card3).setVisibility(View.GONE);

      top.setVisibility(View.VISIBLE);
      if (m.isCanPay()) {
        top.setBackgroundColor(getResources().getColor(R.color.main_green_4CAF65));
      } else {
        top.setBackgroundColor(getResources().getColor(R.color.grey_c6c6c6));
      }

      TextView c = findViewById(R.id.pay_date_top);
      if (m.isHasPayRule()) {
        c.setText(TimeUtil.getDate3(m.paidStartDate, "MM月dd日HH:mm")
          + " ~ "
          + TimeUtil.getDate3(m.paidEndDate, "MM月dd日HH:mm")
          + " 可支付");
      } else {
        c.setText("该订单当前无法支付，请联系品牌方确认");
      }

      // For an order already in payment, the server is asked whether it has been paid meanwhile
      // (see getOrderPayCom).
      if (m.isInPayment) {
        getOrderPayCom();
      }
    } else {
      // Other statuses show exactly one card. card3 is for self pickup, card1 for supplier-shipped
      // orders with a tracking number, and card2 for the rest, with estimated date and driver.
      top.setVisibility(View.GONE);

      findViewById(R.id.card1).setVisibility(View.GONE);
      findViewById(R.id.card2).setVisibility(View.GONE);
      findViewById(R.id.card3).setVisibility(View.GONE);
      String str = "订单" + orderDetail.getStatusString();

      if (orderDetail.selfPickup) {
        findViewById(R.id.card3).setVisibility(View.VISIBLE);

        TextView status3 = findViewById(R.id.or_status3);
        status3.setText(str);
      } else {
        if ("SUPPLIER".equals(orderDetail.sourceType)) {
          findViewById(R.id.card1).setVisibility(View.VISIBLE);
          TextView status1 = findViewById(R.id.or_status1);
          status1.setText(str);

          if (orderDetail.logistics != null && orderDetail.logistics.size() > 0) {
            // Only the last logistics entry is used, and its first detail line is shown.
            LogisticBean bean = orderDetail.logistics.get(orderDetail.logistics.size() - 1);
            TextView codeV = findViewById(R.id.tv_lo_code);
            TextView infoV = findViewById(R.id.tv_lo_info);

            if (bean.details != null && bean.details.size() > 0) {
              findViewById(R.id.top_arrow1).setVisibility(View.VISIBLE);
              String content = bean.details.get(0).content;
              infoV.setText(content);

              // The list of logistics lines opens only when details exist. The handler checks
              // again because it reads the captured bean at tap time.
              findViewById(R.id.card1).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                  if (bean.details == null || bean.details.size() <= 0) return;
                  OrderLogisInfoActivity.goTo(OrderDetailV3.this, mOrderId);
                }
              });
            }

            if (bean.expressNo != null && bean.expressNo.length() > 0) {
              // The tracking number is shown with a " | " separator, and tapping ll_lo_code copies
              // it to the clipboard.
              codeV.setText(bean.expressNo + " | ");

              findViewById(R.id.tv_lo_code_copy).setVisibility(View.VISIBLE);
              findViewById(R.id.ll_lo_code).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                  if (bean.expressNo == null || bean.expressNo.length() <= 0) {
                    return;
                  }
                  ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
                  ClipData mClipData = ClipData.newPlainText("Label", bean.expressNo);
                  if (cm != null && mClipData != null) {
                    ToastUtil.showLong(OrderDetailV3.this, "已复制物流单号");
                    cm.setPrimaryClip(mClipData);
                  } else {
                    ToastUtil.showLong(OrderDetailV3.this, "物流单号复制失败");
                  }
                }
              });
            }
          }
        } else {
          findViewById(R.id.card2).setVisibility(View.VISIBLE);
          TextView status2 = findViewById(R.id.or_status2);
          status2.setText(str);

          TextView tvPreDate = findViewById(R.id.tv_pre_date);

          if (orderDetail.logistics != null && orderDetail.logistics.size() > 0) {
            LogisticBean bean = orderDetail.logistics.get(orderDetail.logistics.size() - 1);
            String time =
              "--";
            // The first 10 characters of the estimated delivery time are shown when it is longer
            // than 9, otherwise "--".
            if (bean.estimatedDeliveryTime != null && bean.estimatedDeliveryTime.length() > 9) {
              time = bean.estimatedDeliveryTime.substring(0, 10);
            }
            tvPreDate.setText(time);

            if ((bean.driverName != null && bean.driverName.length() > 0) || (bean.driverPhone != null
              && bean.driverPhone.length() > 0)) {
              // Name (or "--") and phone (or "--") are joined with no separator. A name over 6
              // characters with a total over 13 is cut to 12 characters plus "…". Example: a
              // 7-character name plus an 11-digit phone is 18 characters, so 12 are shown. Copying
              // uses the full text.
              String driverInfo = (bean.driverName != null && bean.driverName.length() > 0
                ? bean.driverName : "--") + (bean.driverPhone != null && bean.driverPhone.length() > 0
                ? bean.driverPhone : "--");
              String driverText = driverInfo;
              if (bean.driverName != null && bean.driverName.length() > 6 && driverInfo.length() > 13) {
                // 需要设置长度
                driverText = driverInfo.substring(0, 12) + "…";
              }

              TextView tvDriver = findViewById((R.id.tv_lo_driver));
              tvDriver.setText(driverText + " | ");

              findViewById(R.id.tv_lo_driver_copy).setVisibility(View.VISIBLE);
              // This reuses the ll_lo_code row, so on this card a tap copies the driver text.
              findViewById(R.id.ll_lo_code).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                  if (driverInfo == null || driverInfo.length() <= 0) {
                    return;
                  }
                  ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
                  ClipData mClipData = ClipData.newPlainText("Label", driverInfo);
                  if (cm != null && mClipData != null) {
                    ToastUtil.showLong(OrderDetailV3.this, "已复制司机信息");
                    cm.setPrimaryClip(mClipData);
                  } else {
                    ToastUtil.showLong(OrderDetailV3.this, "司机信息复制失败");
                  }
                }
              });
            }
          }
        }
      }
    }

    reloadBottomV();

    double end = m.getPaidAmount();

    // Fractions are kept exact: 1e-5 is added before truncating. Example: 0.29 * 100 is
    // 28.999999999999996, which would truncate to 28; with the nudge it becomes 29, shown as "0"
    // and ".29".
    long pre = (long) (100 * end + 1e-5);
    tvAmount.setText(pre / 100 + "");
    // A fraction below 10 gets a leading zero, so 5 shows as ".05".
    tvAmount2.setText("." + ((pre % 100) > 9 ? "" : "0") + (pre % 100));

    TextView delivery_type = findViewById(R.id.cb_identity_card);
    delivery_type.setText(orderDetail.selfPickup ? "门店自提" : "物流配送");

    TextView tvDTime = findViewById(R.id.tv_d_time);

    // Self pickup shows the earliest pickup date, the pickup address and the car number, and hides
    // the shipping address card.
    if (orderDetail.selfPickup) {
      TextView tvZitiAddress = findViewById(R.id.tv_ziti_address);
      String dateDelivery = "最早自提日期：" + TimeUtil.getDate3(preDate, "MM月dd日");
      tvDTime.setText(dateDelivery);

      findViewById(R.id.rl_ziti_address).setVisibility(View.VISIBLE);
      findViewById(R.id.card_fahuo_address).setVisibility(View.GONE);

      String addr = orderDetail.address + " 复制";
      // Only the appended copy hint is coloured green. The span runs from the end of the address
      // to the end of the text.
      SpannableString s = new SpannableString(addr);
      s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green_4CAF65)),
        orderDetail.getAddress().length(), s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      tvZitiAddress.setText(s);
      tvZitiAddress.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (orderDetail.address == null || orderDetail.address.length() <= 0) return;

          ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(
            Context.CLIPBOARD_SERVICE);
          // 将文本内容放到系统剪贴板里。
          ClipData mClipData = ClipData.newPlainText("Label", orderDetail.address);
          if (cm != null && mClipData != null) {
            ToastUtil.showLong(OrderDetailV3.this, "已复制自提地址");
            cm.setPrimaryClip(mClipData);
          } else {
            ToastUtil.showLong(OrderDetailV3.this, "自提地址复制失败");
          }
        }
      });

      tvZitiCarNo = findViewById(R.id.tv_carNo);
      tvZitiCarNo.setHint(" ");
      // An empty carInfo is shown as two spaces.
      String carNo = orderDetail.carInfo != null && orderDetail.carInfo.length() > 0 ?
        orderDetail.carInfo : "  ";
      tvZitiCarNo.setText(carNo);
      findViewById(R.id.tv_carNo_xing).setVisibility(View.GONE);

      // The car number can be changed only while the order is waiting for payment, delivery or
      // receipt.
      if (("WAITING_PAYMENT".equals(orderDetail.getStatus())
        || "WAITING_DELIVERY".equals(orderDetail.getStatus())
        || "WAITING_RECEIVE".equals(orderDetail.getStatus())
      )) {

        findViewById(R.id.tv_carNo_change).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_carNo).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            showCarNoDia();
          }
        });
      } else {
        findViewById(R.id.tv_carNo_change).setVisibility(View.GONE);
      }
    } else {
      // Shipping orders show the earliest ship date and the recipient. The phone is passed through
      // StringFilterUtil.mobileStr before display.
      String dateDelivery = "最早发货日期：" + TimeUtil.getDate3(preDate, "MM月dd日");
      tvDTime.setText(dateDelivery);

      findViewById(R.id.rl_ziti_address).setVisibility(View.GONE);
      findViewById(R.id.card_fahuo_address).setVisibility(View.VISIBLE);

      TextView addr = findViewById(R.id.user_address);
      TextView tvName = findViewById(R.id.user_name);
      TextView phone = findViewById(R.id.user_phone);

      tvName.setText(orderDetail.getContact());

      phone.setText(StringFilterUtil.mobileStr(orderDetail.getPhone()));

      addr.setText(orderDetail.getAddress());
    }

    double serviceFee = orderDetail.getFee();
    double end2 = orderDetail.getPaidAmount();
    // totalAmount is divided by 100 before display, while the paid amount, fee and other fee are
    // used as they come.
    double preMoney = orderDetail.totalAmount / 100d;

    TextView tv_money = findViewById(R.id.tv_money);
    TextView tv_money2 = findViewById(R.id.tv_money_xiaoshu);
    pre = (long) (preMoney * 100 + 1e-5);
    tv_money.setText(pre / 100 + "");

    // Pads by string length, so a fraction of 7 becomes ".07".
    String pre2 = pre % 100 + "";
    tv_money2.setText(
      "." + (pre2.length() < 2 ? ("0" + pre2) : pre2));

    TextView tv_service_money = findViewById(R.id.tv_service_money);
    TextView tv_service_money2 = findViewById(R.id.tv_service_money_xiaoshu);
    pre = (long) (100 * serviceFee + 1e-5);
    tv_service_money.setText(pre / 100 + "");

    pre2 = pre % 100 + "";
    tv_service_money2.setText(
      "." + (pre2.length() < 2 ? ("0" + pre2) : pre2));

    TextView tv_money3 = findViewById(R.id.tv_money_discount);
    TextView tv_money4 = findViewById(R.id.tv_money_discount2);
    // The discount is worked out rather than read: goods total minus paid plus service fee plus
    // other fee. Example: total 10000 gives 100.00, paid 95.00, fee 3.00 and other fee 2.00, so
    // the discount is 10.00.
    double discount =
      preMoney - end2 + serviceFee + orderDetail.getOtherFee();
    pre = (long) (100 * discount + 1e-5);
    tv_money3.setText(pre / 100 + "");
    pre2 = pre % 100 + "";
    tv_money4.setText("." + (pre2.length() < 2 ? ("0" + pre2) : pre2));

    TextView tv_total_money = findViewById(R.id.tv_total_money);
    TextView tv_total_money2 = findViewById(R.id.tv_total_money_xiaoshu);
    pre = (long) (100 * end2 + 1e-5);
    tv_total_money.setText(pre / 100 + "");

    pre2 = pre % 100 + "";
    tv_total_money2.setText(
      "." + (pre2.length() < 2 ? ("0" + pre2) : pre2));

    TextView tv_e_money = findViewById(R.id.tv_ex_service_money);
    TextView tv_e_money2 = findViewById(R.id.tv_ex_service_money_xiaoshu);

    TextView tv_e_money_name = findViewById(R.id.tv_service_money_name);
    // An extra fee above 0.0001 shows its own row and relabels the service fee row. Otherwise the
    // row hides and the plain label returns.
    if (orderDetail.getOtherFee() > 0.0001) {
      findViewById(R.id.rl_ex_service_fee).setVisibility(View.VISIBLE);

      pre = (long) (100 * orderDetail.getOtherFee() + 1e-5);
      tv_e_money.setText(pre / 100 + "");

      pre2 = pre % 100 + "";
      tv_e_money2.setText(
        "." + (pre2.length() < 2 ? ("0" + pre2) : pre2));

      tv_e_money_name.setText("常规服务费");
    } else {
      findViewById(R.id.rl_ex_service_fee).setVisibility(View.GONE);

      tv_e_money_name.setText("服务费");
    }

    mOrderGoodsListAdapter = new OrderGoodsListAdapter(this);
    // The list is filled from the order's details.
    mOrderGoodsListAdapter.setListAll(orderDetail.details);

    XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.item_recyclerView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(mOrderGoodsListAdapter);
    // Paging and pull-to-refresh are switched off because the whole list arrives with the detail.
    recyclerView.setLoadingMoreEnabled(false);
    recyclerView.setPullRefreshEnabled(false);

    TextView tv_order_code = findViewById(R.id.tv_order_code);
    tv_order_code.setText(orderDetail.getCode());

    // Copies the order code to the clipboard. An empty code is ignored.
    findViewById(R.id.rl_order_code).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (orderDetail.getCode() == null || orderDetail.getCode().length() <= 0) {
          return;
        }

        ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(
          Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", orderDetail.getCode());
        if (cm != null && mClipData != null) {
          ToastUtil.showLong(OrderDetailV3.this, "已复制订单编号");
          cm.setPrimaryClip(mClipData);
        } else {
          ToastUtil.showLong(OrderDetailV3.this, "订单编号复制失败");
        }
      }
    });

    TextView tv_order_time = findViewById(R.id.tv_order_time);
    tv_order_time.setText(orderDetail.orderedAt);

    // Time rows add up by status. WAITING_DELIVERY shows the pay time, WAITING_RECEIVE also shows
    // the delivery start, and COMPLETED also shows the completion time. All other statuses hide
    // all three.
    boolean haspayTime = false;
    boolean haveDeli = false;
    boolean haveFi = false;

    if ("WAITING_DELIVERY".equals(orderDetail.getStatus())) {
      haspayTime = true;
    }

    if ("WAITING_RECEIVE".equals(orderDetail.getStatus())) {
      haspayTime = true;
      haveDeli = true;
    }

    if ("COMPLETED".equals(orderDetail.getStatus())) {
      haspayTime = true;
      haveDeli = true;
      haveFi = true;
    }

    if (haspayTime) {
      findViewById(R.id.rl_pay_time).setVisibility(View.VISIBLE);

      TextView tv_pay_time = findViewById(R.id.tv_pay_time);
      tv_pay_time.setText(orderDetail.paidTime);
    } else {
      findViewById(R.id.rl_pay_time).setVisibility(View.GONE);
    }

    if (haveDeli) {
      findViewById(R.id.rl_deli_time).setVisibility(View.VISIBLE);

      TextView tv_deli_time = findViewById(R.id.tv_deliv_time);
      tv_deli_time.setText(orderDetail.deliveryStartAt);
    } else {
      findViewById(R.id.rl_deli_time).setVisibility(View.GONE);
    }

    if (haveFi) {
      findViewById(R.id.rl_com_time).setVisibility(View.VISIBLE);

      TextView tv_com_time = findViewById(R.id.tv_com_time);
      tv_com_time.setText(orderDetail.completeTime);
    } else {
      findViewById(R.id.rl_com_time).setVisibility(View.GONE);
    }

    findViewById(R.id.rl_service_fee).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        showFeeRule(0);
      }
    });
  }

  /**
   * Uses the first rule whose supplierId matches the order's supplier. With no match it shows a
   * toast instead of the dialog.
   */
  private void showFeeRule2(int type) {
    DeliveryRuleBean rule = null;
    for (DeliveryRuleBean bean : deliveryRules) {
      if (bean.supplierId == orderDetail.getSupplierId()) {
        rule = bean;
        break;
      }
    }
    if (rule != null) {
      FeeRulesDialog dialog = new FeeRulesDialog();
      dialog.show(this, rule);
    } else {
      ToastUtil.showLong(this, "没查到服务费规则");
      return;
    }
  }

  /**
   * The timer is cancelled so ticks stop touching views and calling reloadBottomV after the screen
   * is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * A one-button notice. Its click and dismiss callbacks do nothing, so closing it just returns to
   * the screen.
   */
  private void showCancelNo(String cancelNo) {
    OneAlertDialog oneAlertDialog = new OneAlertDialog(this, cancelNo, "知道了");
    oneAlertDialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
      @Override public void onClick() {

      }

      @Override public void onDismiss() {

      }
    });
    oneAlertDialog.show(this);
  }

  /**
   * Opens the car number editor with the current value. Confirming updates orderDetail and the
   * visible text locally, without refetching.
   */
  private void showCarNoDia() {
    String cnNo = orderDetail.carInfo;
    OrderCarNoDialog dialog = new OrderCarNoDialog();
    dialog.show(this, cnNo, 1, mOrderId);
    dialog.confirmListener = new OrderCarNoDialog.onConfirmListener() {
      @Override public void onConfirm(String msg) {
        orderDetail.carInfo = msg;
        tvZitiCarNo.setText(msg);
      }
    };
  }

  /**
   * Runs only for orders in payment. A non-empty paidOrderIds in the response means the order was
   * paid elsewhere, so the user is told and the screen closes. Errors only close the loading
   * dialog.
   */
  private void getOrderPayCom() {
    if (!orderDetail.isInPayment) return;

    HashMap<String, Object> parm2 = new HashMap<>();
    ArrayList<Integer> orderIds = new ArrayList<>();
    orderIds.add(mOrderId);
    parm2.put("ids", orderIds);
    OrderAppApi.checkSingleOrderStatus(this, parm2, new ApiCallback<ApiResult<Map>>(this) {
      @Override protected void _onNext(ApiResult<Map> m) {
        LoadingDialog.cancelDialogForLoading();
        if (m == null) return;

        // pay中的订单支付完成了要刷新一下
        Map status = m.data;
        if (status != null) {
          try {
            // Any cast or lookup failure is swallowed, which leaves the screen as it is.
            List<Integer> paidOrderIds = (List<Integer>) status.get("paidOrderIds");
            if (paidOrderIds != null && paidOrderIds.size() > 0) {
              ToastUtil.showLong(mContext, "订单状态发生改变，请返回刷新");

              onBackPressed();
            }
          } catch (Exception e) {
          }
        }
      }

      @Override protected void _onError(BaseThrowableException ex) {
        LoadingDialog.cancelDialogForLoading();
      }

      @Override public void onComplete() {}
    });
  }

  private void showFeeRule(int type) {
  }

  /**
   * Binds one GoodsBean per row: image, name, price with struck original price, unit, quantity and
   * the stock marker.
   */
  private class OrderGoodsListAdapter extends BaseQuickAdapter<GoodsBean> {

    OrderGoodsListAdapter(Context context) {
      super(context, R.layout.item_order_item_v3);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position,
      GoodsBean bean) {

      // Rows are marked not recyclable, so a holder is not reused for another item.
      viewHolder.setIsRecyclable(false);
      DecimalFormat df = new DecimalFormat("0.00");

      TextView tv_item_goods_price2 = viewHolder.getView(R.id.tv_item_goods_price2);

      TextView tv_goods_combine = viewHolder.getView(R.id.tv_goods_combine);
      tv_goods_combine.setVisibility(View.GONE);

      // 是否是赠品
      ImageView iv_gift = viewHolder.getView(R.id.iv_gift);
      iv_gift.setVisibility(bean.isGift() ? View.VISIBLE : View.GONE);

      viewHolder.getView(R.id.rl_big).setVisibility(View.VISIBLE);
      ImageView iv_item_goods_img = viewHolder.getView(R.id.goods_img);
      ImageLoader.getInstance()
        .load(iv_item_goods_img, bean.getImageUrl(), OrderDetailV3.this.mContext, 90,
          Const.BASE_URL_DEBUG + "/v2/cart/settle");

      TextView tv_item_goods_name = viewHolder.getView(R.id.tv_item_goods_name);
      tv_item_goods_name.setText(bean.skuName);

      TextView tv_price = viewHolder.getView(R.id.tv_item_goods_price);
      TextView tv_item_goods_price_unit = viewHolder.getView(R.id.tv_item_goods_price_unit);

      tv_item_goods_price_unit.setVisibility(View.VISIBLE);

      TextView tv_item_goods_old_price = viewHolder.getView(R.id.tv_item_goods_old_price);
      tv_item_goods_old_price.setVisibility(View.GONE);

      // Gifts always show ¥0. Otherwise the original price is struck through when the current
      // price is at least 0.00001 below it.
      if (bean.isGift()) {
        tv_price.setText("¥0");
      } else {
        double price = bean.getPrice();

        // 当前lcp降低了，需要去标注一下
        if (bean.getPrice() + 0.00001 < bean.getOriginalPrice()) {
          tv_item_goods_old_price.setVisibility(View.VISIBLE);
          tv_item_goods_old_price.setText("原价¥" + df.format(bean.getOriginalPrice()) + "/" + bean.getUnit());
          tv_item_goods_old_price.setPaintFlags(tv_item_goods_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Whole prices drop the decimals. Example: 12.0 gives 1200 % 100 = 0 and shows "¥12",
        // while 12.5 gives 50 and shows "¥12.50".
        if ((int) (price * 100) % 100 == 0) {
          tv_price.setText("¥" + (int) price);
        } else {
          tv_price.setText("¥" + df.format(price));
        }
      }
      tv_item_goods_price_unit.setText(
        getString(R.string.shopping_car_item_goods_unit, bean.getUnit()));

      TextView tv_item_goods_count = viewHolder.getView(R.id.tv_item_goods_count);

      // Whole quantities show as "x3". Others go through the common_count string with two
      // decimals, so 2.5 shows as "2.50".
      if ((int) (bean.getQuantity() * 100) % 100 == 0) {
        tv_item_goods_count.setText("x" + (int) bean.getQuantity());
      } else {
        tv_item_goods_count.setText(
          getString(R.string.common_count, String.valueOf(df.format(bean.getQuantity()))));
      }

      // isLs is set only by goPay's stock error handling, and it shows the second price label on
      // the affected rows.
      if (bean.isLs) {
        goods2PriceViewVisible(tv_item_goods_price2, true);
      } else {
        goods2PriceViewVisible(tv_item_goods_price2, false);
      }
    }

    private void goods2PriceViewVisible(TextView v, boolean isVisible) {
      if (isVisible) {
        v.setVisibility(View.VISIBLE);
      } else {
        v.setVisibility(View.GONE);
      }
    }
  }
}
