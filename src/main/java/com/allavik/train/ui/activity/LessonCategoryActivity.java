/*
 * Shows the courses of one category type as tabs. It fetches the categories for categorytype and
 * builds a leading "全部" tab, whose CategoryBean has id -1 and carries every category id. It then
 * adds one LessonCategoryFragment per category. The header view opens a course search across those
 * ids. The tab bar's "more" button opens CourseSortsActivity, and onActivityResult moves the pager
 * to the position returned in the result.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.tabfragmentviews.CustomTab_FragmentView;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.bean.CategoryBean;
import com.allavik.train.ui.fragment.LessonCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class LessonCategoryActivity extends BaseActivity {
    /**
     * Both extras are read back in getIntentData, which fills categorytype and title before they
     * are used.
     */
    public static void actionStart(Context context, String categorytype, String title) {
        Intent startIntent = new Intent(context, LessonCategoryActivity.class);
        startIntent.putExtra("categorytype", categorytype);
        startIntent.putExtra("title", title);
        context.startActivity(startIntent);
    }

    @BindView(R2.id.tab_lesson_category)
    CustomTab_FragmentView tabLayout;
    private String categorytype;
    private String title;
    private ArrayList fragments;
    private int[] caIds;

    @Override
    protected Object getIntentData() {
        categorytype = getIntent().getStringExtra("categorytype");
        title = getIntent().getStringExtra("title");
        return categorytype;
    }

    @Override
    protected View setNotHideView() {
        // Inflated with no parent. Its click does nothing until a non-empty category load has
        // filled caIds.
        View view = LayoutInflater.from(this).inflate(R.layout.not_hide_lesson_category, null);
        view.setOnClickListener(v -> {
            if (ObjectUtils.isNotEmpty(caIds)) {
                CourseSearchActivity.actionStart(this, caIds, title);
            }
        });
        return view;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_lesson_category_new;
    }

    @Override
    protected void initConfig(Bundle saveInstanceState) {
        getmTitleBar().setTitleText(title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getCategories(categorytype);
    }

    @Override
    protected void delayOnclick(View v) {

    }

    private void getCategories(String categorytype) {
        // A null or empty category list leaves the tab view, caIds and fragments unset.
        api(TrainApiUtils.getInstance().categories(categorytype), new RvCallBack<List<CategoryBean>>() {
            @Override
            public void onSuccess(List<CategoryBean> categoryBeans) {
                super.onSuccess(categoryBeans);
                if (ObjectUtils.isNotEmpty(categoryBeans)) {
                    // With three categories there are four titles and four fragments but only
                    // three entries in caIds; index 0 is the "全部" entry, and category i sits at
                    // tab i + 1.
                    String[] tabTitles = new String[categoryBeans.size() + 1];
                    caIds = new int[categoryBeans.size()];
                    fragments = new ArrayList();
                    // Id -1 marks this as the combined entry rather than a real category, and its
                    // caIds covers every category.
                    CategoryBean categoryEntity = new CategoryBean();
                    categoryEntity.setId(-1);
                    categoryEntity.setName("全部");
                    for (int i = 0; i < categoryBeans.size(); i++) {
                        caIds[i] = categoryBeans.get(i).getId();
                    }
                    categoryEntity.setCaIds(caIds);
                    tabTitles[0] = "全部";
                    fragments.add(LessonCategoryFragment.getInstance(categoryEntity, categorytype));
                    for (int i = 0; i < categoryBeans.size(); i++) {
                        tabTitles[1 + i] = categoryBeans.get(i).getName();
                        fragments.add(LessonCategoryFragment.getInstance(categoryBeans.get(i), categorytype));
                    }
                    tabLayout.setTabTitles(tabTitles);
                    tabLayout.setFragments(fragments, getSupportFragmentManager());
                    tabLayout.setCurrentItem(0);
                    // Passes the current pager index and the same titles, so a position sent back
                    // in the result lines up with these tabs.
                    tabLayout.setOnMagicMoreListener(v -> {
                        CourseSortsActivity.actionStart(LessonCategoryActivity.this, title, tabTitles, tabLayout.getView_pager().getCurrentItem());
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // -1 is the default when no position came back; a position equal to the current
                // tab is skipped.
                int position = data.getIntExtra("position", -1);
                int currentItem = tabLayout.getView_pager().getCurrentItem();
                if (position != -1 && position != currentItem) {
                    tabLayout.setCurrentItem(position);
                }
            }
        }
    }
}
