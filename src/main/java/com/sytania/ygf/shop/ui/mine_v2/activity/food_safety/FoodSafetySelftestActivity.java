/*
 * Shows a month calendar of food-safety self-check records and a detail panel for one chosen day.
 * On resume and on each month change, postSafetyMonthsRecords sends a date in the displayed month
 * and stores the returned day and week records. setSchemeDate colors calendar days by report
 * status, and getUI rebuilds the panel for the day held in selectedCalendar, so a reload
 * re-renders the same day. Dates appear in three forms: "yyyy年MM月dd日 00:00:00" in the records,
 * compact yyyyMMdd for ordering, and "yyyy-MM-ddT00:00:00.000Z" as the request date. Back press
 * asks the server for forced records and either shows FoodSafetyDialog or finishes.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.food_safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyForceRecordsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyMonthsRecordsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNCommitResBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.CancelDialog;
import com.sytania.ygf.shop.view.dialog.FoodSafetyDialog;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for the card and arrow clicks and for the calendar's select,
 * month and year callbacks registered in initView.
 */
public class FoodSafetySelftestActivity extends BaseActivityV2 implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {
    private CalendarView mCalendarView;
    private TextView tv_year_month;
    /**
     * The day getUI renders after every month reload; onMonthChange sets its year and month, and
     * onCalendarSelect sets its day.
     */
    Calendar selectedCalendar;
    private TextView tv_self_checking_list;
    private CardView card_surface_handin;
    private TextView tv_content_hint;
    private CardView card_daily_inspection;
    private ImageView iv_handin_retroactively;
    private TextView tv_time;
    /**
     * yyyyMMdd keys of days whose record has business status CLOSED, rebuilt on each setSchemeDate
     * call; getUI offers the cancel option only for days in this list.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * One-element list holding the selected day's ISO date, handed to CancelDialog.
     */
    private List<String> noBusinessDays_list = new ArrayList<>();
    /**
     * Request date for the displayed month: today's day-of-month placed in that month, in the
     * "yyyy-MM-ddT00:00:00.000Z" form.
     */
    private String sDate;
    private TextView tv_content_cancel;
    private LinearLayout ll_cancel;
    /**
     * True while calendarLayout is expanded; iv_rectangle's click flips it together with the arrow
     * image.
     */
    boolean bFlexible = false;
    private TextView tv_examine;
    private ImageView iv_rectangle;
    CalendarLayout calendarLayout;
    private ImageView iv_no_handin_retroactively;
    /**
     * Report-date strings of the current day records, used as a fast membership test before getUI
     * searches dayRecordsDTOList for the index.
     */
    private List<String> dtoArrayList = new ArrayList<>();
    /**
     * Report-date strings of the current week records, filled from the same response as
     * weekRecordsDTOS so a hit here always has a matching entry there.
     */
    private List<String> weekRecords = new ArrayList<>();
    private ImageView iv_not_submitted;
    private CardView card_week_tvinspection;
    private TextView tv_wek_examine;
    private TextView tv_week_time;
    private ImageView iv_week_retroactively;
    private ImageView tv_content_hint2;
    /**
     * Set to true by setSchemeDate on the first CLOSED day and not set back to false anywhere in
     * this class.
     */
    private boolean bClosed = false;
    private CancelDialog cancelDialog;
    /**
     * Replaced by the response's day list whenever that list has entries; getUI and the card click
     * listeners read it by index.
     */
    List<SafetyMonthsRecordsBean.ResultDTO.DayRecordsDTO> dayRecordsDTOList = new ArrayList<>();
    List<SafetyMonthsRecordsBean.ResultDTO.WeekRecordsDTO> weekRecordsDTOS = new ArrayList<>();

    /**
     * Total pending count from the not-committed response, formatted into tv_self_checking_list.
     */
    int size;
    private FoodSafetyDialog foodSafetyDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android refuses to
     * start an activity from such a context without it.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, FoodSafetySelftestActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_food_safety_selftest;
    }


    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        // Sets the toolbar title and a white bar, and gives the divider line the white_00ffffff
        // color.
        toolbarUtil.setLightBackThemeV2("食安自检", R.color.white);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        // Assigns floatMainBtn, a field declared in BaseActivityV2 rather than in this class.
        floatMainBtn = findViewById(R.id.main_float_btn);

        Button button_nodo_business = findViewById(R.id.button_nodo_business);
        card_surface_handin = findViewById(R.id.card_surface_handin);
        ImageView iv_frame_left = findViewById(R.id.iv_frame_left);
        ImageView iv_frame_right = findViewById(R.id.iv_frame_right);
        tv_year_month = findViewById(R.id.tv_year_month);
        tv_self_checking_list = findViewById(R.id.tv_self_checking_list);
        tv_content_hint = findViewById(R.id.tv_content_hint);
        iv_week_retroactively = findViewById(R.id.iv_week_retroactively);
        card_daily_inspection = findViewById(R.id.card_daily_inspection);
        card_week_tvinspection = findViewById(R.id.card_week_tvinspection);
        iv_handin_retroactively = findViewById(R.id.iv_handin_retroactively);
        tv_content_cancel = findViewById(R.id.tv_content_cancel);
        ll_cancel = findViewById(R.id.ll_cancel);
        tv_time = findViewById(R.id.tv_time);
        calendarLayout = findViewById(R.id.calendarLayout);
        iv_rectangle = findViewById(R.id.iv_rectangle);
        tv_wek_examine = findViewById(R.id.tv_wek_examine);
        tv_examine = findViewById(R.id.tv_examine);
        iv_no_handin_retroactively = findViewById(R.id.iv_no_handin_retroactively);
        tv_content_hint2 = findViewById(R.id.tv_content_hint2);
        tv_week_time = findViewById(R.id.tv_week_time);
        iv_not_submitted = findViewById(R.id.iv_not_submitted);
        button_nodo_business.setOnClickListener(this);
        card_surface_handin.setOnClickListener(this);
        iv_frame_left.setOnClickListener(this);
        iv_frame_right.setOnClickListener(this);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        int year = mCalendarView.getCurYear();
        // The label shows year and month without zero padding, so month 3 of year Y reads "Y-3".
        tv_year_month.setText(year + "-" + mCalendarView.getCurMonth());
        // Pads month and day to two digits so the server gets a fixed-width date; month 3, day 15
        // of year Y gives "Y-03-15T00:00:00.000Z".
        sDate = mCalendarView.getCurMonth() < 10 ?
                (mCalendarView.getCurYear() + "-0" + mCalendarView.getCurMonth() + (mCalendarView.getCurDay() < 10 ? ("-0" + mCalendarView.getCurDay() + "T00:00:00.000Z") : ("-" + mCalendarView.getCurDay() + "T00:00:00.000Z"))) :
                (mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + (mCalendarView.getCurDay() < 10 ? ("-0" + mCalendarView.getCurDay() + "T00:00:00.000Z") : ("-" + mCalendarView.getCurDay() + "T00:00:00.000Z")));
        foodSafetyDialog = new FoodSafetyDialog(this);


        // Toggles the calendar between its expanded month view and its shrunk view, swapping the
        // arrow drawable to match.
        iv_rectangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bFlexible) {
                    calendarLayout.expand();
                    iv_rectangle.setImageResource(R.drawable.rectangle_up);
                    bFlexible = true;
                } else {
                    calendarLayout.shrink();
                    iv_rectangle.setImageResource(R.drawable.rectangle_down);
                    bFlexible = false;

                }
            }
        });

        cancelDialog = new CancelDialog(this);

        // Starting at today means the first reload after onResume renders today's panel.
        selectedCalendar = new Calendar();
        selectedCalendar.setYear(mCalendarView.getCurYear());
        selectedCalendar.setMonth(mCalendarView.getCurMonth());
        selectedCalendar.setDay(mCalendarView.getCurDay());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets statuses refresh after returning from WebViewActivity,
        // NodoBusinessActivity or SurfaceHandinActivity.
        postSafetyMonthsRecords(sDate);
        postSafetyNotCommitRecords();
    }

    /**
     * 标记点
     *
     * @param dayRecordsDTOList
     * @param weekRecordsDTOS
     */
    private void setSchemeDate(List<SafetyMonthsRecordsBean.ResultDTO.DayRecordsDTO> dayRecordsDTOList, List<SafetyMonthsRecordsBean.ResultDTO.WeekRecordsDTO> weekRecordsDTOS) {
        // Cleared first because this call rebuilds the list of closed days from the records passed
        // in.
        stringList.clear();
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < dayRecordsDTOList.size(); i++) {
            String reportDate = dayRecordsDTOList.get(i).getReportDate();
            // Splitting "yyyy年MM月dd日 00:00:00" on 年, 月 and 日 yields year, month, day and a
            // trailing time piece; parseInt turns "03" into 3.
            String[] split = reportDate.split("年|月|日");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            // Rebuilds a zero-padded yyyyMMdd key; year Y, month 3, day 7 gives "Y0307". Fixed
            // width lets compareTo order dates as plain strings.
            String fullDate = month < 10 ? (day < 10 ? year + "0" + month + "0" + day : year + "0" + month + day) :
                    (day < 10 ? "" + year + month + "0" + day : "" + year + month + day);
            // weekRecordPending becomes true when a week record shares this exact reportDate and is still
            // READY_TO_SUBMIT. That case marks the day red even if the day record itself is not
            // pending.
            boolean weekRecordPending = false;
            for (int j = 0; j < weekRecordsDTOS.size(); j++) {
                if (reportDate.equals(weekRecordsDTOS.get(j).getReportDate())) {
                    if (weekRecordsDTOS.get(j).getReportStatus().equals("READY_TO_SUBMIT")) {
                        weekRecordPending = true;
                        break;
                    }
                }
            }
            // Today's key in the same yyyyMMdd form, recomputed for each record.
            String curDay = mCalendarView.getCurDay() < 10 ? ("0" + mCalendarView.getCurDay()) : ("" + mCalendarView.getCurDay());
            String fullCurData = mCalendarView.getCurMonth() < 10 ? (mCalendarView.getCurYear() + "0" + mCalendarView.getCurMonth() + curDay) :
                    ("" + mCalendarView.getCurYear() + mCalendarView.getCurMonth() + curDay);
            // && binds tighter than ||, so this reads (day not pending and no pending week) or
            // (day is today or later). With today Y0310, a pending Y0308 goes to the else branch,
            // while a pending, open Y0312 enters this branch, matches none of its cases and gets
            // no mark.
            if (!dayRecordsDTOList.get(i).getReportStatus().equals("READY_TO_SUBMIT") && !weekRecordPending || fullDate.compareTo(fullCurData) >= 0) {
                // SUBMITTED_IN_TIME and SUBMITTED_DELAYED share the color 0xFF3D9738, so the
                // calendar does not tell them apart.
                if (dayRecordsDTOList.get(i).getReportStatus().equals("SUBMITTED_IN_TIME")) {
                    // The map key is the scheme Calendar's toString(), so two records with the
                    // same date leave only the later one's mark.
                    map.put(getSchemeCalendar(year, month, day, 0xFF3D9738).toString(),
                            getSchemeCalendar(year, month, day, 0xFF3D9738));
                } else if (dayRecordsDTOList.get(i).getReportStatus().equals("SUBMITTED_DELAYED")) {
                    map.put(getSchemeCalendar(year, month, day, 0xFF3D9738).toString(),
                            getSchemeCalendar(year, month, day, 0xFF3D9738));
                } else if (dayRecordsDTOList.get(i).getBusinessStatus().equals("CLOSED")) {
                    //不营业日期，记录下来以便取消
                    map.put(getSchemeCalendar(year, month, day, 0xFF999999).toString(),
                            getSchemeCalendar(year, month, day, 0xFF999999));
                    bClosed = true;
                    // Parses the same reportDate again; datas equals fullDate, giving stringList
                    // the yyyyMMdd keys that getUI compares with selectedFullDate.
                    String reportDate3 = dayRecordsDTOList.get(i).getReportDate();
                    String[] split3 = reportDate3.split("年|月|日");
                    int year2 = Integer.parseInt(split3[0]);
                    int month2 = Integer.parseInt(split3[1]);
                    int day2 = Integer.parseInt(split3[2]);
                    String datas = month2 < 10 ? (day2 < 10 ? year2 + "0" + month2 + "0" + day2 : year2 + "0" + month2 + day2) :
                            (day2 < 10 ? "" + year2 + month2 + "0" + day2 : "" + year2 + month2 + day2);
                    stringList.add(datas);
                }
            } else {
                //今天之前仍待提交
                map.put(getSchemeCalendar(year, month, day, 0xFFF53F3F).toString(),
                        getSchemeCalendar(year, month, day, 0xFFF53F3F));
            }
        }
        // Hands the calendar this month's full set of marks, built fresh on each call.
        mCalendarView.setSchemeDate(map);
    }


    @Override
    public void onClick(View v) {
        // Button and card open their own screens; the two arrows move the month view one month
        // back or forward without animation.
        switch (v.getId()) {
            case R.id.button_nodo_business:
                NodoBusinessActivity.goTo(this);
                break;
            case R.id.card_surface_handin:
                SurfaceHandinActivity.goTo(this);
                break;
            case R.id.iv_frame_left:
                mCalendarView.scrollToPre(false);
                break;
            case R.id.iv_frame_right:
                mCalendarView.scrollToNext(false);
                break;
        }
    }

    /**
     * Builds a Calendar carrying only a date and a scheme color; setSchemeDate calls it twice per
     * day, once for the map key and once for the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Only the day of selectedCalendar changes here; its year and month stay as onMonthChange left
     * them. The panel is then drawn for the tapped calendar itself.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tv_year_month.setText(calendar.getYear() + "-" + calendar.getMonth());
        selectedCalendar.setDay(calendar.getDay());
        getUI(calendar);
    }

    /**
     * 选择日期界面
     *
     * @param calendar
     */
    private void getUI(Calendar calendar) {
        // The selected day is zero-padded to two digits so the keys built below have a fixed
        // length.
        String selectedDay = calendar.getDay() < 10 ? ("0" + calendar.getDay()) : ("" + calendar.getDay());
        // selectedFullDate is the selected day as yyyyMMdd, compared with today's fullCurData.
        // selectedIsoDate is the same day in the "yyyy-MM-ddT00:00:00.000Z" form sent to the server.
        String selectedFullDate = calendar.getMonth() < 10 ? (calendar.getYear() + "0" + calendar.getMonth() + selectedDay) :
                ("" + calendar.getYear() + calendar.getMonth() + selectedDay);

        // selectedDaySuffix carries the padded day and the fixed midnight UTC time that completes
        // selectedIsoDate.
        String selectedDaySuffix = calendar.getDay() < 10 ? ("-0" + calendar.getDay() + "T00:00:00.000Z") : ("-" + calendar.getDay() + "T00:00:00.000Z");
        String selectedIsoDate = calendar.getMonth() < 10 ? (calendar.getYear() + "-0" + calendar.getMonth() + (selectedDaySuffix)) :
                (calendar.getYear() + "-" + calendar.getMonth() + selectedDaySuffix);

        // Today's yyyyMMdd key, so a string comparison can split future days from today and past
        // days.
        String curDay = mCalendarView.getCurDay() < 10 ? ("0" + mCalendarView.getCurDay()) : ("" + mCalendarView.getCurDay());
        String fullCurData = mCalendarView.getCurMonth() < 10 ? (mCalendarView.getCurYear() + "0" + mCalendarView.getCurMonth() + curDay) :
                ("" + mCalendarView.getCurYear() + mCalendarView.getCurMonth() + curDay);

        // The cancel text is hidden first; only the branches for closed days show it again.
        tv_content_cancel.setVisibility(View.GONE);

        /**
         * 是不是未来日期
         */
        if (selectedFullDate.compareTo(fullCurData) > 0) {
            //未来日期
            card_daily_inspection.setVisibility(View.GONE);
            // Future days never show the daily or weekly card; they show either a plain hint or
            // the closed-day cancel option.
            card_week_tvinspection.setVisibility(View.GONE);
            // A future day offers cancellation only when its key is in stringList and bClosed has
            // been set.
            if (stringList.size() > 0 && stringList.contains(selectedFullDate) && bClosed) {
                tv_content_hint.setVisibility(View.VISIBLE);
                tv_content_hint2.setVisibility(View.VISIBLE);

                tv_content_hint.setText("无需填写食安自检表(日检),");
                tv_content_cancel.setVisibility(View.VISIBLE);
                // Each tap resets the list to the selected day, shows CancelDialog, then registers
                // a listener that reloads after an update.
                ll_cancel.setOnClickListener(view -> {
                    noBusinessDays_list.clear();
                    noBusinessDays_list.add(selectedIsoDate);
                    cancelDialog.show(this, noBusinessDays_list);
                    cancelDialog.setOnPrintListener(new CancelDialog.onUpdateListener() {
                        @Override
                        public void onUpdate() {
                            // Reloads with the selected day's ISO date, so the month fetched is
                            // the one holding that day.
                            postSafetyMonthsRecords(selectedIsoDate);

                        }
                    });
                });
            } else {
                tv_content_hint.setVisibility(View.VISIBLE);
                // Any other future day only shows the not-yet-due hint.
                tv_content_hint.setText("未到填写日期");
            }
        } else {
            //今天或过去日期
            card_daily_inspection.setVisibility(View.GONE);
            tv_content_hint.setVisibility(View.VISIBLE);
            tv_content_hint2.setVisibility(View.VISIBLE);
            // dayText and allTime rebuild the record date format; month 3, day 7 of year Y gives
            // "Y年03月07日 00:00:00", matched exactly against report dates.
            String dayText = calendar.getDay() < 10 ? ("0" + calendar.getDay() + "日 00:00:00") : ("" + calendar.getDay() + "日 00:00:00");
            String allTime = calendar.getMonth() < 10 ? (calendar.getYear() + "年0" + calendar.getMonth() + "月" + dayText) :
                    ("" + calendar.getYear() + "年" + calendar.getMonth() + "月" + dayText);
            // The daily card appears only when a day record carries exactly this date; otherwise
            // the else branch hides both card and hint.
            if (dtoArrayList.size() > 0 && dtoArrayList.contains(allTime)) {
                card_daily_inspection.setVisibility(View.VISIBLE);
                tv_content_hint2.setVisibility(View.VISIBLE);
                tv_content_hint.setVisibility(View.GONE);
                // dtoArrayList was filled from the same response list as dayRecordsDTOList, so the
                // loop below finds the matching index.
                int index = 0;
                for (int i = 0; i < dayRecordsDTOList.size(); i++) {
                    if (dayRecordsDTOList.get(i).getReportDate().equals(allTime)) {
                        index = i;
                        break;
                    }
                }
                // A pending record makes the card open the fill-in page at getDayUrl, with the
                // not-submitted badge and "--" as the time.
                if (dayRecordsDTOList.get(index).getReportStatus().equals("READY_TO_SUBMIT")) {
                    iv_no_handin_retroactively.setVisibility(View.VISIBLE);
                    iv_handin_retroactively.setVisibility(View.GONE);
                    card_daily_inspection.setEnabled(true);
                    // Copied into an effectively final local so the anonymous listener can capture
                    // it.
                    int finalIndex = index;
                    card_daily_inspection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.goTo(mContext, "填写食安自检表", dayRecordsDTOList.get(finalIndex).getDayUrl(), dayRecordsDTOList.get(finalIndex).getReportDate(), dayRecordsDTOList.get(finalIndex).getType(), 9);
                        }
                    });
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText("--");
                    tv_examine.setText("进入>");


                } else if (dayRecordsDTOList.get(index).getReportStatus().equals("SUBMITTED_DELAYED")) {
                    iv_handin_retroactively.setVisibility(View.VISIBLE);
                    iv_no_handin_retroactively.setVisibility(View.GONE);
                    tv_time.setVisibility(View.VISIBLE);
                    // TimeUtil.getNewDatayMd2 formats getRealReportDate, and a fixed suffix is
                    // appended.
                    tv_time.setText(TimeUtil.getNewDatayMd2(dayRecordsDTOList.get(index).getRealReportDate()) + "提交");
                    //填写网址或者详情
                    webDayUrl(index);

                    tv_examine.setText("查看>");
                } else if (dayRecordsDTOList.get(index).getReportStatus().equals("SUBMITTED_IN_TIME")) {
                    iv_no_handin_retroactively.setVisibility(View.GONE);
                    iv_handin_retroactively.setVisibility(View.INVISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    webDayUrl(index);
                    tv_examine.setText("查看>");
                    tv_time.setText(TimeUtil.getNewDatayMd2(dayRecordsDTOList.get(index).getRealReportDate()) + "提交");
                } else if (dayRecordsDTOList.get(index).getReportStatus().equals("NO_NEED_TO_SUBMIT")) {
                    //无需填写食安自检表
                    card_daily_inspection.setVisibility(View.GONE);
                    tv_content_hint.setText("无需填写食安自检表(日检)");
                    tv_content_hint.setVisibility(View.VISIBLE);
                    if (stringList.size() > 0 && stringList.contains(selectedFullDate) && bClosed) {
                        tv_content_hint.setVisibility(View.VISIBLE);
                        tv_content_hint2.setVisibility(View.VISIBLE);
                        tv_content_cancel.setVisibility(View.VISIBLE);
                        // Same cancel flow as for future days: reset the list, show CancelDialog,
                        // then reload the selected day's month after an update.
                        ll_cancel.setOnClickListener(view -> {
                            noBusinessDays_list.clear();
                            noBusinessDays_list.add(selectedIsoDate);
                            cancelDialog.show(this, noBusinessDays_list);
                            cancelDialog.setOnPrintListener(new CancelDialog.onUpdateListener() {
                                @Override
                                public void onUpdate() {
                                    postSafetyMonthsRecords(selectedIsoDate);

                                }
                            });
                        });
                    }
                }
            } else {
                // No record for this day: both the hint and the daily card are hidden.
                tv_content_hint.setVisibility(View.GONE);
                card_daily_inspection.setVisibility(View.GONE);
            }
            // Built the same way as allTime, so a week card shows only on the day whose date
            // equals a week record's report date.
            String dayText2 = calendar.getDay() < 10 ? ("0" + calendar.getDay() + "日 00:00:00") : ("" + calendar.getDay() + "日 00:00:00");
            String allTime2 = calendar.getMonth() < 10 ? (calendar.getYear() + "年0" + calendar.getMonth() + "月" + dayText2) :
                    ("" + calendar.getYear() + "年" + calendar.getMonth() + "月" + dayText2);
            if (weekRecords.size() > 0 && weekRecords.contains(allTime2)) {
                // Starts at -1; the contains check above guarantees a match, because weekRecords
                // and weekRecordsDTOS come from the same response.
                int index = -1;
                for (int i = 0; i < weekRecordsDTOS.size(); i++) {
                    if (weekRecordsDTOS.get(i).getReportDate().equals(allTime2)) {
                        index = i;
                        break;
                    }
                }
                card_week_tvinspection.setVisibility(View.VISIBLE);
                tv_content_hint2.setVisibility(View.VISIBLE);
                tv_content_hint.setVisibility(View.GONE);
                // Week statuses are handled like day statuses, but use getWeekUrl and the week
                // card's views.
                if (weekRecordsDTOS.get(index).getReportStatus().equals("READY_TO_SUBMIT")) {
                    iv_not_submitted.setImageResource(R.drawable.not_submitted);
                    iv_not_submitted.setVisibility(View.VISIBLE);
                    iv_week_retroactively.setVisibility(View.INVISIBLE);
                    tv_wek_examine.setVisibility(View.VISIBLE);
                    card_week_tvinspection.setEnabled(true);
                    // Effectively final copy of the index for the click listener below.
                    int finalIndex = index;
                    card_week_tvinspection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.goTo(mContext, "填写食安自检表", weekRecordsDTOS.get(finalIndex).getWeekUrl(), weekRecordsDTOS.get(finalIndex).getReportDate(), weekRecordsDTOS.get(finalIndex).getType(), 9);
                        }
                    });
                    tv_week_time.setVisibility(View.VISIBLE);

                    tv_week_time.setText("--");
                    tv_wek_examine.setText("进入>");
                } else if (weekRecordsDTOS.get(index).getReportStatus().equals("SUBMITTED_DELAYED")) {
                    // A late week submission shows the retroactive badge, hides the not-submitted
                    // image and shows the submission time.
                    iv_week_retroactively.setVisibility(View.VISIBLE);
                    iv_not_submitted.setVisibility(View.INVISIBLE);
                    tv_week_time.setVisibility(View.VISIBLE);
                    card_week_tvinspection.setEnabled(true);
                    webWeekUrl(index);
                    tv_wek_examine.setText("查看>");
                    tv_week_time.setText(TimeUtil.getNewDatayMd2(weekRecordsDTOS.get(index).getRealReportDate()) + "提交");
                } else if (weekRecordsDTOS.get(index).getReportStatus().equals("SUBMITTED_IN_TIME")) {
                    // On time: both badges are INVISIBLE so the layout keeps its place, and the
                    // card opens the detail page.
                    iv_not_submitted.setVisibility(View.INVISIBLE);
                    iv_week_retroactively.setVisibility(View.INVISIBLE);
                    tv_week_time.setVisibility(View.VISIBLE);
                    card_week_tvinspection.setEnabled(true);
                    webWeekUrl(index);
                    tv_wek_examine.setText("查看>");
                    tv_week_time.setText(TimeUtil.getNewDatayMd2(weekRecordsDTOS.get(index).getRealReportDate()) + "提交");
                } else if (weekRecordsDTOS.get(index).getReportStatus().equals("NO_NEED_TO_SUBMIT")) {
                    //无需填写食安自检表
                    card_daily_inspection.setVisibility(View.GONE);
                    card_week_tvinspection.setVisibility(View.GONE);
                    tv_content_hint.setText("无需填写食安自检表(日检)");
                    tv_content_hint.setVisibility(View.VISIBLE);
                    if (stringList.size() > 0 && stringList.contains(selectedFullDate) && bClosed) {
                        tv_content_hint.setVisibility(View.VISIBLE);
                        tv_content_hint2.setVisibility(View.VISIBLE);
                        tv_content_cancel.setVisibility(View.VISIBLE);
                        // Cancel option as in the other closed-day branches: CancelDialog is shown
                        // with the selected ISO date and the month reloads after an update.
                        ll_cancel.setOnClickListener(view -> {
                            noBusinessDays_list.clear();
                            noBusinessDays_list.add(selectedIsoDate);
                            cancelDialog.show(this, noBusinessDays_list);
                            cancelDialog.setOnPrintListener(new CancelDialog.onUpdateListener() {
                                @Override
                                public void onUpdate() {
                                    postSafetyMonthsRecords(selectedIsoDate);

                                }
                            });
                        });
                    }
                }

            } else {
                // No week record for this day, so the week card is hidden.
                card_week_tvinspection.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The index is fixed when the listener is set, but the list is read at click time.
     * String.replace swaps every "s/" in the URL for "check/", so ".../s/x" becomes ".../check/x".
     */
    private void webWeekUrl(int index) {
        card_week_tvinspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.goTo(mContext, "食安自检表详情", weekRecordsDTOS.get(index).getWeekUrl().replace("s/","check/"), weekRecordsDTOS.get(index).getReportDate(), weekRecordsDTOS.get(index).getType(), 9);
            }
        });
    }

    /**
     * Also re-enables the daily card, then points it at the detail page built from getDayUrl with
     * the same "s/" to "check/" rewrite.
     */
    private void webDayUrl(int index) {
        card_daily_inspection.setEnabled(true);
        card_daily_inspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.goTo(mContext, "食安自检表详情", dayRecordsDTOList.get(index).getDayUrl().replace("s/","check/"), dayRecordsDTOList.get(index).getReportDate(), dayRecordsDTOList.get(index).getType(), 9);
            }
        });
    }

    /**
     * 年份更改
     *
     * @param year
     */
    @Override
    public void onYearChange(int year) {
    }

    /**
     * 月份更改
     *
     * @param year
     * @param month
     */
    @Override
    public void onMonthChange(int year, int month) {
        tv_year_month.setText(year + "-" + month);

        // Keeps today's day-of-month, padded, for the new month's request date.
        String curDaySuffix = mCalendarView.getCurDay() < 10 ? ("-0" + mCalendarView.getCurDay() + "T00:00:00.000Z") : ("-" + mCalendarView.getCurDay() + "T00:00:00.000Z");
        // Month 11 of year Y with today being day 4 gives "Y-11-04T00:00:00.000Z".
        sDate = month < 10 ? (year + "-0" + month + (curDaySuffix)) :
                (year + "-" + month + curDaySuffix);
        // selectedCalendar moves to the same day-of-month in the new month, so the reload renders
        // that day.
        selectedCalendar.setYear(year);
        selectedCalendar.setMonth(month);
        selectedCalendar.setDay(mCalendarView.getCurDay());
        postSafetyMonthsRecords(sDate);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the screen closes only through finish() in the
        // force-records callback; on a request error it stays open.
        postSafetyForceRecords();

    }

    /**
     * 查询食安自检表的月份记录
     *
     * @param sDate
     */
    final void postSafetyMonthsRecords(String sDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The server reads the month from nowDate; any day inside the month selects it.
        params.put("nowDate", sDate);
        MainAppApi.postSafetyMonthsRecords(this, params, new ApiCallback<SafetyMonthsRecordsBean>(this) {

            @Override
            protected void _onNext(SafetyMonthsRecordsBean safetyMonthsRecordsBean) {
                // Closes the shared loading dialog before the result is processed.
                LoadingDialog.cancelDialogForLoading();
                // Both membership lists are cleared before refilling, so dates from the previous
                // month cannot match in getUI.
                dtoArrayList.clear();
                weekRecords.clear();
                if (safetyMonthsRecordsBean.getResult().getDayRecords().size() != 0) {
                    List<SafetyMonthsRecordsBean.ResultDTO.DayRecordsDTO> dayRecordsDTOS = safetyMonthsRecordsBean.getResult().getDayRecords();
                    // The activity keeps the response's own list object for later index lookups
                    // and click listeners.
                    dayRecordsDTOList = dayRecordsDTOS;
                    for (int i = 0; i < dayRecordsDTOS.size(); i++) {
                        dtoArrayList.add(safetyMonthsRecordsBean.getResult().getDayRecords().get(i).getReportDate());
                    }

                }
                if (safetyMonthsRecordsBean.getResult().getWeekRecords().size() != 0) {
                    weekRecordsDTOS = safetyMonthsRecordsBean.getResult().getWeekRecords();
                    for (int i = 0; i < safetyMonthsRecordsBean.getResult().getWeekRecords().size(); i++) {
                        weekRecords.add(safetyMonthsRecordsBean.getResult().getWeekRecords().get(i).getReportDate());
                    }
                }
                // Order matters: marks are rebuilt first, then the panel is redrawn for
                // selectedCalendar from the same data.
                setSchemeDate(dayRecordsDTOList, weekRecordsDTOS);
                getUI(selectedCalendar);
            }


            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The message comes from getToastContent with the error code and text, and a toast
                // appears only when it is longer than one character.
                String error = YGFShopMVPApplication.getToastContent(FoodSafetySelftestActivity.this, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(FoodSafetySelftestActivity.this, error);
                }

            }

            @Override
            public void onComplete() {

            }


        });
    }

    /**
     * 查询未提交自检表
     */
    private void postSafetyNotCommitRecords() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Sends fixed pn 1 and pz 20 parameters with the not-committed request.
        params.put("pn", 1);
        params.put("pz", 20);
        MainAppApi.postSafetyNotCommitRecords(this, params, new ApiCallback<SafetyNCommitResBean>(this) {
            @Override
            protected void _onNext(SafetyNCommitResBean safetyNCommitResBean) {
                LoadingDialog.cancelDialogForLoading();
                // The shown number is the response's count, while the card's visibility depends on
                // whether the returned records list is empty.
                size = safetyNCommitResBean.getCount();
                if (safetyNCommitResBean.getRecords().size() != 0) {
                    card_surface_handin.setVisibility(View.VISIBLE);
                    tv_self_checking_list.setText(getString(R.string.self_checking_list_count, size));

                } else {
                    card_surface_handin.setVisibility(View.GONE);

                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String error = YGFShopMVPApplication.getToastContent(FoodSafetySelftestActivity.this, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(FoodSafetySelftestActivity.this, error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void postSafetyForceRecords() {
        MainAppApi.postSafetyForceRecords(this, new ApiCallback<SafetyForceRecordsBean>(this) {
            @Override
            protected void _onNext(SafetyForceRecordsBean safetyForceRecordsBean) {
                // If either the today flag or the before-today flag is set, FoodSafetyDialog is
                // shown in mode 1 and the activity stays open; otherwise it finishes.
                Boolean isForceBeforeToday = safetyForceRecordsBean.getResult().getIsForceBeforeToday();
                if (safetyForceRecordsBean.getResult().getIsForceToday() || isForceBeforeToday) {
                    foodSafetyDialog.show(FoodSafetySelftestActivity.this, 1);
                } else {
                    FoodSafetySelftestActivity.this.finish();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Same toast rule as the other callbacks; no loading dialog is closed here.
                String error = YGFShopMVPApplication.getToastContent(FoodSafetySelftestActivity.this, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(FoodSafetySelftestActivity.this, error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
