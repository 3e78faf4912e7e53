/*
 * Shows a monthly data form for one of two record types, employee cost or outdoor-seat count,
 * always for the previous calendar month, and lets the user submit it or browse earlier records.
 * goTo stores type and isFilled in static fields before starting the screen. initToolBar resolves
 * type first, and initView then relies on it for the layout, the submit payload and the history
 * rows. Submitting builds a request map with the type, a recordDate at the start of the month and
 * a content map, and hands it to CompleteDialog. search queries by type and either fills the form
 * from the first record when isFilled is set, or lists all records in a bottom sheet.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsSearchBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.CompleteInformationsContract;
import com.sytania.ygf.shop.ui.mine_v2.model.CompleteInformationsModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.CompleteInformationsPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CompleteInformationDetailActivity extends BaseActivityV2<CompleteInformationsModel, CompleteInformationsPresenter> implements CompleteInformationsContract.CompleteInformationsView {
    private RelativeLayout relativeLayout;
    private Button button;
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;
    private TextView tv_look_history, tv_date;
    private EditText edit_employeeCount, edit_salary, edit_dormitory, edit_meal, edit_insurance, edit_twoSeatCount;
    private BottomSheetDialog dialog;
    /**
     * Static, so it is shared by every instance. initView uses it to lock the form, and search
     * uses it to choose between filling the form and opening the history list.
     */
    private static boolean isFilled = false;
    /**
     * Static and set by goTo, or restored from the Intent in initToolBar; every layout and payload
     * branch compares it with the employee-cost type string.
     */
    private static String type;
    /**
     * Built once in initView and reused for every submit.
     */
    private CompleteDialog completeDialog;
    /**
     * Created together with the history bottom sheet and kept with it.
     */
    private AchievementAdapter achievementAdapter;


    /**
     * The target screen reads type and isFilled from these static fields, so the values from the
     * latest goTo call apply to every new instance; type is also kept in the Intent for restores.
     */
    public static void goTo(Context context, String type, boolean isFilled) {
        Intent go = new Intent(context, CompleteInformationDetailActivity.class);
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        if (!(context instanceof Activity)) {
            go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        CompleteInformationDetailActivity.isFilled = isFilled;
        CompleteInformationDetailActivity.type = type;
        go.putExtra("type", type);
        context.startActivity(go);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complete_information_detail;
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbar = new ToolbarUtil(this);
        // type is set through goTo or read back from the Intent; any value other than the
        // employee-cost type is treated as the outdoor-seat count form.
        if (type == null) type = getIntent().getStringExtra("type");
        if (type.equals("EMPLOYEE_COST_COMPLETE_INFORMATION_TYPE"))
            toolbar.setLightBackThemeV2("员工成本", R.color.white_ffffff);
        else toolbar.setLightBackThemeV2("外摆数量", R.color.white_ffffff);
        toolbar.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        button = findViewById(R.id.button_save);
        recyclerView = findViewById(R.id.recy_complete_information);
        relativeLayout = findViewById(R.id.relativeLayout_twoSeatCount);
        linearLayout = findViewById(R.id.linearLayout_twoSeatCount);
        tv_look_history = findViewById(R.id.tv_look_history);
        tv_date = findViewById(R.id.tv_date);
        edit_employeeCount = findViewById(R.id.memo_code);
        edit_salary = findViewById(R.id.memo_cod);
        edit_dormitory = findViewById(R.id.memo_co);
        edit_meal = findViewById(R.id.memo_c);
        edit_insurance = findViewById(R.id.memo);
        edit_twoSeatCount = findViewById(R.id.edit_twoSeatCount);

        completeDialog = new CompleteDialog(this);
        // Steps back one month so the form always covers last month; Calendar rolls the year, so
        // in January it yields December of the previous year.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;

        String monthText = "";
        // Pads to two digits, e.g. 3 becomes "03", so tv_date reads year-month and the submit
        // handler can append a day and time to it.
        if (month < 10) {
            monthText += "0" + month;
        } else {
            monthText += month;
        }

        tv_date.setText(year + "-" + monthText);

        // Shows the five employee-cost fields or the single seat-count field; the other group is
        // removed from layout.
        if (type.equals("EMPLOYEE_COST_COMPLETE_INFORMATION_TYPE")) {
            relativeLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }

        tv_look_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag so that search opens the history list instead of writing into
                // the form.
                isFilled = false;
                search();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field of the active form must be non-empty, otherwise a toast asks the
                // user to complete the information and nothing is built.
                if (type.equals("EMPLOYEE_COST_COMPLETE_INFORMATION_TYPE")) {
                    if (edit_employeeCount.getText().toString().length() != 0 && edit_salary.getText().toString().length() != 0 && edit_dormitory.getText().toString().length() != 0 && edit_meal.getText().toString().length() != 0 && edit_insurance.getText().toString().length() != 0) {
                        Map<String, Object> requestBodyMap = new HashMap<>();
                        requestBodyMap.put("type", type);
                        // Appends the first day at midnight UTC to the year-month text, e.g.
                        // "...-03" becomes "...-03-01T00:00:00Z".
                        requestBodyMap.put("recordDate", tv_date.getText().toString() + "-01T00:00:00Z");
                        Map<String, Object> content = new HashMap<>();
                        // Each text is parsed with Integer.valueOf and stored under the key the
                        // request content uses.
                        content.put("salary", Integer.valueOf(edit_salary.getText().toString()));
                        content.put("dormitory", Integer.valueOf(edit_dormitory.getText().toString()));
                        content.put("meal", Integer.valueOf(edit_meal.getText().toString()));
                        content.put("insurance", Integer.valueOf(edit_insurance.getText().toString()));
                        content.put("employeeCount", Integer.valueOf(edit_employeeCount.getText().toString()));
                        requestBodyMap.put("content", content);

                        // The finished map goes to CompleteDialog rather than being sent from
                        // here.
                        completeDialog.show(CompleteInformationDetailActivity.this, requestBodyMap);
                    } else {
                        ToastUtil.showLong(mContext, "请完善信息");
                    }
                } else {
                    if (edit_twoSeatCount.getText().toString().length() == 0) {
                        ToastUtil.showLong(mContext, "请完善信息");
                    } else {
                        // Same request shape as the employee-cost branch, but content carries only
                        // twoSeatCount.
                        Map<String, Object> requestBodyMap = new HashMap<>();
                        requestBodyMap.put("type", type);
                        requestBodyMap.put("recordDate", tv_date.getText().toString() + "-01T00:00:00Z");
                        Map<String, Object> content = new HashMap<>();
                        content.put("twoSeatCount", Integer.valueOf(edit_twoSeatCount.getText().toString()));
                        requestBodyMap.put("content", content);

                        completeDialog.show(CompleteInformationDetailActivity.this, requestBodyMap);
                    }
                }

            }
        });

        // When this month is already filled, search loads the first record into the form, and
        // every field and the save button are disabled; the button becomes a grey "already filled
        // this month" label.
        if (isFilled) {
            search();
            edit_salary.setEnabled(false);
            edit_dormitory.setEnabled(false);
            edit_meal.setEnabled(false);
            edit_insurance.setEnabled(false);
            edit_employeeCount.setEnabled(false);
            edit_twoSeatCount.setEnabled(false);
            button.setEnabled(false);
            button.setText("本月已填写");
            button.setBackgroundResource(R.drawable.button_activity_center);
            button.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
        }

    }

    /**
     * Only the type is sent, so the result covers every recorded month of that type. The callback
     * branches on isFilled at the moment the response arrives.
     */
    private void search() {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("type", type);

        MainAppApi.getSearch(mContext, requestBodyMap, new ApiCallback<CompleteInformationsSearchBean>(mContext) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(CompleteInformationsSearchBean ob) {
                // Closes the loading indicator before handling the result.
                LoadingDialog.cancelDialogForLoading();
                // Fills both field groups from the first record whatever the type; only the
                // visible group is seen. The fields turn grey to match their disabled state.
                if (isFilled) {
                    edit_salary.setTextColor(getResources().getColor(R.color.gray_828282));
                    edit_salary.setText("" + ob.getRecords().get(0).getContent().getSalary());
                    edit_dormitory.setTextColor(getResources().getColor(R.color.gray_828282));
                    edit_dormitory.setText("" + ob.getRecords().get(0).getContent().getDormitory());
                    edit_meal.setTextColor(getResources().getColor(R.color.gray_828282));
                    edit_meal.setText("" + ob.getRecords().get(0).getContent().getMeal());
                    edit_insurance.setTextColor(getResources().getColor(R.color.gray_828282));
                    edit_insurance.setText("" + ob.getRecords().get(0).getContent().getInsurance());
                    edit_employeeCount.setTextColor(getResources().getColor(R.color.gray_828282));
                    edit_employeeCount.setText("" + ob.getRecords().get(0).getContent().getEmployeeCount());

                    edit_twoSeatCount.setTextColor(getResources().getColor(R.color.gray_828282));
                    edit_twoSeatCount.setText("" + ob.getRecords().get(0).getContent().getTwoSeatCount());
                    // Reset so that a later tap on the history link opens the list.
                    isFilled = false;
                } else {
                    // An empty result shows a "no history records" toast instead of opening an
                    // empty sheet.
                    if (ob.getRecords().size() == 0) {
                        ToastUtil.showLong(mContext, "暂无历史记录");
                    } else {
                        setHistoryRecord(ob);
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The message is looked up by error code and server message.
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
                // Null messages and messages of one character or less are suppressed.
                if (null != toastContent && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }
        });
    }

    /**
     * Builds the bottom sheet on first use and reuses it afterwards, so the list keeps the records
     * from the first call; later calls only show it again.
     */
    private void setHistoryRecord(CompleteInformationsSearchBean ob) {
        if (dialog == null) {
            // 底部弹窗
            dialog = new BottomSheetDialog(this);
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_complete_list, null);

            achievementAdapter = new AchievementAdapter(this);
            achievementAdapter.setListAll(ob.getRecords());

            RecyclerView mRecyclerView_search = dialogView.findViewById(R.id.search_recyclerView);
            mRecyclerView_search.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView_search.setAdapter(achievementAdapter);

            dialog.setContentView(dialogView);
            // The cancel control closes the sheet without discarding it, so the next call can
            // reshow it.
            dialogView.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.cancel();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void setDetails(CompleteInformationsBean response) {

    }

    /**
     * Binds one history record per row, using the same field ids as the main form.
     */
    private class AchievementAdapter extends BaseQuickAdapter<CompleteInformationsSearchBean.RecordsDTO> {

        AchievementAdapter(Context context) {
            super(context, R.layout.item_view_complete);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CompleteInformationsSearchBean.RecordsDTO itemData) {
            TextView tv_achievement = viewHolder.getView(R.id.tv_achievement);
            TextView edit_employeeCount = viewHolder.getView(R.id.memo_code);
            TextView edit_salary = viewHolder.getView(R.id.memo_cod);
            TextView edit_dormitory = viewHolder.getView(R.id.memo_co);
            TextView edit_meal = viewHolder.getView(R.id.memo_c);
            TextView edit_insurance = viewHolder.getView(R.id.memo);
            LinearLayout linearLayout = viewHolder.getView(R.id.linearLayout_twoSeatCount);
            RelativeLayout relativeLayout = viewHolder.getView(R.id.relativeLayout_twoSeatCount);


            // Drops a trailing "-01" from the formatted record date, so the row label ends at the
            // month.
            tv_achievement.setText(TimeUtil.getNewDataYM(itemData.getRecordDate()).replaceAll("-01$", ""));

            edit_employeeCount.setText("" + itemData.getContent().getEmployeeCount());
            edit_salary.setText("" + itemData.getContent().getSalary());
            edit_dormitory.setText("" + itemData.getContent().getDormitory());
            edit_meal.setText("" + itemData.getContent().getMeal());
            edit_insurance.setText("" + itemData.getContent().getInsurance());
            // Both field groups are filled for every row; the visibility below picks one using the
            // activity's static type.
            TextView edit_twoSeatCount = viewHolder.getView(R.id.edit_twoSeatCount);
            edit_twoSeatCount.setText("" + itemData.getContent().getTwoSeatCount());

            if (type.equals("EMPLOYEE_COST_COMPLETE_INFORMATION_TYPE")) {
                relativeLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            }

        }
    }
}
