/*
 * Drives the daily sign-in screen: today's date, the lucky bean count and streak, a seven-day
 * sign-in grid and a two-column grid of exchangeable items. initView() asks the presenter for the
 * sign-in records, which come back through setSigninluckybeanrecords(), and loads the first item
 * page through getExchangeskus(). Binding today's cell gives the sign button its listener; a click
 * runs setPostSignIn(), which shows SignInOkDialog and requests the records again. Both adapters
 * read neighbouring entries from the beanList and list fields, so those must hold the same data
 * the adapters show.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.sytania.ygf.shop.ui.welfare.bean.SignInDayBean;
import com.sytania.ygf.shop.ui.welfare.contract.SignInActivityContract;
import com.sytania.ygf.shop.ui.welfare.model.SignInActivityModel;
import com.sytania.ygf.shop.ui.welfare.presenter.SignInActivityPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigninActivity extends BaseActivityV2<SignInActivityModel, SignInActivityPresenter>
        implements SignInActivityContract.SignInActivityView, View.OnClickListener {
    private static final String TAG = "SigninActivity";

    private TextView signTvYearM;
    private TextView signTextDay;
    private TextView signTvDay;
    private ImageView ib_toolbar_left;
    private TextView tvFubeanCount;
    private TextView gotoFubeanShop;
    private TextView tvContinuousCheckin;
    private Button buttonSign;
    private RecyclerView recySignDay;
    private RecyclerView recyFubeanShopItem;
    private SignInOkDialog signInOkDialog;

    private DayListAdapter dayListAdapter;
    private SearchListAdapter searchListAdapter;

    /**
     * Copy of the current daily records; DayListAdapter reads a cell and its next neighbour from
     * here by position, so it must match the adapter's data.
     */
    private List<SignInDayBean.DailyRecordsDTO> beanList = new ArrayList<>();


    /**
     * Only page 1 is requested here; a response for page 1 replaces list, and any other page is
     * appended.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Holds the items passed to searchListAdapter; SearchListAdapter looks up the other item of a
     * row here by position.
     */
    private ArrayList<ExchangeSkuBean.ExchangeSkusDTO> list = new ArrayList();
    private SignInDayBean dayBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_signin;
    }

    /**
     * Receives the sign-in records; a null bean leaves the screen unchanged. The count, streak and
     * day grid are refreshed, and the sign button is locked once the server reports today as
     * signed in.
     */
    @Override
    public void setSigninluckybeanrecords(SignInDayBean bean) {
        if (bean != null) {

            dayBean = bean;

            tvFubeanCount.setText("" + bean.getLuckyBeanCount());
            tvContinuousCheckin.setText(getString(R.string.continuous_check_in, bean.getContinuousSignInCount()));
            dayListAdapter.setListAll(bean.getDailyRecords());

            // beanList is refilled before the notify below because each cell's binding reads
            // beanList, not only its own item.
            beanList.clear();
            beanList.addAll(bean.getDailyRecords());
            if (bean.getIsToDaySignIn()) {
                buttonSign.setEnabled(false);
                buttonSign.setBackgroundResource(R.drawable.sign_button2_class);
                buttonSign.setText(R.string.signed_in_today);
            }


            dayListAdapter.notifyDataSetChanged();

        }

    }


    @Override
    protected void initView() {
        ((SignInActivityPresenter) mPresenter).getSigninluckybeanrecords(Const.header());
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        tvContinuousCheckin = findViewById(R.id.tv_continuous_checkin);
        ib_toolbar_left = findViewById(R.id.ib_toolbar_left);
        tvFubeanCount = findViewById(R.id.tv_fubean_count);
        signTvDay = findViewById(R.id.sign_tv_day);
        signTextDay = findViewById(R.id.sign_textDay);
        signTvYearM = findViewById(R.id.sign_tv_year_m);
        gotoFubeanShop = findViewById(R.id.goto_fubean_shop);
        recySignDay = findViewById(R.id.recy_sign_day);
        recyFubeanShopItem = findViewById(R.id.recy_fubean_shop_item);
        buttonSign = findViewById(R.id.button_sign);
        // The header shows the year and month as yyyy-MM, the short weekday name in the device's
        // default locale and the two-digit day of the month.
        long systemTime = System.currentTimeMillis();
        Date dateTime = new Date(systemTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("E");
        String weekday = simpleDateFormat1.format(dateTime);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd");
        String day = simpleDateFormat2.format(dateTime);
        // One dialog instance is reused for every sign-in on this screen.
        signInOkDialog = new SignInOkDialog(this);
        String yearMonth = simpleDateFormat.format(dateTime);
        signTvYearM.setText(yearMonth);
        signTextDay.setText(weekday);
        signTvDay.setText(day);

        searchListAdapter = new SearchListAdapter(this);
        // Two items per row; SearchListAdapter pairs positions 0 and 1, 2 and 3, and so on.
        recyFubeanShopItem.setLayoutManager(new GridLayoutManager(this, 2));
        recyFubeanShopItem.setAdapter(searchListAdapter);
        dayListAdapter = new DayListAdapter(this);
        // Seven columns give one row per week; the binding code treats positions 0 to 6 as the
        // days.
        recySignDay.setLayoutManager(new GridLayoutManager(this, 7));
        recySignDay.setAdapter(dayListAdapter);


        gotoFubeanShop.setOnClickListener(this);
        ib_toolbar_left.setOnClickListener(this);
        // Loads the first page of items flagged as top.
        getExchangeskus(true);
        dayListAdapter.notifyDataSetChanged();


    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_toolbar_left:
                finish();
                break;

            case R.id.goto_fubean_shop:
                FubeanShopActivity.goTo(this);
                break;
        }
    }

    /**
     * On success the dialog shows the quantity of the record from today's cell, the button is
     * locked, and the records are requested again so the count, streak and grid show the new
     * state.
     */
    private void setPostSignIn(SignInDayBean.DailyRecordsDTO dailyRecordsDTOS) {
        MainAppApi.setSignin(mContext, new ApiCallback<Void>(mContext) {
            @Override
            protected void _onNext(Void aVoid) {
                LoadingDialog.cancelDialogForLoading();
                signInOkDialog.show(SigninActivity.this, dailyRecordsDTOS.getQuantity());
                buttonSign.setEnabled(false);
                buttonSign.setBackgroundResource(R.drawable.sign_button2_class);
                buttonSign.setText(R.string.signed_in_today);
                mPresenter.getSigninluckybeanrecords(Const.header());
                dayListAdapter.notifyDataSetChanged();

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Error text is looked up by code and message; it is shown only when it has more
                // than one character.
                String toastContent = YGFShopMVPApplication.getToastContent(SigninActivity.this.mContext, e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1)
                    ToastUtil.showLong(SigninActivity.this.mContext, toastContent);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Binds one exchangeable item: image, title, sales count and bean price, and opens its detail
     * page on click.
     */
    private class SearchListAdapter extends BaseQuickAdapter<ExchangeSkuBean.ExchangeSkusDTO> {

        SearchListAdapter(Context context) {
            super(context, R.layout.item_foobean_shop);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ExchangeSkuBean.ExchangeSkusDTO item) {
            ImageView imageViewShop = (ImageView) viewHolder.getView(R.id.iv_item_main_home_merchant_icon);
            // An item without images shows the placeholder; an image url comes without a scheme.
            ImageLoader.getInstance().load(imageViewShop, item.getImages().isEmpty() ? null : "http://" + item.getImages().get(0).getUrl());
            TextView tvName = (TextView) viewHolder.getView(R.id.tv_item_main_home_merchant_title);
            TextView soldFubean = (TextView) viewHolder.getView(R.id.tv_sold_foobean);
            TextView tvShopFubean = (TextView) viewHolder.getView(R.id.tv_shop_foobean);
            String name = item.getName();
            Rect bounds = new Rect();
            Paint paint = tvName.getPaint();
            // Measures the title in pixels with the TextView's own paint, the same paint used to
            // draw it.
            paint.getTextBounds(name, 0, name.length(), bounds);
            int height = bounds.height();
            int width = bounds.width();
            Log.d("item", "HelperBindData: " + position);
            Log.d("item", "HelperBindData: " + width + " " + height);
            // pad the title with a line break when it or its neighbour in the row is too wide,
            // so both cells of a row get the same height
            if (width > 445) {
                name = name +"\n" ;
            } else {
                ExchangeSkuBean.ExchangeSkusDTO partner = null;


                // An even position pairs with the next item when one exists, and an odd position
                // pairs with the previous one. In a list of five, position 4 has no partner, so
                // only its own width counts, while position 3 checks position 2.
                if (position % 2 == 0 ) {
                    if (position + 1 < SigninActivity.this.list.size()) {
                        partner = SigninActivity.this.list.get(position + 1);

                    }
                }else if (position % 2 == 1){
                    partner = SigninActivity.this.list.get(position - 1);
                }

                if (partner != null) {
                    String partnerName = partner.getName();
                    paint.getTextBounds(partnerName, 0, partnerName.length(), bounds);
                    int height1 = bounds.height();
                    int width1 = bounds.width();

                    Log.d("item", "HelperBindData: " + width1 + " " + height1);
                    // For example, a 300 px title beside a 500 px title also gets the extra line,
                    // so the row's two cells match.
                    if (width1 > 445) {

                        name = name + "\n";


                    }

                }
            }
            tvName.setText(name);
            // The sales volume is wrapped in the sold-count text; the bean price is shown as a
            // bare number.
            soldFubean.setText("已售" + item.getSalesVolume() + "份");
            tvShopFubean.setText(item.getLuckyBeanQuantity() + "");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FubeanShopDetailActivity.goTo(SigninActivity.this, item.getId(), item.getType());


                }
            });

        }
    }

    /**
     * Binds one day of the week: its date, its bean reward, a signed or unsigned icon and the line
     * that leads to the next day.
     */
    private class DayListAdapter extends BaseQuickAdapter<SignInDayBean.DailyRecordsDTO> {

        DayListAdapter(Context context) {
            super(context, R.layout.item_sign_in_day);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, SignInDayBean.DailyRecordsDTO item) {
            TextView day = (TextView) viewHolder.getView(R.id.tv_sign_in_day);
            TextView tvFubeanQuantity = (TextView) viewHolder.getView(R.id.tv_fubean_quantity);
            ImageView ivOrSignInOk = (ImageView) viewHolder.getView(R.id.iv_or_sign_in_ok);
            View viewLineOk = viewHolder.getView(R.id.view_line_ok);
            ImageView ivOrSignInNo = (ImageView) viewHolder.getView(R.id.iv_or_sign_in_no);
            View viewLineNo = viewHolder.getView(R.id.view_line_no);
            LinearLayout ll_sign_in_fuben_count = (LinearLayout) viewHolder.getView(R.id.ll_sign_in_fuben_count);
            day.setText(TimeUtil.getSignInDate(item.getDate()));
            // INVISIBLE rather than GONE keeps the cell's space, so days with and without a reward
            // line up.
            if (item.getIsSignIn() || item.getQuantity() != 0) {
                ll_sign_in_fuben_count.setVisibility(View.VISIBLE);
                tvFubeanQuantity.setText(item.getQuantity() + "");
            } else {
                ll_sign_in_fuben_count.setVisibility(View.INVISIBLE);

            }
            Log.i("HelperBindData", "HelperBindData: " + position);
            // Reads the signed state from beanList instead of item, so it relies on beanList
            // matching the adapter's data.
            if (beanList.get(position).getIsSignIn()) {

                ivOrSignInOk.setVisibility(View.VISIBLE);
                ivOrSignInNo.setVisibility(View.GONE);

                // A signed day shows the signed line only when the next day is also signed. With
                // positions 2 and 3 signed and position 4 not, the line after position 2 is the
                // signed one and the line after position 3 is the unsigned one.
                if (position + 1 <= 6) {
                    if (beanList.get(position + 1).getIsSignIn()) {
                        viewLineOk.setVisibility(View.VISIBLE);
                        viewLineNo.setVisibility(View.GONE);
                    } else {
                        viewLineOk.setVisibility(View.GONE);
                        viewLineNo.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                ivOrSignInNo.setVisibility(View.VISIBLE);
                viewLineNo.setVisibility(View.VISIBLE);
                ivOrSignInOk.setVisibility(View.GONE);
                viewLineOk.setVisibility(View.GONE);
            }

            // the last day of the week has no connecting line
            if (position == 6) {
                viewLineOk.setVisibility(View.GONE);
                viewLineNo.setVisibility(View.GONE);

            }
            // Today's record sets the button's listener, so a click posts it and the dialog shows
            // today's reward.
            if (item.getDate().equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())))
                buttonSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPostSignIn(item);
                    }
                });


        }

    }


    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for Android to start the
     * activity.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, SigninActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Requests one page of exchangeable items: pz is the page size, pn the page number, isTop the
     * flag passed in, and name is sent as null.
     */
    public void getExchangeskus(boolean isTop) {

        Map<String, Object> map = new HashMap<>();
        map.put("pz", pageSize);
        map.put("pn", pageNumber);
        map.put("isTop", isTop);
        map.put("name", null);
        MainAppApi.getExchangeskus(this, map, new ApiCallback<ExchangeSkuBean>(this) {
            @Override
            protected void _onNext(ExchangeSkuBean exchangeSkuBean) {
                LoadingDialog.cancelDialogForLoading();

                // Page 1 starts a new list, so a reload does not duplicate items; later pages are
                // appended before the whole list is handed to the adapter.
                if (pageNumber == 1) {
                    list = new ArrayList<>();
                }
                list.addAll(exchangeSkuBean.getExchangeSkus());
                searchListAdapter.setListAll(list);

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(SigninActivity.this, e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1)
                    ToastUtil.showLong(SigninActivity.this, toastContent);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
