/*
 * Lists the category names passed in and returns the tapped position to the caller. actionStart
 * starts this activity for a result with request code 1000, so the context must be a BaseActivity.
 * On a row tap, the activity puts the tapped index in the launching intent as "position", sets
 * RESULT_OK and finishes. The starting "position" extra marks which entry is current.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.allavik.train.R;
import com.allavik.train.ui.adapter.CourseSortsAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类界面
 */
public class CourseSortsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.rv_course_sorts)
    RecyclerView rv;

    private String title;
    private List<String> titleLists;
    private int selectPosition;

    public static void actionStart(Context context, String title, String[] titles, int position) {
        Intent intent = new Intent(context, CourseSortsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("titles", titles);
        intent.putExtra("position", position);
        ((BaseActivity) context).startActivityForResult(intent, 1000);
    }

    @Override
    protected Object getIntentData() {
        String[] titles = getIntent().getStringArrayExtra("titles");
        titleLists = new ArrayList<>();
        // The "titles" extra must be present; a null array would throw here.
        for(String t: titles)
            titleLists.add(t);
        title = getIntent().getStringExtra("title");
        // -1 when the caller gives no position, so no entry is marked as current.
        selectPosition = getIntent().getIntExtra("position", -1);
        return titles;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_course_sorts;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("课程分类");
        // The header adds "分类" to the passed title, while the title bar always shows "课程分类".
        tvTitle.setText(title + "分类");

        CourseSortsAdapter adapter = new CourseSortsAdapter(titleLists, selectPosition);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reusing the launching intent means the result also carries the original title
                // and titles, with "position" set to the tapped index. Tapping the current row
                // returns as well.
                Intent intent = getIntent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearNoBugLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void delayOnclick(View view) {

    }

    /**
     * Flow-layout version of the list: it colours the tag at selectPosition in the app style.
     * Tapping a different tag returns its index and finishes; tapping the current one returns
     * false and the screen stays open.
     */
    private TagAdapter<String> initAdapter(TagFlowLayout flowLayout, List<String> lists) {
        TagAdapter flowLayoutAdapter = new TagAdapter<String>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(CourseSortsActivity.this).inflate(R.layout.item_course_sorts_fl, null);
                TextView textView = view.findViewById(R.id.tv_item);
                textView.setText(s);
                if(position == selectPosition)
                    textView.setTextColor(getResources().getColor(R.color.app_style_train));
                else
                    textView.setTextColor(getResources().getColor(R.color.black));
                return view;
            }
        };
        flowLayout.setAdapter(flowLayoutAdapter);
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            if(position != selectPosition) {
                Intent intent = getIntent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
            return false;
        });
        return flowLayoutAdapter;
    }
}
