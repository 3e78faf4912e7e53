/*
 * Lets the user write or edit a text remark and returns it to the calling activity as a result.
 * actionStart passes any existing remark as an extra, and getIntentData reads it. initConfig then
 * sets the title, prefills the field and turns the title bar's right text into a save button that
 * sends the text back.
 */
package com.sytania.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.utils.TaskUtils;

public class PictureRemarkActivity extends BaseActivity {

    @BindView(R.id.remark)
    EditText etRemark;

    private String remarkString;

    /**
     * mContext must be an Activity, since it is cast to start this screen for a result with
     * request code 1000; the remark extra is added only when non-empty.
     */
    public static void actionStart(Context mContext, String remarkString) {
        Intent intent = new Intent(mContext, PictureRemarkActivity.class);
        if (ObjectUtils.isNotEmpty(remarkString)) {
            intent.putExtra("remark", remarkString);
        }
        ((Activity) mContext).startActivityForResult(intent, 1000);
    }

    @Override
    protected Object getIntentData() {
        remarkString = getIntent().getStringExtra("remark");
        return super.getIntentData();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_picture_remark;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        // An empty or absent remark selects the add title; any existing text selects the edit
        // title.
        getmTitleBar().setTitleText(ObjectUtils.isEmpty(remarkString)?"添加备注":"编辑备注");
        TextView tvConfirm = getmTitleBar().getmRightText();
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText("保存");
        tvConfirm.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(4), SizeUtils.dp2px(15), SizeUtils.dp2px(4));
        tvConfirm.setTextColor(getResources().getColor(R.color.white));
        tvConfirm.setBackgroundResource(R.drawable.shape_solid_app_style_corners_4);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remark = etRemark.getText().toString();
                // Reuses the incoming intent, so the remark key is overwritten with the edited
                // text, which may be empty; -1 equals Activity.RESULT_OK.
                Intent intent = getIntent();
                intent.putExtra("remark", remark);
                setResult(-1, intent);
                finish();
            }
        });
        etRemark.requestFocus();
        if (ObjectUtils.isNotEmpty(remarkString)){
            etRemark.setText(remarkString);
            // Places the cursor after the prefilled text.
            etRemark.setSelection(remarkString.length());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void delayOnclick(View v) {

    }
}
