/*
 * Lists the information items a user can complete and opens a detail screen for each one. The
 * presenter fetches details on every onResume and hands them back through setDetails, which
 * replaces the adapter's list. Each row shows a name picked by the item's type string and a reward
 * label whose visibility follows getIsReward. Tapping the row's memo view opens
 * CompleteInformationDetailActivity with the type and the filled flag.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.CompleteInformationsContract;
import com.sytania.ygf.shop.ui.mine_v2.model.CompleteInformationsModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.CompleteInformationsPresenter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class CompleteInformationActivity extends BaseActivityV2<CompleteInformationsModel, CompleteInformationsPresenter> implements CompleteInformationsContract.CompleteInformationsView {
    public static void goTo(Context context) {
        Intent intent = new Intent(context, CompleteInformationActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity caller starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private CompleteInformationListAdapter completeInformationListAdapter;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil util = new ToolbarUtil(this);
        util.setLightBackTheme("完善信息");
        util.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complete_information;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.recy_complete_information);
        floatMainBtn = findViewById(R.id.main_float_btn);
        completeInformationListAdapter =new CompleteInformationListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(completeInformationListAdapter);
    }

    /**
     * Fetching in onResume, not once at creation, reloads the list when the user comes back from
     * the detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getDetails(Const.header());
    }

    @Override
    public void setDetails(CompleteInformationsBean completeInformationsBean) {
        // The whole list is replaced each time, so repeated resumes do not add duplicate rows.
        completeInformationListAdapter.setListAll(completeInformationsBean.getCompleteInformations());
    }

    private class CompleteInformationListAdapter extends BaseQuickAdapter<CompleteInformationsBean.CompleteInformationsDTO> {

        CompleteInformationListAdapter(Context mContext) {
            super(mContext, R.layout.item_complete_information);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CompleteInformationsBean.CompleteInformationsDTO item) {
            TextView tv_name = viewHolder.getView(R.id.tv_name);
            TextView fu_name = viewHolder.getView(R.id.fu_name);
            TextView memo_code = viewHolder.getView(R.id.memo_code);
            CardView cv_complete_informations= viewHolder.getView(R.id.card_complete_informations);
            fu_name.setText("福豆奖励");
            // INVISIBLE keeps the label's space when there is no reward, so row layouts stay
            // aligned.
            if (item.getIsReward()){
                fu_name.setVisibility(View.VISIBLE);
            }else {
                fu_name.setVisibility(View.INVISIBLE);
            }
            memo_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type and filled flag are read from the item bound to this row.
                    CompleteInformationDetailActivity.goTo(CompleteInformationActivity.this, item.getType(), item.getIsFilled());
                }
            });
            // Only the two known type strings set a name; any other type sets no text here.
            switch (item.getType()) {
                case "EMPLOYEE_COST_COMPLETE_INFORMATION_TYPE":
                   tv_name.setText("员工成本");
                   break;
               case"OUTDOOR_SEATING_COUNT_COMPLETE_INFORMATION_TYPE":
                   tv_name.setText("外摆数量");
                   break;
            }
        }
    }
}
