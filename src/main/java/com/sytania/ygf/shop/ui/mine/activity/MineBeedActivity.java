/*
 * Displays a points total handed in by the caller and a paged list of point records, grouped by
 * month and loaded through the presenter. goTo stores the total in a static field before starting
 * the screen, and initView reads it back, so goTo has to run first for the shown count to be
 * current. initView gives the presenter its first query parameters, the recycler view and the
 * adapter, and the presenter then handles refresh and load-more. A drop-down popup rewrites the
 * type filter in the presenter's parameter map and triggers a refresh. The inner adapter rebuilds
 * its display list from the loaded records, putting a month header with gained and used totals
 * before each run of records from the same month.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.MineBeedBean;
import com.sytania.ygf.shop.bean.MineBeedMonthBean;
import com.sytania.ygf.shop.ui.mine.BeedAdapter.BeedRecordRecycleAdapter;
import com.sytania.ygf.shop.ui.mine.BeedAdapter.OnlyForBeed;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as the view side of MineBeedActivityContract and is handed to the presenter in
 * initPresenter. It also implements View.OnClickListener, but every click on this screen goes to
 * the anonymous listeners created in initView.
 */
public class MineBeedActivity extends BaseActivity<MineBeedActivityModel, MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView, View.OnClickListener {
    private ToolbarUtil toolbarUtil;
    private ListView mListView;//list
    private TextView mOnShowBeedReCordTitle, mOnShowBeedReCordGetCount, mOnShowBeedReCorduseCount;//掌花记录-月标题，掌花获取数量，使用数量
    private LinearLayoutManager linearLayoutManager;
    private TextView mBeedRecordType;//选择类型
    private LinearLayout mBeedSelectType;//选择类型
    private Button btnBeedAll, btnBeedGet, btnBeedUse;
    private ArrayList includeTitle = new ArrayList();
    private OnlyForBeed mAdapter2;//2类型显示
    /**
     * Declared as the base adapter type, but it holds the inner MineBeedDataAdapter, and the
     * presenter receives this same instance.
     */
    private BeedRecordRecycleAdapter mAdapter3;
    private MineBeedDataAdapter mAdapter;
    private int pn = 1;//当前页码
    private TextView mBeedRecordTitle;
    private View contentView;

    private XRecyclerView mResultRecyclerView;

    private TextView mMineBeedCount;//掌花总数

    /**
     * Shared by every instance of this screen and written only by goTo, so it keeps the last value
     * passed in; a screen started some other way shows that old value, or 0 if goTo never ran.
     */
    private static int mineBeedCount = 0;
    private ArrayList<MineBeedBean> beedBean = new ArrayList<>();
    private Map<String, Object> map = new HashMap<>();
    private int pz = 20;
    private CommonLayout mCommonLayout;

    /**
     * A context that is not an activity, such as the application context, has no task to join, so
     * the intent needs FLAG_ACTIVITY_NEW_TASK before startActivity.
     */
    public static void goTo(Context context, int count) {
        Intent intent = new Intent(context, MineBeedActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before startActivity so the value is already in place when the new screen's initView
        // reads it.
        mineBeedCount = count;
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model; initView later depends on mPresenter for
        // page size, parameters and loading.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("我的福豆");//title内容
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);


    }

    @Override
    protected void initView() {

        // This local map hides the field of the same name, and only the local one reaches the
        // presenter. The empty type matches what the 全部 option writes, rows are ordered newest
        // first by creation time, and loading starts at page 1 with the presenter's own page size.
        final Map<String, String> map = new HashMap<>();
        map.put("type", "");
        map.put("pz", String.valueOf(mPresenter.mPageSize));
        map.put("orderBy", Const.CREATE_AT);
        map.put("orderDir", Const.DESC);
        map.put("pn", "1");
        mPresenter.initLoadParams(Const.header(), map);

        mOnShowBeedReCordTitle = findViewById(R.id.mine_beed_record_month_title);//月标题
        mOnShowBeedReCordGetCount = findViewById(R.id.mine_beed_record_month_getted);//获取数量
        mOnShowBeedReCorduseCount = findViewById(R.id.mine_beed_record_month_used);//使用数量


        mMineBeedCount = findViewById(R.id.tv_mine_beed);//掌花总数
        // Shows the count goTo stored; reloading the list does not update it.
        mMineBeedCount.setText(String.valueOf(mineBeedCount));

        mBeedRecordTitle = findViewById(R.id.tv_beed_title);//掌花记录
        mBeedRecordTitle.setText(R.string.title_mine_beed_record);

        mCommonLayout = findViewById(R.id.common_content);



//        装载list
        mResultRecyclerView = findViewById(R.id.mine_beed_record_lists);

        // The same adapter instance goes to the recycler view here and to the presenter further
        // down, so both work on one adapter.
        mAdapter3 = new MineBeedActivity.MineBeedDataAdapter(this);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(MineBeedActivity.this));
        mResultRecyclerView.setAdapter(mAdapter3);
        // Pull-to-refresh is off, so reloading from the top happens through the filter options
        // rather than a pull gesture; scrolling to the end asks the presenter for more.
        mResultRecyclerView.setPullRefreshEnabled(false);
        mResultRecyclerView.setLoadingMoreEnabled(true);
        // Reads back the manager that was set a few lines above.
        linearLayoutManager = (LinearLayoutManager) mResultRecyclerView.getLayoutManager();
        mResultRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh();
            }

            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });
        // 分割线设置为虚线样式
        mResultRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent) {
                // The dashed line spans the list's width inside its left and right padding.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();
                // Starts at index 1 and stops before the last attached child, so the first and
                // last visible children get no line; with fewer than three children nothing is
                // drawn.
                for (int i = 1; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line sits at the child's bottom edge plus its bottom margin, in the
                    // list's coordinates.
                    final int top = child.getBottom() + params.bottomMargin;
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GRAY);

                    Path path = new Path();
                    path.moveTo(left, top);
                    path.lineTo(right, top);
                    // Draws 15 px dashes with 15 px gaps, and the pattern is shifted 5 px at the
                    // start of each line.
                    PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 5);
                    paint.setPathEffect(effects);
                    c.drawPath(path, paint);
                }

            }
        });


        // Registers the status layout, list and adapter with the presenter that the loading
        // listener above calls into.
        mPresenter.initLoadViews(mCommonLayout, mResultRecyclerView, mAdapter3);

        // Inflated without a parent for the popup. The three filter buttons below are looked up in
        // this view, not in the activity layout.
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_beed_popupwindow, null);
        mBeedRecordType = findViewById(R.id.tv_beed_type);
        mBeedRecordType.setText("全部");
        // Fixed at 200 px wide; the height wraps the option buttons.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                200, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBeedSelectType = findViewById(R.id.cl_beed_select_type);
        mBeedSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping outside the popup closes it. The popup appears below the type selector,
                // shifted 40 px to the left.
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(mBeedSelectType, -40, 0);
            }
        });

        //点击全部
        btnBeedAll = (Button) contentView.findViewById(R.id.btn_beed_all);
        btnBeedAll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {
                mBeedRecordType.setText("全部");
                // Each option rewrites the same four keys in the presenter's parameter map before
                // refreshing. The page size here becomes 10, while the first load in initView uses
                // mPresenter.mPageSize.
                mPresenter.mParamsMap.put("type", "");
                mPresenter.mParamsMap.put("pz", String.valueOf(10));
                mPresenter.mParamsMap.put("orderBy", Const.CREATE_AT);
                mPresenter.mParamsMap.put("orderDir", Const.DESC);

                // The refresh comes after the map update so the reload sees the new filter; the
                // popup is closed afterwards.
                mPresenter.onRefresh();
                popupWindow.dismiss();

            }
        });

        //点击获取
        btnBeedGet = (Button) contentView.findViewById(R.id.btn_beed_get);
        btnBeedGet.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {
                // Differs from the 全部 option only in the label text and the type value.
                mBeedRecordType.setText("获取");
                mPresenter.mParamsMap.put("type", "ACQUISITION");
                mPresenter.mParamsMap.put("pz", String.valueOf(10));
                mPresenter.mParamsMap.put("orderBy", Const.CREATE_AT);
                mPresenter.mParamsMap.put("orderDir", Const.DESC);
                mPresenter.onRefresh();
                popupWindow.dismiss();
            }
        });
        //点击使用
        btnBeedUse = (Button) contentView.findViewById(R.id.btn_beed_use);
        btnBeedUse.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {

                // Same steps as the other two options, with type USE.
                mBeedRecordType.setText("使用");
                mPresenter.mParamsMap.put("type", "USE");
                mPresenter.mParamsMap.put("pz", String.valueOf(10));
                mPresenter.mParamsMap.put("orderBy", Const.CREATE_AT);
                mPresenter.mParamsMap.put("orderDir", Const.DESC);
                mPresenter.onRefresh();
                popupWindow.dismiss();

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_minebeed;
    }


    /**
     * Has no handling; nothing in this file registers the activity itself as a click listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Turns the loaded records into a mixed list of MineBeedMonthBean headers and MineBeedBean
     * rows. onBindViewHolder casts each entry according to its holder type, so header positions
     * must hold a MineBeedMonthBean and record positions a MineBeedBean.
     */
    private class MineBeedDataAdapter extends BeedRecordRecycleAdapter<MineBeedBean> {
        /**
         * Year-month of the most recent header that mergeList created; reset at the start of every
         * merge.
         */
        private String lastData = "";
        private Context context;
        /**
         * The current year-month, used to title this month's header 本月.
         */
        private String currentTime = "";

        MineBeedDataAdapter(Context context) {
            super(context);
        }

        @Override
        public void mergeList() {
            // Rebuilds everything from the inherited bean list, so headers and their totals are
            // recalculated on each merge; the list stays empty when bean is null.
            list.clear();
            if (null != this.bean) {
                new ArrayList<>();
                // Only the first seven characters of the formatted current date are kept, which is
                // the yyyy-MM year-month.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());
                Date dat = new Date();
                currentTime = sdf.format(dat).substring(0, 7);
                lastData = "";
                for (int i = 0; i < this.bean.size(); i++) {
                    MineBeedBean bean = this.bean.get(i);
                    String monthStr = TimeUtil.getDate(this.bean.get(i).getDate());
                    // Cut to seven characters so it can be compared with currentTime;
                    // TimeUtil.getDate must return at least seven characters, or substring throws.
                    monthStr = monthStr.substring(0, 7);
                    MineBeedMonthBean beedMonthBean = null;
                    // The backward search runs only when this record's month equals the last
                    // header's month, so headers group consecutive records. A month that comes
                    // back after a different month gets a second header; the newest-first order
                    // requested in initView keeps each month together.
                    if (lastData.equals(monthStr)) {
                        for (int j = list.size() - 1; j >= 0; j--) {
                            if (list.get(j) instanceof MineBeedMonthBean) {
                                if (((MineBeedMonthBean) list.get(j)).getDateStr().equals(monthStr)) {
                                    beedMonthBean = ((MineBeedMonthBean) list.get(j));
                                    break;
                                }
                            }
                        }
                    }

                    if (beedMonthBean == null) {
                        lastData = monthStr;
                        beedMonthBean = new MineBeedMonthBean();
                        beedMonthBean.setDateStr(monthStr);
                        // The header for the current month is titled 本月; any other month uses
                        // TimeUtil.getYearMonthDate of the first record in that month's run.
                        beedMonthBean.setDateTitleStr(monthStr.equals(currentTime) ? "本月"
                                : TimeUtil.getYearMonthDate(this.bean.get(i).getDate()));
                        list.add(beedMonthBean);
                    }
                    // Positive points add to the header's gained total. Negative points are
                    // subtracted from the used total, so it grows as a positive number, and zero
                    // changes neither. Example: +30, -12 and -5 in one month, starting from 0,
                    // give obtain 30 and use 17.
                    if (bean.getPoints() > 0)//需要判断是否有掌花获取
                        beedMonthBean.setObtainNum(beedMonthBean.getObtainNum() + bean.getPoints());//增加
                    else if (bean.getPoints() < 0)
                        beedMonthBean.setUseNum(beedMonthBean.getUseNum() - bean.getPoints());//减少
                    // Each record is added after its header, whether the header is new or found,
                    // so a header always comes before its records.
                    list.add(bean);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            holder.setIsRecyclable(true);
            if (holder instanceof Item1ViewHolder) {
                MineBeedMonthBean beedCardBean = (MineBeedMonthBean) list.get(position);
                //设置数据
                ((Item1ViewHolder) holder).mRecordMonthTitle.setText(beedCardBean.getDateTitleStr());

                int obtainCount = beedCardBean.getObtainNum();
                int useCount = beedCardBean.getUseNum();

                // The gained label is hidden for a month with no gains.
                if (obtainCount <= 0)
                    ((Item1ViewHolder) holder).mRecordMonthGetBeed.setVisibility(View.GONE);
                else
                    ((Item1ViewHolder) holder).mRecordMonthGetBeed.setVisibility(View.VISIBLE);

                // The gained count is shown in green through HTML. The four &nbsp spacers are
                // added only when the used label is also visible, to separate the two labels.
                String text = "获取: <font color='#4CAF65'>"
                        + String.valueOf(obtainCount) + "</font>" + (useCount > 0 ? "&nbsp&nbsp&nbsp&nbsp" : "");

                ((Item1ViewHolder) holder).mRecordMonthGetBeed.setText(Html.fromHtml(text));

                if (useCount <= 0)
                    ((Item1ViewHolder) holder).mRecordMonthUseBeed.setVisibility(View.GONE);
                else
                    ((Item1ViewHolder) holder).mRecordMonthUseBeed.setVisibility(View.VISIBLE);

                ((Item1ViewHolder) holder).mRecordMonthUseBeed.setText("使用: " + String.valueOf(useCount));

            } else if (holder instanceof Item2ViewHolder) {

                MineBeedBean beedCardBean = (MineBeedBean) (list.get(position));

                ((Item2ViewHolder) holder).mEventName.setText(beedCardBean.getEvent());
                ((Item2ViewHolder) holder).mEventTime.setText(TimeUtil.getDateNoTime(beedCardBean.getDate()));
                // Zero counts as a gain and shows as a green +0; negative values keep their own
                // minus sign and turn gray.
                if (beedCardBean.getPoints() >= 0){
                    ((Item2ViewHolder) holder).mEvenBeedPoints.setTextColor(0xFF4CAF65);
                    ((Item2ViewHolder) holder).mEvenBeedPoints.setText("+" + String.valueOf(beedCardBean.getPoints()));
                }
                else{
                    ((Item2ViewHolder) holder).mEvenBeedPoints.setTextColor(0xFF999999);
                    ((Item2ViewHolder) holder).mEvenBeedPoints.setText(String.valueOf(beedCardBean.getPoints()));
                }
                // 未知事件类型保留原始事件名
                int titleRes = beedTitle(beedCardBean.getEvent());
                // beedTitle returns 0 when no code matches, so the text set above is replaced by a
                // string resource only when one of its cases matched.
                if (titleRes != 0)
                    ((Item2ViewHolder) holder).mEventName.setText(titleRes);

            }
        }

        /**
         * Maps an event code to a string resource id by exact, case-sensitive match and returns 0
         * when nothing matches. title must not be null, because a switch on a null String throws
         * NullPointerException.
         */
        public int beedTitle(String title) {
            int beedTitle=0;
            switch (title) {
                case "ORDER_ICE"://		购买掌柜推荐挂件获得	推荐挂件购买获得涌金分
                    beedTitle = R.string.beed_event_order_ice;
                    break;
                case "ORDER_EQUIPMENT"://		购买全球购挂件获得	全球购挂件购买获得涌金分
                    beedTitle = R.string.beed_event_order_equipment;
                    break;
                case "ORDER_NEW"://	购买新品获得	.新品购买获得涌金分
                    beedTitle = R.string.beed_event_order_new;
                    break;
                case "TRAINING_EXAMINATION"://		培训考试	培训通过获得涌金分
                    beedTitle = R.string.beed_event_training_examination;
                    break;
                case "FIT_DEGREE"://	契合度达标	契合度重点指标达标获得涌金分
                    beedTitle = R.string.beed_event_fit_degree;
                    break;
                case "PROMOTION"://		推广	推广新顾客购买获得涌金分
                    beedTitle = R.string.beed_event_promotion;
                    break;
                case "MANAGEMENT"://		管理	管理运营指标达标获得涌金分
                    beedTitle = R.string.beed_event_manangement;
                    break;
                case "SUGGESTION"://		建议	提出建议被采纳获得涌金分
                    beedTitle = R.string.beed_event_suggestion;
                    break;
                case "QUESTIONNAIRE"://		问卷调查	填写问卷获得涌金分
                    beedTitle = R.string.beed_event_questionaire;
                    break;
                case "PLATFORM_SHARING"://		平台分享获涌金分	来至品牌方的奖励涌金分
                    beedTitle = R.string.beed_event_platfrom_sharing;
                    break;
                case "FUDOU_OTHER"://		其他
                    beedTitle = R.string.beed_event_fudou_other;
                    break;
                case "COUPON_EXCHANGE"://		福豆消费券兑换优惠券
                    beedTitle = R.string.beed_event_coupon_exchange;
                    break;
            }
            return beedTitle;

        }
    }
}
