/*
 * Shows the current user's certificates in a paged grid of three columns. initConfig sizes and
 * attaches the adapter and registers the page loader. initData asks for permission to read
 * external storage, and the first page is fetched only once that permission callback runs. Later
 * pages and refreshes come from the recycler view calling getCertificates with a page number, and
 * each resulting list is handed back to the view.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.GridNoBugLayoutManager;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.CertificatesAdapter;
import com.allavik.train.ui.bean.CertificatesBean;

import java.util.List;

public class AllCertificatesActivity extends BaseActivity {
    @BindView(R.id.rv_all_certificates)
    BaseRecyclerView rv;

    /**
     * The same value is sent to the API and set on the recycler view, so both agree on the page
     * size.
     */
    private final int pageSize = 15;

    public AllCertificatesActivity() {
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AllCertificatesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_all_certificates;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("全部证书");
        // Each cell is a third of the screen width left after 60dp of total spacing; for example,
        // a 1080px screen at 3x density gives (1080 - 180) / 3 = 300px.
        int certificatesItemSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60)) / 3;
        CertificatesAdapter adapter = new CertificatesAdapter(null, certificatesItemSize);
        adapter.sourceApi = RetrofitUtils.BASE_URL + "/users/certificates";
        rv.setLayoutManager(new GridNoBugLayoutManager(this, 3));
        // The view calls back with the page to load on load-more or refresh.
        rv.setmOnLoadMoreOronRefresh(page -> getCertificates(page));
        rv.setPageSize(pageSize);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getReadExternalStoragePermission();
    }

    @Override
    protected void onReadExternalStoragePermission() {
        super.onReadExternalStoragePermission();
        // The first load starts from the recycler view's own first page number, so it matches the
        // numbering used for later pages.
        getCertificates(rv.getFirstPage());
    }

    private void getCertificates(int page) {
        api(TrainApiUtils.getInstance().certificates(TrainSDK.getInstance().getUserId(), page, pageSize), new RvCallBack<List<CertificatesBean>>() {
            // Only success is overridden, so failures follow RvCallBack's default handling.
            @Override
            public void onSuccess(List<CertificatesBean> certificatesBeans) {
                super.onSuccess(certificatesBeans);
                rv.onSuccess(certificatesBeans);
            }
        });
    }

    @Override
    protected void delayOnclick(View v) {

    }
}
