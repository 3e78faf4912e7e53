/*
 * Lets the user mark days as not open for business and submit them together with one reason. On
 * start it loads the no-business history into records and the current month's daily report records
 * into dayRecords. Each further month the calendar pages to is fetched once and appended, which
 * requestedMonths tracks. onCalendarIntercept uses both lists to block days already reported,
 * while multi-select taps toggle days in list (sent to the server) and list2 (shown in tv_time).
 * The calendar sits in a bottom sheet built on first open, and submit posts list with the filtered
 * reason, closing the screen on code 200.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.food_safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyMonthsRecordsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNCommitResBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNoBDaysResBean;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements five calendar listener interfaces so the calendar inside the sheet reports selection,
 * interception and month paging back to this activity; the selection, year and out-of-range
 * callbacks are left empty.
 */
public class NodoBusinessActivity extends BaseActivityV2 implements CalendarView.OnCalendarMultiSelectListener,CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener , CalendarView.OnCalendarInterceptListener,CalendarView.OnMonthChangeListener
{
    private TextView tv_time;
    /**
     * Selected days in the server form yyyy-MM-ddT00:00:00.000Z; this list is posted as
     * noBusinessDays, and it is toggled together with list2 so the two hold the same days.
     */
    private List<String> list = new ArrayList<>();
    /**
     * The same selected days as plain yyyy-MM-dd, used only to build the text of tv_time.
     */
    private List<String> list2 = new ArrayList<>();
    private BottomSheetDialog dialog;
    /**
     * Sheet content inflated once in initView and handed to the dialog when it is first built.
     */
    View view;
    private TextView tv_year_month;
    private CalendarView mCalendarView;
    private EditText edit_content_cause;
    /**
     * str_content is the reason text with newlines removed, kept current by the text watcher;
     * sDate is the date sent with the latest month request.
     */
    private String str_content, sDate;
    /**
     * Day records of every month loaded so far; new months are appended and nothing is removed
     * until onDestroy, so interception sees all fetched months.
     */
    private List<SafetyMonthsRecordsBean.ResultDTO.DayRecordsDTO> dayRecords = new ArrayList<>();
    /**
     * Keys of the form yyyy年MM月01日 00:00:00, one for each month whose records have been requested.
     */
    private List<String> requestedMonths = new ArrayList<>();
    private Button button_save;
    private RelativeLayout rl_close_popup;

    public static void goTo(Context context)
    {
        Intent intent = new Intent(context, NodoBusinessActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK on Android.
        if ((context instanceof Activity) == false)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar()
    {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("未营业填报", R.color.white);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_nodo_business;
    }

    @Override
    protected void initIntentData()
    {

    }

    @Override
    protected void initPresenter()
    {

    }

    @Override
    protected void initView()
    {
        floatMainBtn = findViewById(R.id.main_float_btn);
        edit_content_cause = findViewById(R.id.edit_content_cause);
        tv_time = findViewById(R.id.tv_time);
        calendarInstance = new Calendar();
        CardView card_nodo_business = findViewById(R.id.card_nodo_business);
        Button button_submit = findViewById(R.id.button_submit);
        edit_content_cause.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Newlines are stripped so the reason stays on one line; the setText call fires
                // afterTextChanged again, but that pass finds no newline and stops, and
                // setSelection puts the cursor back at the end.
                String edit_str = s.toString();
                if (edit_str.contains("\n"))
                {
                    edit_str = edit_str.replace("\n", "");
                    edit_content_cause.setText(edit_str);
                    edit_content_cause.setSelection(edit_str.length());
                }
                str_content = edit_str;
            }
        });
        //历史记录弹框
        card_nodo_business.setOnClickListener(view ->
        {
            setHistoryRecord();
        });
        //提交
        button_submit.setOnClickListener(view ->
        {
            // Submission needs at least one selected day and a non-empty reason; otherwise a toast
            // is shown and nothing is sent.
            if (list.size() == 0)
            {
                ToastUtil.showShort(NodoBusinessActivity.this, "请选择日期!");
                return;
            }
            if (edit_content_cause.getText().toString().length() == 0)
            {
                ToastUtil.showShort(NodoBusinessActivity.this, "请填写原因!");
                return;
            }
            // The check above reads the field text directly, while the posted value is
            // str_content, which the watcher keeps equal to that text minus newlines.
            postSafetyNotCommitRecords(StringFilterUtil.filterStr(str_content));
        });

        //查询历史
        MainAppApi.postSafetyNoBusinessRecords(this, new ApiCallback<SafetyNCommitResBean>(this)
        {
            @Override
            protected void _onNext(SafetyNCommitResBean safetyNCommitResBean)
            {
                LoadingDialog.cancelDialogForLoading();
                // records stays null until this answers; until then interception checks only
                // dayRecords.
                records = safetyNCommitResBean.getRecords();
            }

            @Override
            protected void _onError(BaseThrowableException e)
            {
                LoadingDialog.cancelDialogForLoading();
                String res = YGFShopMVPApplication.getToastContent(NodoBusinessActivity.this, e.code + "", e.message);
                if (res != null && res.length() > 1)
                {
                    ToastUtil.showLong(NodoBusinessActivity.this, res);
                }
            }

            @Override
            public void onComplete()
            {

            }
        });
        //历史记录弹框
        view = getLayoutInflater().inflate(R.layout.check_nodo_business_calendar, null);
        tv_year_month = view.findViewById(R.id.tv_year_month);
        mCalendarView = view.findViewById(R.id.calendarView);
        rl_close_popup = view.findViewById(R.id.rl_close_popup);
        button_save = view.findViewById(R.id.button_save);
        // Listeners are attached before the first month fetch, so the redraw after the records
        // arrive goes through this activity's intercept callback.
        mCalendarView.setOnCalendarMultiSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        //日历进入默认请求当前月份时间
        if (mCalendarView.getCurDay() < 10)
        {
            // Builds today's date as yyyy-MM-ddT00:00:00.000Z with zero padding; for example day 5
            // becomes "-05" and month 11 stays "-11". The four branches differ only in padding.
            String str = "-0" + mCalendarView.getCurDay() + "T00:00:00.000Z";
            if (mCalendarView.getCurMonth() < 10)
            {
                sDate = mCalendarView.getCurYear() + "-0" + mCalendarView.getCurMonth() + str;
            }
            else
            {
                sDate = mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + str;
            }
        }
        else
        {
            String str = "-" + mCalendarView.getCurDay() + "T00:00:00.000Z";
            if (mCalendarView.getCurMonth() < 10)
            {
                sDate = mCalendarView.getCurYear() + "-0" + mCalendarView.getCurMonth() + str;
            }
            else
            {
                sDate = mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + str;
            }
        }
        // The first fetch sends today's date, whereas onMonthChange sends the first day of the
        // month.
        postSafetyMonthsRecords(sDate);

        StringBuilder currentMonthKey = new StringBuilder();
        if (mCalendarView.getCurMonth() < 10)
        {
            currentMonthKey.append(mCalendarView.getCurYear())
                    .append("年")
                    .append("0" + mCalendarView.getCurMonth())
                    .append("月")
                    .append("01日 00:00:00");
        }
        else
        {
            currentMonthKey.append(mCalendarView.getCurYear())
                    .append("年")
                    .append(mCalendarView.getCurMonth())
                    .append("月")
                    .append("01日 00:00:00");
        }
        // Records the current month so onMonthChange does not fetch it again; the key always uses
        // day 01, whatever day sDate holds.
        requestedMonths.add(currentMonthKey.toString());
    }

    //每月请求数据
    private void postSafetyMonthsRecords(String sDate)
    {
        Map<String, Object> sMap = new HashMap<>();
        sMap.put("nowDate", sDate);
        MainAppApi.postSafetyMonthsRecords(this, sMap, new ApiCallback<SafetyMonthsRecordsBean>(this)
        {
            @Override
            protected void _onNext(SafetyMonthsRecordsBean safetyMonthsRecordsBean)
            {
                LoadingDialog.cancelDialogForLoading();
                // Each month's records arrive separately, so they are appended to what earlier
                // months loaded rather than replacing it.
                List<SafetyMonthsRecordsBean.ResultDTO.DayRecordsDTO> monthRecords = safetyMonthsRecordsBean.getResult().getDayRecords();
                dayRecords.addAll(monthRecords);
                // Redraws the calendar so the newly added records take effect on the shown days.
                mCalendarView.update();
                mCalendarView.updateWeekBar();
            }

            @Override
            protected void _onError(BaseThrowableException e)
            {
                LoadingDialog.cancelDialogForLoading();
                // The month was not loaded, so its key is dropped and paging back requests it again.
                requestedMonths.remove(sDate.substring(0, 4) + "年" + sDate.substring(5, 7) + "月01日 00:00:00");
                String res = YGFShopMVPApplication.getToastContent(NodoBusinessActivity.this, e.code + "", e.message);
                if (res != null && res.length() > 1)
                {
                    ToastUtil.showLong(NodoBusinessActivity.this, res);
                }
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * No-business history from the server; only entries whose businessStatus is CLOSED are used to
     * block and flag days.
     */
    List<SafetyNCommitResBean.RecordsDTO> records = null;

    private void setHistoryRecord()
    {
        // The dialog is built once; later calls only show it again, so listeners and the month
        // label are not set up twice.
        if (null == dialog)
        {
            dialog = new BottomSheetDialog(NodoBusinessActivity.this);
            // Touching outside or pressing back does not close the sheet; only the save button and
            // the close area dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Saving just closes the sheet, because each tap has already updated list, list2 and
            // tv_time.
            button_save.setOnClickListener(view ->
            {
                dialog.dismiss();
            });
            rl_close_popup.setOnClickListener(view ->
            {
                dialog.dismiss();
            });
            // The label is set only when the dialog is first built; after that onMonthChange keeps
            // it current. For example, month 4 gives "yyyy-04".
            String str_year_month = mCalendarView.getCurYear() + (mCalendarView.getCurMonth() < 10 ? "-0" : "-") + mCalendarView.getCurMonth();
            tv_year_month.setText(str_year_month);
            dialog.setContentView(view);
        }
        dialog.show();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar)
    {
        //日期超出范围的回调
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick)
    {
        //日期选择的回调
    }

    /**
     * Called for each multi-select tap; turns the tapped day into yyyy-MM-dd for display and the
     * same date plus T00:00:00.000Z for the server.
     */
    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize)
    {
        //获取到当前需要保存的时间转化为需要提交服务器的时间
        String day;
        if (calendar.getDay() < 10)
        {
            day = "0" + calendar.getDay();
        }
        else
        {
            day = "" + calendar.getDay();
        }
        String date;
        if (calendar.getMonth() < 10)
        {
            date = calendar.getYear() + "-0" + calendar.getMonth() + "-" + day;
        }
        else
        {
            date = calendar.getYear() + "-" + calendar.getMonth() + "-" + day;
        }
        String isoDate = date + "T00:00:00.000Z";
        // Works as a toggle: tapping a day that is already selected removes it, so the two lists
        // and tv_time follow the calendar's current selection.
        if (!list.contains(isoDate))
        {
            list.add(isoDate);
        }
        else
        {
            list.remove(isoDate);
        }
        if (!list2.contains(date))
        {
            list2.add(date);
        }
        else
        {
            list2.remove(date);
        }
        // Strips the brackets from the list text; for example "[a, b]" becomes "a, b".
        String substring = list2.toString().replace("[", "");
        String substring1 = substring.replace("]", "");
        tv_time.setText(substring1);
    }

    @Override
    public void onYearChange(int year)
    {
        //年份改变的回调
    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize)
    {
        //多选超出范围的时候（达到最大量，再选就会超出，超出部分不被勾选）
    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar)
    {
        //多选超出范围的时候（达到最大量，再选就会超出，超出部分直接不让点击）
    }

    /**
     * Returning true blocks the day. A day is blocked when a loaded day record for it has a status
     * other than READY_TO_SUBMIT, or when a CLOSED history entry has the same date.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar)
    {
        //已提交过自检表或已填报未营业的日期不可选择
        if (dayRecords != null && dayRecords.size() > 0)
        {
            for (int i = 0; i < dayRecords.size(); i++)
            {
                if (!dayRecords.get(i).getReportStatus().equals("READY_TO_SUBMIT"))
                {
                    // Expects reportDate to begin with yyyy年MM月dd. The first 10 characters, for
                    // example "yyyy年03月05", become "yyyy0305" once the marks are removed, and then
                    // parse to a number compared with year*10000 + month*100 + day (month 3, day 5
                    // adds 305).
                    String replace = dayRecords.get(i).getReportDate().substring(0, 10).replace("年", "").replace("月", "").replace("日", "");
                    int date = Integer.parseInt(replace);
                    if (date == calendar.getYear() * 100 * 100 + calendar.getMonth() * 100 + calendar.getDay())
                    {
                        return true;
                    }
                }
            }
        }
        // The history is checked as a second source, so a day can be blocked by either list.
        if (records != null && records.size() > 0)
        {
            for (SafetyNCommitResBean.RecordsDTO dto : records)
            {
                if (dto.getBusinessStatus().equals("CLOSED"))
                {
                    String replace = dto.getReportDate().substring(0, 10).replace("年", "").replace("月", "").replace("日", "");
                    int date = Integer.parseInt(replace);
                    if (date == calendar.getYear() * 100 * 100 + calendar.getMonth() * 100 + calendar.getDay())
                    {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    Calendar calendarInstance;

    /**
     * A toast appears only when the tapped blocked day matches a CLOSED history entry; days
     * blocked only by dayRecords give no message.
     */
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick)
    {
        if (isClick)
        {
            if (records != null && records.size() > 0)
            {
                for (SafetyNCommitResBean.RecordsDTO dto : records)
                {
                    if (dto.getBusinessStatus().equals("CLOSED"))
                    {
                        String replace = dto.getReportDate().substring(0, 10).replace("年", "").replace("月", "").replace("日", "");
                        int date = Integer.parseInt(replace);
                        if (date == calendar.getYear() * 100 * 100 + calendar.getMonth() * 100 + calendar.getDay())
                        {
                            ToastUtil.showLong(NodoBusinessActivity.this, "已经填报过未营业");
                            // Stops after the first match so one tap shows at most one toast.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * requestedMonths holds one key per month already requested, so paging back to a month does not
     * fetch it again. The key text must match the one built in initView exactly, or the current
     * month is fetched twice.
     */
    @Override
    public void onMonthChange(int year, int month)
    {
        if (month < 10)
        {
            String time = year + "-" + "0" + month;
            tv_year_month.setText(time);
            // Month paging asks for the first day of that month; for example month 7 gives
            // "-07-01T00:00:00.000Z".
            sDate = year + "-0" + month + "-01T00:00:00.000Z";
        }
        else
        {
            String time = year + "-" + month;
            tv_year_month.setText(time);
            sDate = year + "-" + month + "-01T00:00:00.000Z";
        }
        // Rebuilds the month key in the same form used in initView so the lookup below can match
        // it.
        StringBuilder stringBuilder = new StringBuilder();

        if (month < 10)
        {
            stringBuilder.append(year)
                    .append("年")
                    .append("0" + month)
                    .append("月")
                    .append("01日 00:00:00");
        }
        else
        {
            stringBuilder.append(year)
                    .append("年")
                    .append(month)
                    .append("月")
                    .append("01日 00:00:00");
        }

        // The key is added before the request is sent, so paging back to the month while it is
        // still loading does not send a second request; the error callback of
        // postSafetyMonthsRecords removes the key again.
        if (!requestedMonths.contains(stringBuilder.toString()))
        {
            //获取当前月获取当前选中月份的最新
            requestedMonths.add(stringBuilder.toString());
            // Closes any loading dialog still open before the new request starts.
            LoadingDialog.cancelDialogForLoading();
            postSafetyMonthsRecords(sDate);
        }
    }

    //无营业提交
    private void postSafetyNotCommitRecords(String content)
    {
        Map<String, Object> sMap = new HashMap<>();
        // The selected-day list is posted directly, one ISO date string per entry.
        sMap.put("noBusinessDays", list);
        sMap.put("closedReason", content);
        MainAppApi.postSafetyNoBusinessDaysRecords(this, sMap, new ApiCallback<SafetyNoBDaysResBean>(this)
        {
            @Override
            protected void _onNext(SafetyNoBDaysResBean safetyNoBDaysResBean)
            {
                LoadingDialog.cancelDialogForLoading();
                // Only code 200 shows success and closes the screen. Any other code says so and
                // leaves it open.
                if (safetyNoBDaysResBean.getCode() == 200)
                {
                    ToastUtil.showShort(NodoBusinessActivity.this, "提交成功!");
                    finish();
                } else {
                    ToastUtil.showShort(NodoBusinessActivity.this, "提交失败!");
                }
            }

            @Override
            protected void _onError(BaseThrowableException e)
            {
                LoadingDialog.cancelDialogForLoading();
                String res = YGFShopMVPApplication.getToastContent(NodoBusinessActivity.this, e.code + "", e.message);
                if (res != null && res.length() > 1)
                {
                    ToastUtil.showLong(NodoBusinessActivity.this, res);
                }
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the month records and requested keys held by this screen.
        dayRecords.clear();
        requestedMonths.clear();
    }
}
