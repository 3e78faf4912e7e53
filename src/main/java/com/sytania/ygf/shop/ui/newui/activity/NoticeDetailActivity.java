/*
 * Shows one notice's title and content, read from the static data field in initData with no null
 * check, so a caller must set data before starting this screen. The id put in the intent by
 * actionStart is read into mNoticeId but not used for the text. The floating button is shown,
 * reloaded and stopped the same way as on the notice list screen.
 */
package com.sytania.ygf.shop.ui.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.view.FloatMainBtn;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.content)
    TextView tvContent;


    private int mNoticeId;

    /**
     * Static, so every instance shows whichever notice was last assigned here.
     */
    public static NoticesBean.RowsDTO data;

    public static void actionStart(Context context, int noticeId) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("notice_id", noticeId);
        context.startActivity(intent);
    }

    @Override
    protected Object getIntentData() {
        // Falls back to 0 when the intent carries no notice_id.
        mNoticeId = getIntent().getIntExtra("notice_id", 0);
        return mNoticeId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_notice_detail;
    }

    public FloatMainBtn floatMainBtn;

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("公告详情");
        getmTitleBar().setWhiteStyle();
        BarUtils.setStatusBarLightMode(this, true);
        // Lets long content scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        // Throws NullPointerException if data was never assigned.
        tvTitle.setText(data.getNoticeTitle());
        tvContent.setText(data.getNoticeContent());
    }

    public void showOrHideFloatMainBtn() {
        if (floatMainBtn != null) {
            if (FloatMainBtn.isNeedShow) {
                floatMainBtn.setVisibility(View.VISIBLE);
            } else {
                floatMainBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // floatMainBtn is set in initData; the check covers layouts without the button.
        if (floatMainBtn != null) {
            showOrHideFloatMainBtn();
            if (floatMainBtn.getVisibility() == View.VISIBLE) {
                floatMainBtn.reloadUI();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (floatMainBtn != null) {
            if (floatMainBtn.getVisibility() == View.VISIBLE) {
                floatMainBtn.cancelCT();
            }
        }
    }

    @Override
    protected void delayOnclick(View v) {

    }

}
