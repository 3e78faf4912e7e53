/*
 * Shows the user's points records as a paged list. initData asks for the recycler view's first
 * page. The recycler's load-more or refresh callback requests later pages through the same
 * pointrecords method, and each successful list is handed back to the recycler view.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.LearningPointsDetailsAdapter;
import com.allavik.train.ui.bean.PointrecordsBean;

import java.util.List;

public class LearningPointsDetailsActivity extends BaseActivity {


    @BindView(R2.id.rv_lesson_points_detail)
    BaseRecyclerView rv;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LearningPointsDetailsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_learning_points_detail;
    }


    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("积分明细");
        // The adapter starts with null data, and rows arrive only through rv.onSuccess.
        LearningPointsDetailsAdapter adapter = new LearningPointsDetailsAdapter(null);
        rv.setAdapter(adapter);
        // The recycler view supplies the page number, so paging position is tracked there rather
        // than in this activity.
        rv.setmOnLoadMoreOronRefresh(page -> pointrecords(page));
        rv.setLayoutManager(new LinearNoBugLayoutManager(this));
    }

    @Override
    protected void initData() {
        pointrecords(rv.getFirstPage());
    }

    /**
     * Page comes from rv.getFirstPage on the first load and from the recycler callback afterwards.
     * On success the callback's own handling runs first, then the list goes to rv.
     */
    private void pointrecords(int page) {
        api(TrainApiUtils.getInstance().pointrecords(page), new RvCallBack<List<PointrecordsBean>>() {
            @Override
            public void onSuccess(List<PointrecordsBean> list) {
                super.onSuccess(list);
                rv.onSuccess(list);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void delayOnclick(View view) {

    }
}
