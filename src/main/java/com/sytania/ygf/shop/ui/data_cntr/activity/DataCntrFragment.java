/*
 * Shows a sales and delivery dashboard for a day or a month, for either an enterprise user or a
 * single store. initView reads the user type, wires the day/month toggles and the date picker, and
 * starts a load at once for enterprises; stores load each time the fragment becomes visible.
 * getData sends dateStr and dateType to one of two APIs, stores the reply in detail, and calls
 * reloadMainUI. reloadMainUI fills the totals and the month-over-month card, builds the category
 * pie chart, and rebinds the category list, whose adapter reads the same shared detail when it
 * binds each row.
 */
package com.sytania.ygf.shop.ui.data_cntr.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.sytania.task.utils.TimeUtil;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.data_cntr.bean.DataCntrMainBean;
import com.sytania.ygf.shop.ui.data_cntr.view.MyPieChart;
import com.sytania.ygf.shop.view.dialog.MyDateSelDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DataCntrFragment extends BaseFragment {
    TextView tvStoreName;
    TextView tvDate;
    TextView tvDay;
    TextView tvMonth;
    TextView tvPercentName;
    TextView tvPercentName2;

    /**
     * Selected period: "yyyy-MM-dd" in day mode or "yyyy-MM" in month mode. getDateDialog,
     * changeDayUI and getData all depend on this layout.
     */
    private String dateStr;
    //企业 1  门店 0
    private int usrType = 0;
    //日 0  月 1
    private int dateType = 0;
    /**
     * Last reply from getData, or null before the first success. reloadMainUI and the adapter both
     * read it, and both check its parts for null.
     */
    DataCntrMainBean detail;
    /**
     * Cached category names. A row's index in this list selects both its color and the detail
     * getters for its values, so the order must match the switch in reloadMainUI and the adapter's
     * branches.
     */
    public List<String> names;

    MyPieChart pieChart;
    private MyAmountAdapter myAmountAdapter;
    private XRecyclerView myAmountXRecyclerView;

    /**
     * One color per category index, from 0 to 5. Both the pie slices and the list dots index into
     * this array, so the category list must have at most six entries.
     */
    public static int[] colors = {    Color.parseColor("#FF5D93F8"),  Color.parseColor("#FF78D6F5"),
            Color.parseColor("#FF79CB88"),  Color.parseColor("#FFF5D470"),
            Color.parseColor("#AC8243"),    Color.parseColor("#FFCECECE")};
    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initView() {
        String usrEnterpriseType = UserManager.getInstance().getValue("usrEnterpriseType");
        // Only the stored string "1" selects enterprise mode. A missing or other value leaves
        // usrType at 0.
        if(usrEnterpriseType != null && usrEnterpriseType.equals("1")){
            usrType = 1;
        }
        tvStoreName= (TextView) layout.findViewById( R.id.tv_smine_name2 );

        // Enterprise mode hides the store name and shows the shop count and a button. The button
        // opens DataCntrSingleActivity with the current period and mode.
        if(usrType > 0){
            tvStoreName.setVisibility(View.GONE);
            layout.findViewById(R.id.ll_shop_num).setVisibility( View.VISIBLE );
            layout.findViewById(R.id.iv_set2).setVisibility( View.VISIBLE );
            layout.findViewById(R.id.iv_set2).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataCntrSingleActivity.goTo(getActivity(),dateStr,dateType);
                        }
                    }
            );
        }else{
            layout.findViewById(R.id.ll_shop_num).setVisibility( View.GONE );
            layout.findViewById(R.id.iv_set2).setVisibility( View.GONE );
            tvStoreName.setVisibility(View.VISIBLE);
            tvStoreName.setText( ""+ UserManager.getInstance().getUserName());
        }
        tvDate=(TextView)layout.findViewById( R.id.tv_dc_date );
        // The starting date comes from TimeUtil, applied to today's "yyyy-MM-dd" string with a -1
        // day offset. The same value is used as the picker's upper bound.
        dateStr = TimeUtil.getDateStrAfterDay(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")),-1);
        tvDate.setText( dateStr );
        tvDay = (TextView)layout.findViewById( R.id.rl_dc_day );
        tvMonth = (TextView)layout.findViewById( R.id.rl_dc_month );
        tvPercentName = (TextView)layout.findViewById( R.id.tv_total_dc_sale_out_per_name );
        tvPercentName2 = (TextView)layout.findViewById( R.id.tv_dc_detail_per_name );
        // The day toggle does nothing when day mode is already active. Otherwise changeDayUI would
        // append "-01" to a string that is already a full date.
        layout.findViewById( R.id.dc_day ).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dateType == 0){
                            return;
                        }
                        dateType = 0;
                        changeDayUI();
                    }
                }
        );
        // The month toggle guards against a repeat click in the same way. A second truncation is
        // harmless, but it would still trigger a needless reload.
        layout.findViewById( R.id.dc_month ).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dateType == 1){
                            return;
                        }
                        dateType = 1;
                        changeDayUI();
                    }
                }
        );
        layout.findViewById( R.id.rl_dc_date ).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDateDialog();
                    }
                }
        );


        // The list has refresh, load-more and scrolling turned off, so it always shows the full
        // fixed set of category rows.
        myAmountXRecyclerView = layout.findViewById(R.id.rv_dc_detail);
        myAmountXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pieChart = layout.findViewById(R.id.pie_chart);


        myAmountAdapter = new MyAmountAdapter(getActivity());
        myAmountXRecyclerView.setAdapter(myAmountAdapter);
        myAmountXRecyclerView.setPullRefreshEnabled(false);
        myAmountXRecyclerView.setEnabledScroll(false);
        myAmountXRecyclerView.setLoadingMoreEnabled(false);

        // Rows are bound before any data arrives. With detail null, each row shows zeros and the
        // "--" change badge.
        myAmountAdapter.setListAll(getNs());

        if(usrType > 0){
            getData();
        }
    }

    /**
     * Builds the six default categories the first time it runs and caches them in names. Later
     * calls return that same list, unless names has been set to a non-empty list from outside.
     */
    private List<String> getNs(){
        if(names != null && names.size() > 0){
            return names;
        }
        List<String> categoryNames = new ArrayList<>();
        categoryNames.add("冻肉类");
        categoryNames.add("包材类");
        categoryNames.add("食品类");
        categoryNames.add("粮油类");
        categoryNames.add("料包类");
        categoryNames.add("其他");

        names = categoryNames;
        return categoryNames;
    }

    private void getDateDialog(){
        // Sets the picker's lower bound. Calendar months are zero-based, so the 0 here is the
        // first month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2010, 0, 1);

        Calendar maxC = Calendar.getInstance();
        String now = TimeUtil.getDateStrAfterDay(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")),-1);
        // Parses the bound from the fixed positions of a "yyyy-MM-dd" string and caps it at
        // 22:59:59 on that day.
        maxC.set(Integer.parseInt(now.substring(0, 4)),Integer.parseInt(now.substring(5, 7)) - 1,Integer.parseInt(now.substring(8, 10)), 22, 59, 59);
        Calendar tempCale = Calendar.getInstance();
        String tempTime = dateStr;
        // In month mode dateStr is only "yyyy-MM", so "-01" is appended. This gives substring(8,
        // 10) a day to parse; without it the call would throw StringIndexOutOfBoundsException.
        if(dateType > 0){
            tempTime += "-01";
        }
        tempCale.set(Integer.parseInt(tempTime.substring(0, 4)),Integer.parseInt(tempTime.substring(5, 7)) - 1,Integer.parseInt(tempTime.substring(8, 10)));
        MyDateSelDialog dialog = new MyDateSelDialog();
        // Passes 1 in day mode and 2 in month mode, along with the initial selection and the
        // min/max bounds.
        dialog.show(getActivity(), 1+dateType, tempCale, calendar, maxC);
        dialog.confirmListener = new MyDateSelDialog.onConfirmListener() {
            @Override
            public void onConfirm(String time) {
                // The dialog returns dot-separated dates, which are converted to dashes. Month
                // mode keeps only the first 7 characters, so "yyyy.MM.dd" becomes "yyyy-MM". This
                // keeps dateStr in the format getData sends.
                String tempTime = time.replace(".","-");
                if(dateType > 0){
                    tempTime = tempTime.substring(0,7);
                }
                dateStr = tempTime;
                tvDate.setText(dateStr);
                getData();
            }
        };

    }

    private void changeDayUI(){
        // Rewrites dateStr for the new mode before reloading. Going to month cuts "yyyy-MM-dd" to
        // "yyyy-MM". Going back to day appends "-01", so the date becomes the first day of the
        // month shown, not the day chosen earlier. The percent labels switch between plain and
        // month-over-month wording.
        if(dateType > 0){
            tvPercentName.setText( "总出货率/月环比" );
            tvPercentName2.setText( "总出货率/月环比" );
            tvDay.setBackgroundColor( getResources().getColor( R.color.white) );
            tvMonth.setBackgroundColor( getResources().getColor( R.color.app_style_train_36) );
            dateStr = dateStr.substring(0,7);

        }else{
            tvDay.setBackgroundColor( getResources().getColor( R.color.app_style_train_36) );
            tvMonth.setBackgroundColor( getResources().getColor( R.color.white) );
            tvPercentName.setText( "总出货率" );
            tvPercentName2.setText( "总出货率" );
            dateStr = dateStr +"-01";
        }
        tvDate.setText(dateStr);
        getData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_data_cntr;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(usrType == 0){
            if(tvStoreName != null){
                tvStoreName.setText( ""+ UserManager.getInstance().getUserName());
            }
            getData();
        }
    }

    /**
     * Sends "date" and "isMonth" (true when dateType is 1). Stores also send their user code as
     * "code". The enterprise API returns the bean directly, while the store API wraps it in
     * ApiResult, which is unwrapped through result.data.
     */
    public void getData(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", dateStr);
        params.put("isMonth", dateType > 0);
        if(usrType > 0){
            EnterpriseAppApi.getBiData(getActivity(), params, new ApiCallback<DataCntrMainBean>(getActivity()) {
                @Override
                protected void _onNext(DataCntrMainBean data) {
                    // Dismisses the loading dialog before redrawing. Both success paths end in
                    // reloadMainUI, which reads the newly assigned detail.
                    LoadingDialog.cancelDialogForLoading();
                    DataCntrFragment.this.detail = data;
                    reloadMainUI();
                }

                @Override
                protected void _onError(BaseThrowableException ex) {
                    LoadingDialog.cancelDialogForLoading();
                    // Shows a toast only when getToastContent returns text longer than one
                    // character. Shorter or null results are dropped silently.
                    String data = YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message);
                    if (data != null && data.length() > 1) {
                        ToastUtil.showLong(getActivity(), data);
                    }
                }

                @Override
                public void onComplete() {

                }


            });
        }else{
            params.put("code", UserManager.getInstance().getUserCode() );
            MainAppApi.getBiData(getActivity(), params, new ApiCallback<ApiResult<DataCntrMainBean>>(getActivity()) {
                @Override
                protected void _onNext(ApiResult<DataCntrMainBean> result) {
                    LoadingDialog.cancelDialogForLoading();
                    // result.data may be null. reloadMainUI then takes its zero/empty branches,
                    // except for the enterprise-only shop count.
                    DataCntrMainBean data = result.data;
                    DataCntrFragment.this.detail = data;
                    reloadMainUI();
                }

                @Override
                protected void _onError(BaseThrowableException ex) {
                    LoadingDialog.cancelDialogForLoading();
                    String data = YGFShopMVPApplication.getToastContent(getActivity(), ex.code + "", ex.message);
                    if (data != null && data.length() > 1) {
                        ToastUtil.showLong(getActivity(), data);
                    }
                }

                @Override
                public void onComplete() {

                }


            });
        }
    }

    /**
     * Redraws everything from detail. This covers the totals with unit scaling, the
     * month-over-month card (month mode only), the pie chart or empty view, and finally the list
     * rows.
     */
    public void reloadMainUI(){
        DecimalFormat df = new DecimalFormat("0.00");
        TextView dcSale= layout.findViewById( R.id.tv_total_dc_sale );
        TextView dcSaleUnit= layout.findViewById( R.id.tv_total_dc_sale_unit );
        TextView dcSaleOut= layout.findViewById( R.id.tv_total_dc_sale_out );
        TextView dcSaleOutUnit= layout.findViewById( R.id.tv_total_dc_sale_out_unit );
        TextView dcSaleOutPer= layout.findViewById( R.id.tv_total_dc_sale_out_per );
        pieChart.setVisibility(View.VISIBLE);
        double exOut = 0;

        if(usrType > 0){
            TextView shopNum= layout.findViewById( R.id.tv_shop_num );
            // The shop count view exists only in the enterprise layout state set up in initView.
            shopNum.setText(""+ detail.count);
        }

        if(detail != null && detail.detail != null){
            double sale = detail.detail.getGmvSum();
            String saleUnit = "元";
            // Amounts above 100,000,000 are shown in units of 亿, and amounts above 10,000 in units
            // of 万. For example, 250000 is shown as 25.00 万 and 150000000 as 1.50 亿. Exactly 10000
            // stays 10000.00 元 because the comparisons are strict.
            if(sale > 100000000){
                sale /= 100000000;
                saleUnit = "亿";
            }else if(sale > 10000) {
                sale /= 10000;
                saleUnit = "万";
            }
            dcSaleUnit.setText(saleUnit);
            dcSale.setText(""+df.format(sale));
            // exOut keeps the unscaled delivery total because the month-over-month change below
            // must compare raw amounts, not the scaled display value.
            exOut = detail.detail.getPriceSum();
            double out = exOut;
            String outUnit = "元";
            if(out > 100000000){
                out /= 100000000;
                outUnit = "亿";
            }else if(out > 10000) {
                out /= 10000;
                outUnit = "万";
            }
            dcSaleOutUnit.setText(outUnit);
            dcSaleOut.setText(""+df.format(out));
            dcSaleOutPer.setText(""+df.format(detail.detail.getDeliveryRateSum()));
        }else{
            dcSale.setText("0.00");
            dcSaleUnit.setText("元");
            dcSaleOut.setText("0.00");
            dcSaleOutUnit.setText("元");
            dcSaleOutPer.setText("0.00");
        }
        if(dateType > 0){

            layout.findViewById(R.id.card_dc_sale_out_per).setVisibility(View.VISIBLE);
            TextView dcSaleOutPerUp= layout.findViewById( R.id.tv_dc_sale_out_per_up );
            ImageView dcSaleOutPerUpImg= layout.findViewById( R.id.iv_dc_sale_out_per_up );
            LinearLayout dcSaleOutPerUpRl= layout.findViewById( R.id.rl_dc_sale_out_per );
            // The last-month total must exceed 0.0001 before it is used as a divisor; otherwise
            // the badge shows "--".
            if(detail != null && detail.lastMonthDetail != null && detail.lastMonthDetail.getPriceSum() > 0.0001){
                double last = detail.lastMonthDetail.getPriceSum();
                // Percent change versus last month. For example, 1200 against 1000 gives about 20,
                // shown green with an up arrow as "20.00%". 900 against 1000 gives about -10,
                // shown red as "10.00%" with the sign dropped. The added 1e-9 turns an exact zero
                // change into a tiny positive value, which still falls in the neutral band between
                // -0.01 and 0.01.
                double up = (( exOut - last ) * 100 / last)+ 0.000000001;
                dcSaleOutPerUpImg.setVisibility(View.VISIBLE);
                if(up <= -0.01){
                    dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.c_32eb5757));
                    dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.c_eb5757));
                    dcSaleOutPerUpImg.setBackgroundResource(R.drawable.data_cntr_num_down);
                    dcSaleOutPerUp.setText(""+df.format(-up)+"%");
                }else if(up >= 0.01){
                    dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.app_style_1A));
                    dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.main_green_4CAF65));
                    dcSaleOutPerUpImg.setBackgroundResource(R.drawable.data_cntr_num_up);
                    dcSaleOutPerUp.setText(""+df.format(up)+"%");
                }else{
                    dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.color_ed));
                    dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.color_95));
                    dcSaleOutPerUpImg.setVisibility(View.GONE);
                    dcSaleOutPerUp.setText(""+"0.00%");
                }
            }else{
                dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.color_ed));
                dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.color_95));
                dcSaleOutPerUpImg.setVisibility(View.GONE);
                dcSaleOutPerUp.setText(""+"--");
            }
        }else{
            layout.findViewById(R.id.card_dc_sale_out_per).setVisibility(View.GONE);
        }

        // The chart stays hidden unless the delivery total is positive. When it is not positive,
        // the dc_empty view is shown instead.
        pieChart.setVisibility(View.INVISIBLE);
        layout.findViewById(R.id.dc_empty).setVisibility(View.GONE);
        List<Integer> colorsTemp = new ArrayList<>();
        if(detail != null && detail.detail != null &&detail.detail.getPriceSum() > 0.0001){
            pieChart.setVisibility(View.VISIBLE);
            List<PieEntry> values = new ArrayList<>();
            PieDataSet pieDataSet = new PieDataSet( values, "" );
            // Each category's share is its delivery amount times 100, divided by the delivery
            // total. For example, meat 500 out of 2000 gives 25.
            for (int i=0; i<getNs().size(); i++) {
                String key = getNs().get(i);
                double value = 0;
                switch (i){
                    case 0:
                        if(detail.detail.getPriceSum() > 0.0001){
                            value = detail.detail.getMeatPriceSum() * 100 / detail.detail.getPriceSum();
                        }
                        break;
                    case 1:
                        if(detail.detail.getPriceSum() > 0.0001){
                            value = detail.detail.getPackagingPriceSum() * 100 / detail.detail.getPriceSum();
                        }
                        break;
                    case 2:
                        if(detail.detail.getPriceSum() > 0.0001){
                            value = detail.detail.getFoodPriceSum() * 100 / detail.detail.getPriceSum();
                        }
                        break;
                    case 3:
                        if(detail.detail.getPriceSum() > 0.0001){
                            value = detail.detail.getRicePriceSum() * 100 / detail.detail.getPriceSum();
                        }
                        break;
                    case 4:
                        if(detail.detail.getPriceSum() > 0.0001){
                            value = detail.detail.getSeasoningPriceSum() * 100 / detail.detail.getPriceSum();
                        }
                        break;
                    case 5:
                        if(detail.detail.getPriceSum() > 0.0001){
                            value = detail.detail.getOtherPriceSum() * 100 / detail.detail.getPriceSum();
                        }
                        break;
                }
                // Zero shares get no slice and no color. Colors are added in step with entries, so
                // slice k always gets the color of its own category, even when some categories are
                // skipped.
                if((float) value > 0.0001){
                    colorsTemp.add(colors[i]);
                    values.add( new PieEntry((float) value, key));
                }

            }
            pieDataSet.setColors(colorsTemp);
            pieDataSet.setDrawValues(true);
            pieDataSet.setSliceSpace(2f);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.BLACK);
            pieDataSet.setValueTextSize(11f);
            pieDataSet.setFormSize(1f);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueLineVariableLength(true);
            pieDataSet.setValueLinePart1Length(0.70f);
            pieDataSet.setValueLinePart1OffsetPercentage(60f);

            // With percent values on, the chart labels each slice by its share of the sum of all
            // entries, through MyPercentFormatter.getPieLabel.
            pieChart.setUsePercentValues(true);
            pieDataSet.setValueFormatter(new MyPercentFormatter(pieChart));
            pieDataSet.setUsingSliceColorAsValueLineColor(true);


            Description descP = new  Description();
            descP.setText("");
            descP.setEnabled( false );
            pieChart.setDescription( descP );
            pieChart.getLegend().setEnabled( false );
            pieChart.getLegend().setEnabled( false );
            PieData data = new PieData(pieDataSet);
            pieChart.setHoleRadius(60f);//内圆半径
            pieChart.setTouchEnabled(false);
            pieChart.setTransparentCircleRadius(60f); // 透明圈
            pieChart.setData(data);
            pieChart.setExtraOffsets( 21f, 15f, 5f, 15f );
            pieChart.setCenterText("");

            pieChart.invalidate();
        }else{
            layout.findViewById(R.id.dc_empty).setVisibility(View.VISIBLE);
        }
        // Rows read detail when they are bound, so the list is handed to the adapter again after
        // every reload to show the new figures.
        myAmountAdapter.setListAll(getNs());
    }

    /**
     * Formats pie labels as "name:value%" with one decimal place and thousands grouping. For
     * example, 25 is shown as "25.0%".
     */
    public class MyPercentFormatter extends ValueFormatter {

        private PieChart pieChart;

        /**
         * The no-argument constructor leaves pieChart null, so getPieLabel then returns only the
         * number with no label or percent sign.
         */
        public MyPercentFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0");
        }

        public DecimalFormat mFormat;

        public MyPercentFormatter(PieChart pieChart) {
            this();
            this.pieChart = pieChart;
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value) + "%";
        }

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {

            // Label names containing "其他" or "冻肉" get no padding, names containing "料包" get 8
            // trailing spaces, and all others get 16. The padding changes the width of the label
            // string drawn outside the slice.
            if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
                if(pieEntry.getLabel().contains("其他") || pieEntry.getLabel().contains("冻肉") ){
                    return pieEntry.getLabel() + ":" + getFormattedValue(value);
                }else if (pieEntry.getLabel().contains("料包")){
                    return pieEntry.getLabel() + ":"+ getFormattedValue(value) + "        ";
                }
                return pieEntry.getLabel() + ":"+ getFormattedValue(value) + "                ";
            }

            return mFormat.format(value);
        }
    }

    /**
     * Binds one row per category name. The row position selects the dot color, the current and
     * last-month amounts, and the delivery rate.
     */
    private class MyAmountAdapter extends BaseQuickAdapter<String> {
        MyAmountAdapter(Context ctx) {
            super(ctx, R.layout.item_data_cntr_main);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String categoryName) {
            TextView tvName = viewHolder.getView(R.id.tv_da_main_detail_name);
            TextView tvPrice = viewHolder.getView(R.id.tv_da_main_detail_price);
            TextView tvPer = viewHolder.getView(R.id.tv_da_main_detail_per);
            TextView dcSaleOutPerUp= viewHolder.getView( R.id.tv_dc_sale_out_per_up );
            ImageView dcSaleOutPerUpImg= viewHolder.getView( R.id.iv_dc_sale_out_per_up );
            LinearLayout dcSaleOutPerUpRl= viewHolder.getView( R.id.rl_dc_sale_out_per );
            LinearLayout dotLl= viewHolder.getView( R.id.ll_dot );
            tvName.setText(categoryName);
            // position indexes colors directly, so a row beyond index 5 would throw
            // ArrayIndexOutOfBoundsException.
            dotLl.setBackgroundColor(colors[position]);
            double per = 0;
            double price = 0;
            if(detail != null && detail.detail != null) {
                if(position == 0){
                    price = detail.detail.getMeatPriceSum();
                    per = detail.detail.getMeatDeliveryRate();
                }else if(position == 1){
                    price = detail.detail.getPackagingPriceSum();
                    per = detail.detail.getPackagingDeliveryRate();
                }else if(position == 2){
                    price = detail.detail.getFoodPriceSum();
                    per = detail.detail.getFoodDeliveryRate();
                }else if(position == 3){
                    price = detail.detail.getRicePriceSum();
                    per = detail.detail.getRiceDeliveryRate();
                }else if(position == 4){
                    price = detail.detail.getSeasoningPriceSum();
                    per = detail.detail.getSeasoningDeliveryRate();
                }else if(position == 5){
                    price = detail.detail.getOtherPriceSum();
                    per = detail.detail.getOtherDeliveryRate();
                }
            }
            // lastPrice stays 0 when there is no last-month detail, which forces the "--" badge in
            // month mode.
            double lastPrice = 0;
            if(detail != null && detail.lastMonthDetail != null) {
                if(position == 0){
                    lastPrice = detail.lastMonthDetail.getMeatPriceSum();
                }else if(position == 1){
                    lastPrice = detail.lastMonthDetail.getPackagingPriceSum();
                }else if(position == 2){
                    lastPrice = detail.lastMonthDetail.getFoodPriceSum();
                }else if(position == 3){
                    lastPrice = detail.lastMonthDetail.getRicePriceSum();
                }else if(position == 4){
                    lastPrice = detail.lastMonthDetail.getSeasoningPriceSum();
                }else if(position == 5){
                    lastPrice = detail.lastMonthDetail.getOtherPriceSum();
                }
            }

            String unit = "元";
            // Applies the same 亿/万 scaling rules as the totals, using the row's raw amount.
            double showPrice = price;
            if(price > 100000000){
                showPrice = price / 100000000;
                unit = "亿";
            }else if(price > 10000){
                showPrice = price / 10000;
                unit = "万";
            }
            DecimalFormat df = new DecimalFormat("0.00");
            tvPrice.setText(df.format(showPrice) + " " + unit);
            tvPer.setText(df.format(per) + " %");
            // The change badge and the rv_dc_e view appear only in month mode. Its colors and
            // thresholds follow the same rules as the total's month-over-month card in
            // reloadMainUI.
            if(dateType > 0){
                viewHolder.getView( R.id.card_dc_sale_out_per ).setVisibility( View.VISIBLE );
                viewHolder.getView( R.id.rv_dc_e ).setVisibility( View.VISIBLE );
                if(detail != null && detail.lastMonthDetail != null && lastPrice > 0.0001){
                    // Category change versus last month. For example, 300 against 400 gives about
                    // -25, shown red as "25.00%".
                    double up = ((price - lastPrice ) * 100 / lastPrice)+ 0.000000001;
                    dcSaleOutPerUpImg.setVisibility(View.VISIBLE);
                    if(up <= -0.01){
                        dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.c_32eb5757));
                        dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.c_eb5757));
                        dcSaleOutPerUpImg.setBackgroundResource(R.drawable.data_cntr_num_down);
                        dcSaleOutPerUp.setText(""+df.format(-up)+"%");
                    }else if(up >= 0.01){
                        dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.app_style_1A));
                        dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.main_green_4CAF65));
                        dcSaleOutPerUpImg.setBackgroundResource(R.drawable.data_cntr_num_up);
                        dcSaleOutPerUp.setText(""+df.format(up)+"%");
                    }else{
                        dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.color_ed));
                        dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.color_95));
                        dcSaleOutPerUpImg.setVisibility(View.GONE);
                        dcSaleOutPerUp.setText(""+"0.00%");
                    }
                }else{
                    dcSaleOutPerUpRl.setBackgroundColor( layout.getResources().getColor(R.color.color_ed));
                    dcSaleOutPerUp.setTextColor(layout.getResources().getColor( R.color.color_95));
                    dcSaleOutPerUpImg.setVisibility(View.GONE);
                    dcSaleOutPerUp.setText(""+"--");
                }
            }else{
                viewHolder.getView( R.id.card_dc_sale_out_per ).setVisibility( View.GONE );
                viewHolder.getView( R.id.rv_dc_e ).setVisibility( View.GONE );
            }
        }
    }
}
