/*
 * Shows a paged, searchable list of per-store sales totals for either one day or one month, where
 * each row can expand into a breakdown by goods category. goTo writes the date string and
 * day/month mode into static fields before starting the activity. The day/month toggles, the date
 * dialog, the search box and pull-to-refresh all reset the page counter and call getData, while
 * load-more advances it; getData posts keyword, date, mode and page to searchBiData and fills
 * OrderListAdapter. An expanded row builds a nested MyAmountAdapter over the category labels from
 * getNs, reading each category's amount and delivery rate and, in month mode, comparing it with
 * last month. dateStr must be "yyyy-MM-dd" in day mode and "yyyy-MM" in month mode, because the
 * toggles and the dialog cut it up by character position.
 */
package com.sytania.ygf.shop.ui.data_cntr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.sytania.task.utils.TimeUtil;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.DataCntrMainListBean;
import com.sytania.ygf.shop.ui.data_cntr.bean.DataCntrMainBean;
import com.sytania.ygf.shop.view.dialog.MyDateSelDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DataCntrSingleActivity extends BaseActivityV2 {

	private EditText etSearch;

	private OrderListAdapter mOrderListListAdapter;
	private XRecyclerView mXRecyclerView;
	/**
	 * Mode flag: 0 is day mode and any value above 0 is month mode. It is static so goTo can set
	 * it before an instance exists, and every instance shares it.
	 */
	private static int dateType;
	/**
	 * Selected date, "yyyy-MM-dd" in day mode or "yyyy-MM" in month mode. It is sent as the
	 * request's date and shown in tvDate.
	 */
	private static String dateStr;
	TextView tvDate;
	TextView tvDay;
	TextView tvMonth;
	/**
	 * Cached category labels, filled lazily by getNs and reused by every expanded row.
	 */
	public List<String> names;

	/**
	 * Stores the date and mode in the static fields rather than in Intent extras, so
	 * initIntentData has nothing to read. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
	 * start an activity.
	 */
	public static void goTo(Context context,String strDate,int type) {
		Intent intent = new Intent(context, DataCntrSingleActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		dateStr = strDate;
		dateType = type;
		context.startActivity(intent);
	}

	private ToolbarUtil toolbarUtil;
	/**
	 * Page number, starting at 1. Refresh, search, the mode toggles and date picks reset it to 1,
	 * load-more adds 1, and a failed load-more subtracts it again.
	 */
	int pn = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initToolBar() {
		toolbarUtil = new ToolbarUtil(this);
		toolbarUtil.setLightBackTheme("单店数据");
		toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
	}

	@Override
	protected void initView() {
		tvDate = findViewById(R.id.tv_dc_date);
		tvDay = findViewById(R.id.rl_dc_day);
		tvMonth = findViewById(R.id.rl_dc_month);
		findViewById(R.id.dc_day).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The early return keeps a repeated tap from appending "-01" a second time.
				if (dateType == 0) {
					return;
				}
				dateType = 0;
				// Turns the month string "yyyy-MM" into the first day of that month, "yyyy-MM-01",
				// so day mode gets a full date.
				dateStr = dateStr + "-01";
				changeDayUI();
			}
		});
		findViewById(R.id.dc_month).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (dateType == 1) {
					return;
				}
				dateType = 1;
				// Keeps only the first seven characters, "yyyy-MM", which drops the day part.
				dateStr = dateStr.substring(0,7);
				changeDayUI();
			}
		});
		findViewById(R.id.rl_dc_date).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDateDialog();
			}
		});
		etSearch = findViewById(R.id.search_bar_resale);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts both the keyboard's send action and a hardware Enter key.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// A key event arrives once for down and once for up. Consuming the down event
					// and searching only on up keeps the request from firing twice.
					if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
						return true;
					}
					etSearch.clearFocus();
					hideSoftInput();
					pn = 1;
					getData();
					return true;
				}
				return false;
			}
		});
		mXRecyclerView = findViewById(R.id.item_list);
		mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mXRecyclerView.setLoadingMoreEnabled(true);
		mOrderListListAdapter = new OrderListAdapter(this);
		mXRecyclerView.setAdapter(mOrderListListAdapter);
		mXRecyclerView.setPullRefreshEnabled(true);
		mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Clears any earlier end-of-list state so load-more works again after a refresh.
				mXRecyclerView.setNoMore(false);
				pn = 1;
				getData();
			}

			@Override
			public void onLoadMore() {
				pn += 1;
				getData();
			}
		});
		// Draws the initial mode highlight and date, and triggers the first page load.
		changeDayUI();
	}

	private void hideSoftInput() {
		InputMethodManager manager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_single_data_cntr;
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void initIntentData() {

	}


	/**
	 * Colors the selected mode's tab with app_style_train_36 and the other one white. It then
	 * shows dateStr and reloads from page 1, so each mode switch starts a fresh list.
	 */
	private void changeDayUI() {
		if (dateType > 0) {
			tvDay.setBackgroundColor(getResources().getColor(R.color.white));
			tvMonth.setBackgroundColor(getResources().getColor(R.color.app_style_train_36));
		} else {
			tvDay.setBackgroundColor(getResources().getColor(R.color.app_style_train_36));
			tvMonth.setBackgroundColor(getResources().getColor(R.color.white));
		}
		tvDate.setText(dateStr);
		pn = 1;
		getData();
	}


	private void getDateDialog() {
		Calendar minDate = Calendar.getInstance();
		minDate.set(2010,0,1);
		Calendar maxDate = Calendar.getInstance();
		// The latest selectable date is yesterday. It is found by shifting today's "yyyy-MM-dd"
		// string back one day and then slicing year, month and day by position. Calendar months
		// are 0-based, so one is subtracted.
		String today = TimeUtil.getDateStrAfterDay(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")),-1);
		maxDate.set(Integer.parseInt(today.substring(0,4)),Integer.parseInt(today.substring(5,7)) - 1,Integer.parseInt(today.substring(8,10)),22,59,59);
		Calendar selDate = Calendar.getInstance();
		String selDateStr = dateStr;
		// In month mode the "-01" is added only to a local copy, so the day slice at 8..10 can be
		// parsed while dateStr itself is left unchanged.
		if (dateType > 0) {
			selDateStr = selDateStr + "-01";
		}
		selDate.set(Integer.parseInt(selDateStr.substring(0,4)),Integer.parseInt(selDateStr.substring(5,7)) - 1,Integer.parseInt(selDateStr.substring(8,10)));
		MyDateSelDialog myDateSelDialog = new MyDateSelDialog();
		// The dialog mode is 1 + dateType: 1 for day mode and 2 when month mode was set by the
		// toggle.
		myDateSelDialog.show(this, 1 + dateType,selDate,minDate,maxDate);
		myDateSelDialog.confirmListener = new MyDateSelDialog.onConfirmListener() {
			@Override
			public void onConfirm(String dateStrSel) {
				// The picked date may use dots as separators. These become dashes, and in month
				// mode the string is cut to "yyyy-MM" to keep the dateStr format.
				dateStrSel = dateStrSel.replace(".","-");
				if (dateType > 0) {
					dateStr = dateStrSel.substring(0,7);
				} else {
					dateStr = dateStrSel;
				}
				tvDate.setText(dateStr);
				pn = 1;
				getData();
			}
		};
	}

	/**
	 * Binds one store per row. It shows a scaled total, plus an expand/collapse control that
	 * depends on the item's isOpen flag.
	 */
	class OrderListAdapter extends BaseQuickAdapter<DataCntrMainBean> {

		public OrderListAdapter(Context context) {
			super(context, R.layout.item_single_data_cntr);
		}

		@Override
		protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, DataCntrMainBean item) {
			// Rows are not recycled, so the nested list and the click listener tied to this
			// position stay with this row.
			viewHolder.setIsRecyclable(false);
			((TextView) viewHolder.getView(R.id.name)).setText(item.name);
			TextView tvTotal = viewHolder.getView(R.id.tv_total);
			DecimalFormat df2 = new DecimalFormat("0.00");
			double price = 0;
			if (item.detail != null) {
				price = item.detail.getGmvSum();
			}
			String unit;
			// Scales large totals into readable units. For example, 123456 is above 10000, so it
			// becomes 12.3456 and shows as "12.35万". Values of 10000 or less stay in 元.
			if (price > 100000000) {
				price = price / 100000000;
				unit = "亿";
			} else if (price > 10000) {
				price = price / 10000;
				unit = "万";
			} else {
				unit = "元";
			}
			tvTotal.setText(df2.format(price) + unit);
			TextView tvUp = viewHolder.getView(R.id.tv_up);
			ImageView ivUp = viewHolder.getView(R.id.iv_up);
			// Each bind of an expanded row creates a new nested adapter and hands it this row's
			// item as its data source.
			if (item.isOpen) {
				viewHolder.getView(R.id.ll_list).setVisibility(View.VISIBLE);
				XRecyclerView orderGoodsListView = viewHolder.getView(R.id.rv_dc_detail);
				orderGoodsListView.setLayoutManager(new LinearLayoutManager(DataCntrSingleActivity.this));
				orderGoodsListView.setLoadingMoreEnabled(false);
				DataCntrSingleActivity.MyAmountAdapter myAmountAdapter = new DataCntrSingleActivity.MyAmountAdapter(DataCntrSingleActivity.this);
				orderGoodsListView.setAdapter(myAmountAdapter);
				orderGoodsListView.setPullRefreshEnabled(false);
				myAmountAdapter.detail = item;
				// The order of the labels from getNs must match the position switch in
				// MyAmountAdapter.
				myAmountAdapter.setListAll(getNs());
				((TextView)viewHolder.getView(R.id.tv_dc_detail_per_name)).setText(dateType > 0 ? "出货率/月环比" : "出货率");
				tvUp.setText("收起");
				ivUp.setBackgroundResource(R.drawable.arrow_up_green);
			}else{
				viewHolder.getView(R.id.ll_list).setVisibility(View.GONE);
				tvUp.setText("展开");
				ivUp.setBackgroundResource(R.drawable.arrow_down_green);
			}
			viewHolder.getView(R.id.ll_up).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the flag on the item at the position captured during binding, then
					// redraws the whole list so this row rebinds expanded or collapsed.
					mOrderListListAdapter.getList().get(position).isOpen = !mOrderListListAdapter.getList().get(position).isOpen;
					try {
						mOrderListListAdapter.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
			});

		}
	}

	/**
	 * Returns the seven category labels, building and caching them on first use. Index 0 is the
	 * total, and 1 to 6 are the single categories that MyAmountAdapter maps by position.
	 */
	private List<String> getNs() {
		if (names != null && names.size() > 0) {
			return names;
		}
		ArrayList<String> categoryNames = new ArrayList<>();
		categoryNames.add("合计");
		categoryNames.add("冻肉类");
		categoryNames.add("包材类");
		categoryNames.add("食品类");
		categoryNames.add("粮油类");
		categoryNames.add("料包类");
		categoryNames.add("其他");
		names = categoryNames;
		return categoryNames;
	}

	/**
	 * Binds one category line of an expanded store. The list position decides which amount and
	 * rate fields are read from detail.
	 */
	private class MyAmountAdapter extends BaseQuickAdapter<String> {

		public DataCntrMainBean detail;

		MyAmountAdapter(Context context) {
			super(context, R.layout.item_data_cntr_main);
		}

		@Override
		protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String categoryName) {
			TextView name2 = viewHolder.getView(R.id.tv_da_main_detail_name2);
			TextView tvPrice = viewHolder.getView(R.id.tv_da_main_detail_price);
			TextView tvPer = viewHolder.getView(R.id.tv_da_main_detail_per);
			TextView tvPerUp = viewHolder.getView(R.id.tv_dc_sale_out_per_up);
			ImageView ivPerUp = viewHolder.getView(R.id.iv_dc_sale_out_per_up);
			LinearLayout layoutPer = viewHolder.getView(R.id.rl_dc_sale_out_per);
			LinearLayout llDot = viewHolder.getView(R.id.ll_dot);
			llDot.setVisibility(View.GONE);
			name2.setVisibility(View.VISIBLE);
			name2.setText(categoryName);
			// Position 0 is the total line, so it is drawn in bold and the category lines in
			// normal weight.
			if (position > 0) {
				name2.setTypeface(null,Typeface.NORMAL);
				tvPrice.setTypeface(null,Typeface.NORMAL);
				tvPer.setTypeface(null,Typeface.NORMAL);
			} else {
				tvPrice.setTypeface(null,Typeface.BOLD);
				tvPer.setTypeface(null,Typeface.BOLD);
				name2.setTypeface(null,Typeface.BOLD);
			}
			viewHolder.getView(R.id.tv_da_main_detail_name).setVisibility(View.GONE);

			double price = 0;
			double perValue = 0;
			double lastPrice = 0;
			// When the row or its detail is missing, amount and rate stay 0 and the line shows
			// "0.00 元" and "0.00 %".
			if (detail != null && detail.detail != null) {
				switch (position) {
					case 0:
						price = detail.detail.getPriceSum();
						perValue = detail.detail.getDeliveryRateSum();
						break;
					case 1:
						price = detail.detail.getMeatPriceSum();
						perValue = detail.detail.getMeatDeliveryRate();
						break;
					case 2:
						price = detail.detail.getPackagingPriceSum();
						perValue = detail.detail.getPackagingDeliveryRate();
						break;
					case 3:
						price = detail.detail.getFoodPriceSum();
						perValue = detail.detail.getFoodDeliveryRate();;
						break;
					case 4:
						price = detail.detail.getRicePriceSum();
						perValue = detail.detail.getRiceDeliveryRate();;
						break;
					case 5:
						price = detail.detail.getSeasoningPriceSum();
						perValue = detail.detail.getSeasoningDeliveryRate();;
						break;
					case 6:
						price = detail.detail.getOtherPriceSum();
						perValue = detail.detail.getOtherDeliveryRate();;
						break;
					default:
						break;
				}
			}
			// Last month's amount for the same category feeds the month-over-month figure. It
			// stays 0 when lastMonthDetail is missing.
			if (detail != null && detail.lastMonthDetail != null) {
				switch (position) {
					case 0:
						lastPrice = detail.lastMonthDetail.getPriceSum();
						break;
					case 1:
						lastPrice = detail.lastMonthDetail.getMeatPriceSum();
						break;
					case 2:
						lastPrice = detail.lastMonthDetail.getPackagingPriceSum();
						break;
					case 3:
						lastPrice = detail.lastMonthDetail.getFoodPriceSum();
						break;
					case 4:
						lastPrice = detail.lastMonthDetail.getRicePriceSum();
						break;
					case 5:
						lastPrice = detail.lastMonthDetail.getSeasoningPriceSum();
						break;
					case 6:
						lastPrice = detail.lastMonthDetail.getOtherPriceSum();
						break;
					default:
						break;
				}
			}
			// Keeps the unscaled amount, because the comparison below must use raw values and not
			// the value divided for 万 or 亿.
			double currentPrice = price;
			String unit;
			if (price > 100000000) {
				price = price / 100000000;
				unit = "亿";
			} else if (price > 10000) {
				price = price / 10000;
				unit = "万";
			} else {
				unit = "元";
			}
			DecimalFormat df2 = new DecimalFormat("0.00");
			tvPrice.setText(df2.format(price) + " " + unit);
			tvPer.setText(df2.format(perValue) + " %");

			// The month-over-month card appears only in month mode; in day mode it is hidden.
			if (dateType > 0) {
				viewHolder.getView(R.id.card_dc_sale_out_per).setVisibility(View.VISIBLE);
				viewHolder.getView(R.id.rv_dc_e).setVisibility(View.VISIBLE);
				// Requiring lastPrice above 0.0001 avoids dividing by zero or a near-zero amount.
				// Without a usable last-month value the card shows "--".
				if (detail != null
						&& detail.lastMonthDetail != null
						&& lastPrice > 0.0001) {
					// Percent change against last month, with a tiny offset added before the
					// thresholds. For example, current 1200 against last 1000 gives 20.0, which
					// shows as "20.00%" with the up icon.
					double per = (currentPrice - lastPrice) * 100 / lastPrice + 0.000000001;
					ivPerUp.setVisibility(View.VISIBLE);
					// A drop of 0.01% or more shows its absolute value with the red down style. A
					// change between -0.01 and 0.01 shows as a neutral "0.00%".
					if (per <= -0.01) {
						layoutPer.setBackgroundColor(getResources().getColor(R.color.c_32eb5757));
						tvPerUp.setTextColor(getResources().getColor(R.color.c_eb5757));
						ivPerUp.setBackgroundResource(R.drawable.data_cntr_num_down);
						tvPerUp.setText(df2.format(-per) + "%");
					} else if (per >= 0.01) {
						layoutPer.setBackgroundColor(getResources().getColor(R.color.app_style_1A));
						tvPerUp.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
						ivPerUp.setBackgroundResource(R.drawable.data_cntr_num_up);
						tvPerUp.setText(df2.format(per) + "%");
					} else {
						layoutPer.setBackgroundColor(getResources().getColor(R.color.color_ed));
						tvPerUp.setTextColor(getResources().getColor(R.color.color_95));
						ivPerUp.setVisibility(View.GONE);
						tvPerUp.setText("0.00%");
					}
				} else {
					layoutPer.setBackgroundColor(getResources().getColor(R.color.color_ed));
					tvPerUp.setTextColor(getResources().getColor(R.color.color_95));
					ivPerUp.setVisibility(View.GONE);
					tvPerUp.setText("--");
				}
			} else {
				viewHolder.getView(R.id.card_dc_sale_out_per).setVisibility(View.GONE);
				viewHolder.getView(R.id.rv_dc_e).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the request. keyword is sent only when the search box is not empty, and the page size
	 * is fixed at 30. The results always go through OrderListAdapter.
	 */
	private void getData() {
		HashMap<String, Object> requestMap = new HashMap<>();
		if (etSearch.getText().toString().length() > 0) {
			requestMap.put("keyword",etSearch.getText().toString());
		}
		requestMap.put("date",dateStr);
		requestMap.put("isMonth",dateType > 0);
		requestMap.put("pz","30");
		requestMap.put("pn","" + pn);
		EnterpriseAppApi.searchBiData(this,requestMap,new ApiCallback<DataCntrMainListBean>(this) {
			@Override
			protected void _onNext(DataCntrMainListBean bean) {
				LoadingDialog.cancelDialogForLoading();
				if (bean == null) {
					return;
				}

				List<DataCntrMainBean> list = bean.list;
				// Page 1 replaces the list, and later pages append to it.
				if (pn == 1) {
					mOrderListListAdapter.setListAll(new ArrayList<>());
				}
				findViewById(R.id.empty).setVisibility(View.GONE);


				// An empty response shows the empty view only if nothing is loaded yet; otherwise
				// it marks the end of the list. Either way it stops the refresh or load-more
				// spinner.
				if (list.size() == 0) {
					if (mOrderListListAdapter.getList().size() == 0) {
						findViewById(R.id.empty).setVisibility(View.VISIBLE);
					} else {
						mXRecyclerView.setNoMore(true);
					}
					if (mXRecyclerView.isRefreshing()) {
						mXRecyclerView.refreshComplete();
					}
					if (pn > 1) {
						mXRecyclerView.loadMoreComplete();
					}
					return;
				}
				mOrderListListAdapter.addItemsToLast(list);
				// A page shorter than 30 items is treated as the last one, so load-more is turned
				// off. A full page turns it back on.
				if (list.size() < 30) {
					mXRecyclerView.setNoMore(true);
					mXRecyclerView.setLoadingMoreEnabled(false);
				} else {
					mXRecyclerView.setNoMore(false);
					mXRecyclerView.setLoadingMoreEnabled(true);
					if (pn > 1){
						mXRecyclerView.loadMoreComplete();
					}
				}
				if (mXRecyclerView.isRefreshing()) {
					mXRecyclerView.refreshComplete();
				}
			}

			@Override
			protected void _onError(BaseThrowableException e) {
				LoadingDialog.cancelDialogForLoading();
				ToastUtil.showLong(DataCntrSingleActivity.this,YGFShopMVPApplication.getToastContent(DataCntrSingleActivity.this,e.code + "",e.message));
				if (mXRecyclerView.isRefreshing()) {
					mXRecyclerView.refreshComplete();
				}
				// Undoes the page increment from onLoadMore, so the next load-more asks for the
				// same page again.
				if (pn > 1) {
					pn -= 1;
					mXRecyclerView.loadMoreComplete();
				}

			}

			@Override
			public void onComplete() {

			}
		});
	}
}
