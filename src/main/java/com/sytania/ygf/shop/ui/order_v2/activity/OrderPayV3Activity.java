/*
 * Runs the order payment screen: it shows the amount due and a countdown to the payment deadline,
 * then takes the user through one of three routes picked by payType. Callers pass their data
 * through goTo, which stores it in static fields that the rest of the class reads, so goTo must
 * run before the screen opens. In the bill and offline routes, payment is gated by a status check
 * and then a pay-password dialog. The online route confirms the order and hands off to
 * OrderPayInPayActivity with the chosen channel. The countdown timer is rebuilt on every resume
 * and cancelled on destroy.
 */
package com.sytania.ygf.shop.ui.order_v2.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.PayResultBean;
import com.sytania.ygf.shop.bean.RemainderBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.pay_pwd.ResetPayPwdActivity;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.util.WeixinUtil;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.PayPwdDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayV3Activity extends BaseActivityV2 {

	/**
	 * Order ids being paid. They are shared through a static field, so every instance sees the
	 * last value passed to goTo.
	 */
	public static ArrayList<Integer> goodsIds = new ArrayList<>();

	private ToolbarUtil toolbarUtil;
	private XRecyclerView mRecyclerView;
	private PayListAdapter mListAdapter;

	Button btnConfirm;

	TextView tvTime, tvAmount, tvWalletAmount;

	/**
	 * Amount due, in yuan. It is shown as the price and compared against the wallet balance in
	 * getBalance.
	 */
	public static double amount = 0.0;

	/**
	 * Payment deadline as a yyyyMMddHHmmss number. payInTime holds an HHmmss-style duration that
	 * startCountDown turns into seconds.
	 */
	public static long payTime = 0;
	public static long payInTime = 0;
	CountDownTimer countDownTimer;

	/**
	 * Route selector. "BILL_PAY_SOURCE_TYPE" and "OFFLINE_PAY_SOURCE_TYPE" use the password flow,
	 * and any other value, including empty, uses the online channel list.
	 */
	public static String payType = "";

	/**
	 * Stores every argument in the static fields before starting the screen, because those fields
	 * are read during initView and the countdown.
	 */
	public static void goTo(Context context, ArrayList<Integer> goodsIds, double amount, long time, long payInTime,
			String payType) {
		Intent intent = new Intent(context, OrderPayV3Activity.class);
		OrderPayV3Activity.amount = amount;
		OrderPayV3Activity.payTime = time;
		OrderPayV3Activity.payInTime = payInTime;
		OrderPayV3Activity.goodsIds = goodsIds;
		OrderPayV3Activity.payType = payType;

		// A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
		// to start an activity from it.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}

	/**
	 * Wallet balance from the last getBalance reply. It stays 0.0 until the user taps the wallet
	 * row.
	 */
	private double myBanl = 0.0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initIntentData() {

	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void initToolBar() {
		toolbarUtil = new ToolbarUtil(this);
		toolbarUtil.setLightBackTheme("支付订单");
		toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
	}

	@Override
	protected void initView() {
		btnConfirm = findViewById(R.id.btn_confirm);
		tvTime = findViewById(R.id.time);
		tvAmount = findViewById(R.id.price);
		tvWalletAmount = findViewById(R.id.tv_wallet_price);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goPay();
			}
		});
		findViewById(R.id.wallet_price).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBalance();
			}
		});

		findViewById(R.id.chongzhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WeixinUtil.reqRecharge(OrderPayV3Activity.this);
			}
		});
		tvAmount.setText("￥" + getString(R.string.common_amount2, amount));
		startCountDown();
		// Only one of the three payment panels is made visible. The channel list is built only for
		// the online route, so mListAdapter and mRecyclerView stay null in the other two.
		if ("BILL_PAY_SOURCE_TYPE".equals(payType)) {
			findViewById(R.id.rl_debit).setVisibility(View.VISIBLE);
		} else if ("OFFLINE_PAY_SOURCE_TYPE".equals(payType)) {
			findViewById(R.id.rl_offline).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.rl_online).setVisibility(View.VISIBLE);
			mListAdapter = new PayListAdapter(this);
			mRecyclerView = findViewById(R.id.recyclerView);
			mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			mRecyclerView.setAdapter(mListAdapter);
			mRecyclerView.setLoadingMoreEnabled(false);
			mRecyclerView.setPullRefreshEnabled(false);
			ArrayList<String> list = new ArrayList<>();
			list.add("微信支付");
			list.add("支付宝支付");
			mListAdapter.setListAll(list);
		}

	}

	/**
	 * Selected row in the online channel list. Row 0 is the first entry and is the default.
	 * goPayQb reads it to choose the channel.
	 */
	public int index = 0;

	/**
	 * Renders the channel rows and keeps the selection in the outer index field, not in the
	 * adapter.
	 */
	private class PayListAdapter extends BaseQuickAdapter<String> {
		PayListAdapter(Context context) {
			super(context, R.layout.item_pay_type_v2);
		}

		@Override
		protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, String item) {
			// Holders are not reused, so each row keeps the click listener that captured its own
			// position.
			helper.setIsRecyclable(false);
			helper.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the row that is already selected does nothing. Any other tap moves
					// index and rebinds every row, so only one check mark shows.
					if (position != index) {
						index = position;
						try {
							mListAdapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					}
				}
			});
			TextView tvName = helper.getView(R.id.name);
			tvName.setText(item);

			ImageView ivicon = helper.getView(R.id.iv);

			ImageView iv = helper.getView(R.id.sel);
			int resbgSel = OrderPayV3Activity.this.index == position ? R.drawable.receipt_sel : R.drawable.receipt_unsel;
			iv.setBackgroundResource(resbgSel);

			// Icons go by position, not by label: 0 gets the WeChat icon, 1 gets the Alipay icon,
			// and any other position gets the bank icon.
			switch (position) {
			case 0:
				ivicon.setBackgroundResource(R.drawable.pay_weixin);
				break;
			case 1:
				ivicon.setBackgroundResource(R.drawable.pay_ali);
				break;
			default:
				ivicon.setBackgroundResource(R.drawable.order_pay_bank_icon);
				break;
			}

		}
	}

	/**
	 * Sets the countdown length to the smaller of two values. The first is the payInTime offset
	 * plus the inventory-lock minutes, or 30 minutes when no lock time is set. The second is the
	 * time left until payTime. If the result is zero or less, the timeout dialog shows at once.
	 */
	private void startCountDown() {
		long now = Long.parseLong(TimeUtil.getDateStrFromDate(new Date(), "yyyyMMddHHmmss"));

		// Splits payInTime into hour, minute and second digits. For example, 13000 gives 1*3600 +
		// 30*60 + 0 = 5400 seconds.
		long endTime = payInTime / 100 / 100;// 过多少小时
		endTime = endTime * 60 * 60;
		long endTime2 = payInTime / 100 % 100;// 过多少分钟
		endTime2 = endTime2 * 60;
		long endTime3 = payInTime % 100;// 过多少秒
		endTime = endTime + endTime2 + endTime3;// 多少秒

		long startTime = now / 100;
		long startTime2 = now / 100 / 100;
		startTime2 = startTime2 * 60 * 60;
		long startTime3 = now / 100 % 100;
		startTime3 = startTime3 * 60;
		long startTime4 = now % 100;
		startTime = startTime2 + startTime3 + startTime4;

		long countDownMillis = (endTime - startTime) * 1000;
		if(LoginUtils.lockInventoryTime>0) {
			countDownMillis = countDownMillis + (LoginUtils.lockInventoryTime * 60 * 1000);
		}else {
			countDownMillis = countDownMillis + (30 * 60 * 1000);
		}
		if (payTime > 0) {
			long payt = payTime;
			long payTime2 = payt / 100 / 100;// 过多少小时
			payTime2 = payTime2 * 60 * 60;
			long payTime3 = payt / 100 % 100;// 过多少分钟
			payTime3 = payTime3 * 60;
			long payTime4 = payt % 100;// 过多少秒
			long payT = (payTime2 + payTime3 + payTime4 - startTime) * 1000;
			// Parses both stamps as real dates and replaces the digit-based value. If payTime is
			// 10 minutes after now, payT is 600000 ms. When parsing fails, the digit-based value
			// is kept.
			try {
				SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				payT = fmt.parse(String.valueOf(payt)).getTime() - fmt.parse(String.valueOf(now)).getTime();
			} catch (ParseException e) {
			}
			// The payTime limit is applied only when payTime is positive. A zero payTime leaves
			// the lock-time window in force.
			if (payT < countDownMillis) {
				countDownMillis = payT;
			}
		}

		if (countDownMillis > 0) {

			long hour,minute,second;
			// Breaks the milliseconds into h:m:s. For example, 3725000 ms is 3725 s, which is 62
			// min, giving 1 hour, 2 minutes and 5 seconds, so the first label reads "1:2:5"
			// without padding.
			second = (countDownMillis / 1000);// 秒

			minute = (second / 60); // 分

			hour = (minute / 60);// 小时:向下取整（返回<=x的最大整数）

			minute = minute % 60;// 分钟<60

			second = second % 60;// 秒<60;

			StringBuilder sb = new StringBuilder();
			sb.append("支付剩余时间：");
			sb.append(hour+":");
			sb.append(minute+":");
			sb.append(second+"");
			tvTime.setText(sb);

			// Ticks once per second and redraws the label padded to two digits, so 3725000 ms
			// shows "01:02:05".
			countDownTimer = new CountDownTimer(countDownMillis, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					long time = millisUntilFinished;// 毫秒
					long second = (time / 1000);// 秒

					long minute = (second / 60); // 分

					long hour = (minute / 60);// 小时:向下取整（返回<=x的最大整数）

					minute = minute % 60;// 分钟<60

					second = second % 60;// 秒<60;

					StringBuilder sb = new StringBuilder();
					sb.append("支付剩余时间：");
					sb.append((hour>9?"":"0")+hour+":");
					sb.append((minute>9?"":"0")+minute+":");
					sb.append((second>9?"":"0")+second+"");

					try {
						tvTime.setText(sb);
					} catch (Exception e) {
					}
					// Both values are fixed-width yyyyMMddHHmmss numbers, so comparing them
					// numerically orders them as dates. When the clock passes payTime, the timer
					// stops and the not-payable dialog shows instead of the timeout dialog.
					long currentTime = Long.parseLong(TimeUtil.getDateStrFromDate(new Date(), "yyyyMMddHHmmss"));
					if (currentTime > payTime) {
						cancel();
						try {
							showPayNo();
						} catch (Exception e) {
						}
					}
				}

				@Override
				public void onFinish() {
					// Runs only when the full countdown ends without a tick having seen payTime
					// pass first.
					try {
						goPayInTime();
					} catch (Exception e) {
					}
				}
			};
			countDownTimer.start();
		} else {
			goPayInTime();
		}

	}

	/**
	 * Tells the user the order can no longer be paid. The button returns to the previous screen.
	 */
	private void showPayNo() {
		OneAlertDialog dialog = new OneAlertDialog(this, "订单变已为不可支付状态", "好的");

		dialog.show(this);
		dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
			@Override
			public void onDismiss() {

			}

			@Override
			public void onClick() {
				onBackPressed();
			}
		});
	}

	/**
	 * Shows a dialog only for the four listed codes. Any other code does nothing here. The first
	 * code gets the set-password prompt and the other three get the reset-password prompt.
	 */
	private void showPayErr(String code) {

		if (code.equals("40690020") || code.equals("40690022") || code.equals("40690021")
				|| code.equals("406000099")) {
			// Primary accounts get a two-button dialog that can open ResetPayPwdActivity. Other
			// accounts get a one-button notice that tells them to contact the main account.
			boolean isPrimary = "1".equals(UserManager.getInstance().getIsPrimary());
			String msg = " ", btn = " ";
			if (code.equals("40690020")) {
				btn = "设置密码";
				if (isPrimary) {
					msg = "该门店还未设置支付密码，无法支付";
				} else {
					msg = "该门店还未设置支付密码，无法支付，请联系加盟商登录主账号设置支付密码";
				}
			} else if (code.equals("40690022") || code.equals("40690021") || code.equals("406000099")) {
				btn = "重置密码";
				if (isPrimary) {
					msg = "支付密码已错误3次，当前无法支付，请重置密码";
				} else {
					msg = "支付密码已错误3次，当前无法支付，请联系加盟商登录主账号重置支付密码";
				}
			}

			if (isPrimary) {
				SureAlertDialog dialog1 = new SureAlertDialog(this, msg, btn, "好的");
				dialog1.setmOnSureListener(new SureAlertDialog.onSureListener() {
					@Override
					public void onSure() {
						// The countdown is stopped when leaving for the reset screen. onResume
						// starts a new one when the user comes back.
						ResetPayPwdActivity.goTo(OrderPayV3Activity.this);
						try {
							if (countDownTimer != null) {
								countDownTimer.cancel();
								countDownTimer = null;
							}
						} catch (Exception e) {
						}

					}
				});
				dialog1.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
					@Override
					public void onCancel() {

					}
				});
				dialog1.show(this, null);
			} else {
				OneAlertDialog dialog = new OneAlertDialog(this, msg, "好的");

				dialog.show(this);
				dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
					@Override
					public void onDismiss() {

					}

					@Override
					public void onClick() {
					}
				});
			}
		}

	}

	/**
	 * Blocks payment once the wall clock passes payTime, using the same numeric stamp comparison
	 * as the countdown ticks.
	 */
	private void goPay() {
		// 判断是否支付超时
		long currentTime = Long.parseLong(TimeUtil.getDateStrFromDate(new Date(), "yyyyMMddHHmmss"));
		if (currentTime > payTime) {
			showPayNo();
			return;
		}
		// The bill and offline routes go on to goPay2 only when the status call returns true. A
		// false result ends the flow without any message.
		if ("BILL_PAY_SOURCE_TYPE".equals(payType) || "OFFLINE_PAY_SOURCE_TYPE".equals(payType)) {
			Map<String, Object> map = new HashMap<String, Object>();
			OrderAppApi.myPayStatus(this, map, new ApiCallback<ApiResult<Boolean>>(this) {
				@Override
				protected void _onNext(ApiResult<Boolean> t) {
					if (t.data) {
						goPay2();
					}
				}

				@Override
				protected void _onError(BaseThrowableException ex) {
					LoadingDialog.cancelDialogForLoading();

					// Only these two codes reach showPayErr. Other errors become a toast, but only
					// when the looked-up text is longer than one character.
					if (ex.code == 40690020 || ex.code == 40690022) {
						showPayErr(ex.code + "");
					} else {
						String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
						if (toastContent != null && toastContent.length() > 1) {
							ToastUtil.showLong(mContext, toastContent);
						}
					}

				}

				@Override
				public void onComplete() {

				}
			});
		} else {
			goPay2();
		}

	}

	/**
	 * Confirms the order ids with the server first. Only after that succeeds does it branch to the
	 * password dialog or the online channel.
	 */
	private void goPay2() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ids", goodsIds);
		OrderAppApi.confirmPay(this, map, new ApiCallback<ApiResult<List<OrderListBean>>>(mContext) {
			@Override
			protected void _onNext(ApiResult<List<OrderListBean>> t) {
				LoadingDialog.cancelDialogForLoading();

				if ("BILL_PAY_SOURCE_TYPE".equals(payType) || "OFFLINE_PAY_SOURCE_TYPE".equals(payType)) {
					goPwd();
				} else {
					goPayQb();
				}

			}

			@Override
			protected void _onError(BaseThrowableException ex) {
				LoadingDialog.cancelDialogForLoading();
				String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
				if (toastContent != null && toastContent.length() > 1) {
					ToastUtil.showLong(mContext, toastContent);
				}
				// For these two codes, the screen closes after the toast.
				if (ex.code == 40690012 || ex.code == 40690013) {
					onBackPressed();
				}
			}

			@Override
			public void onComplete() {

			}
		});

	}

	/**
	 * The first channel row does not call the API here. It joins the ids with commas, so [3, 7]
	 * becomes "3,7", passes them to OrderPayInPayActivity and closes this screen.
	 */
	private void goPayQb() {
		if (index == 0) {
			String str = "";
			if (goodsIds != null) {
				for (int id : goodsIds) {
					str += id + ",";
				}
			}
			if (str.length() > 0) {
				// Drops the trailing comma. Empty or null ids leave an empty string.
				str = str.substring(0, str.length() - 1);
			}
			OrderPayInPayActivity.goodsIds = goodsIds;
			OrderPayInPayActivity.goTo(this, str, "", 0, 0);
			finish();
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ids", goodsIds);
		map.put("password", "");
		map.put("wxCode", "");
		// Row 1 maps to the Alipay source type. Any other non-zero index maps to the union-pay
		// type.
		String paySourceType = index==1?"HF_ALI_PAY_SOURCE_TYPE":"HF_UNION_PAY_SOURCE_TYPE";
		map.put("paySourceType",paySourceType);
		OrderAppApi.ordersPayV2(mContext, map, new ApiCallback<ApiResult<PayResultBean>>(mContext) {
			@Override
			protected void _onNext(ApiResult<PayResultBean> t) {
				LoadingDialog.cancelDialogForLoading();
				PayResultBean bean = t.data;
				// A reply with no data leaves the user on this screen with no message.
				if (bean == null) {
					return;
				}
				// The ids are cleared on the next screen, so it works from the returned pay order
				// number and URL instead.
				OrderPayInPayActivity.goodsIds = null;
				OrderPayInPayActivity.goTo(OrderPayV3Activity.this, bean.payOrderNo, bean.payUrl, index, 0);
				finish();
			}

			@Override
			protected void _onError(BaseThrowableException ex) {
				LoadingDialog.cancelDialogForLoading();
				// One fixed account name gets a fixed notice in place of the server error.
				String userName = UserManager.getInstance().getName();
				if (userName != null && userName.length() > 1 && userName.equals("19900000000")) {
					ToastUtil.showLong(mContext, "测试账号，不能真的付款");
					return;
				}
				String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
				if (toastContent != null && toastContent.length() > 1) {
					ToastUtil.showLong(mContext, toastContent);
				}
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Opens the password dialog, then hands it payType, the result listener and the ids.
	 */
	private void goPwd() {
		PayPwdDialog dialog = new PayPwdDialog();
		dialog.show(this);
		dialog.payType = payType;
		dialog.confirmListener = new PayPwdDialog.onConfirmListener() {
			@Override
			public void onConfirm(String msg) {
				// "0" goes back to the previous screen. Any other value is treated as an error
				// code for showPayErr, and two of those codes also close the screen.
				if (msg.equals("0")) {
					onBackPressed();
				} else {
					showPayErr(msg);
					if (msg.equals("40690012") || msg.equals("40690013")) {
						onBackPressed();
					}
				}

			}
		};
		dialog.goodsIds = goodsIds;
	}

	/**
	 * Shown when the countdown runs out. Confirming it returns to the previous screen.
	 */
	private void goPayInTime() {
		OneAlertDialog dialog = new OneAlertDialog(this, "支付超时，请重新发起支付", "好的");

		dialog.show(this);
		dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
			@Override
			public void onDismiss() {

			}

			@Override
			public void onClick() {
				onBackPressed();
			}
		});
	}

	@Override
	public int getLayoutResId() {
		return R.layout.acitivity_pay_v3;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks and onFinish from opening dialogs after the screen is gone.
		try {
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume re-enables the pay button and hides the recharge link, even if an earlier
		// balance check had disabled the button.
		btnConfirm.setEnabled(true);
		findViewById(R.id.chongzhi).setVisibility(View.GONE);
		try {
			// The old timer is cancelled before a new one is built, so only one timer updates the
			// label.
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			startCountDown();
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the wallet balance when the wallet row is tapped. It shows one amount and uses the
	 * second for the comparison.
	 */
	private void getBalance() {
		MainAppApi.getBalance(this, new ApiCallback<ApiResult<RemainderBean>>(this) {
			@Override
			protected void _onNext(ApiResult<RemainderBean> t) {
				float banl = t.data.getAmount();
				myBanl = t.data.getAmount2();
				tvWalletAmount.setText("可用余额：￥" + getString(R.string.common_amount2, banl));
				// Compares the two amounts in whole cents. The +0.001 absorbs floating-point
				// error, so 12.34 * 100 = 1233.999… becomes 1234 before truncation. If the balance
				// is too low, the button is disabled and the recharge link appears.
				if (((long) (myBanl * 100 + 0.001)) >= ((long) (amount * 100 + 0.001))) {
					btnConfirm.setEnabled(true);
					findViewById(R.id.chongzhi).setVisibility(View.GONE);
				} else {
					btnConfirm.setEnabled(false);
					findViewById(R.id.chongzhi).setVisibility(View.VISIBLE);
				}
			}

			@Override
			protected void _onError(BaseThrowableException ex) {
				String toastContent = YGFShopMVPApplication.getToastContent(OrderPayV3Activity.this, ex.code + "",
						ex.message);
				if (toastContent != null && toastContent.length() > 1) {
					ToastUtil.showLong(OrderPayV3Activity.this, toastContent);
				}
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Opens the URL in an outside app. If no app can handle it, the error is only logged. If
	 * permission is denied, an alert shows the URL.
	 */
	public void openWebPage(String url) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
			new OneAlertDialog(this, "没有打开网页的权限：\n" + url, "确定").show(this);
		}
	}
}
