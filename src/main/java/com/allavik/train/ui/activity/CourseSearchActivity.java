/*
 * Searches courses by keyword within the category ids given to actionStart, and keeps up to ten
 * recent keywords as JSON in SharedPreferences under "search_course_tag". The search box comes
 * from the header view made in setNotHideView. Pressing send or Enter, or tapping a history tag,
 * calls serch, which records the keyword and asks for the first page. The list's load-more
 * callback fetches later pages through getCoursesSearch with the same stored keyword.
 * showViewStyle switches among three panels: history, empty hint and results.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.allavik.train.R;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.TrainAdapter;
import com.allavik.train.ui.bean.CoursesSearchBean;
import com.allavik.train.ui.bean.SearchBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索界面
 */
public class CourseSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {

    /**
     * Paged list: it calls getCoursesSearch with a page number on refresh or load-more.
     */
    @BindView(R.id.rv_course_search)
    BaseRecyclerView rvCourseSearch;//搜索结果列表
    @BindView(R.id.empty_Img)
    ImageView emptyImg;
    @BindView(R.id.empty_Hint)
    TextView emptyHint;
    @BindView(R.id.empty_submit)
    Button emptySubmit;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * categoryIds is sent as-is with every search request; title becomes the title bar text.
     */
    public static void actionStart(Context context, int[] categoryIds, String title) {
        Intent intent = new Intent(context, CourseSearchActivity.class);
        intent.putExtra("category_ids", categoryIds);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @BindView(R.id.search_recent)
    LinearLayout searchRecent;
    @BindView(R.id.search_del)
    ImageView searchDel;
    @BindView(R.id.fl_search_recent)
    TagFlowLayout flSearchRecent;

    /**
     * Keyword of the last submitted search; load-more pages reuse it even if the box text has
     * changed since.
     */
    private String mSearchContent;
    private String title;
    private EditText courseSearch;
    /**
     * Found in the header view; clicking it clears the search box.
     */
    ImageView searchDelete;//删除搜索的内容
    private TagAdapter searchBeanTagAdapter;//搜索记录
    /**
     * Newest first, at most ten entries, no repeated text; the tag adapter shares this instance,
     * so a change plus notifyDataChanged redraws the tags.
     */
    private List<SearchBean> searchList;//搜索数据列表
    private int[] categoryIds;
    private TrainAdapter trainAdapter;


    @Override
    protected Object getIntentData() {
        categoryIds = getIntent().getIntArrayExtra("category_ids");
        title = getIntent().getStringExtra("title");
        return categoryIds;
    }

    @Override
    protected View setNotHideView() {
        // initListener adds listeners to these two fields, so they must be found here before it
        // runs.
        View view = LayoutInflater.from(this).inflate(R.layout.not_hide_course_search, null);
        courseSearch = view.findViewById(R.id.course_search);
        searchDelete = view.findViewById(R.id.search_delete);
        return view;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_course_search;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText(title);
        //读取保存的搜索历史
        String model = SPUtils.getInstance().getString("search_course_tag");
        // A missing or empty stored value gives a fresh list and the no-data hint instead of the
        // history panel.
        if (ObjectUtils.isNotEmpty(model)) {
            Gson gson = new Gson();
            searchList = gson.fromJson(model, new TypeToken<List<SearchBean>>() {
            }.getType());
            showViewStyle(null, null);
        } else {
            searchList = new ArrayList<>();
            showViewStyle(null, "暂时没有搜索数据哦~");
        }

        searchBeanTagAdapter = initAdapter(flSearchRecent, searchList);
        //搜索后的课程列表
        trainAdapter = new TrainAdapter(null);
        // Marks the adapter's items as coming from the search endpoint.
        trainAdapter.sourceApi=RetrofitUtils.BASE_URL+"/courses/search";
        rvCourseSearch.setLayoutManager(new LinearNoBugLayoutManager(this));
        rvCourseSearch.setmOnLoadMoreOronRefresh(page -> getCoursesSearch(page));
        rvCourseSearch.setAdapter(trainAdapter);
    }

    @Override
    protected void initListener() {
        courseSearch.setOnEditorActionListener(this);
        courseSearch.addTextChangedListener(this);
        // Both delete controls go to delayOnclick, which tells them apart by view id.
        searchDel.setOnClickListener(this);
        searchDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void delayOnclick(View view) {
        if (view.getId() == R.id.search_del) {
            // With no history this does nothing. Otherwise it clears the list in memory and in
            // storage, redraws the tags, shows the hint and empties the box.
            if (ObjectUtils.isNotEmpty(searchList)) {
                searchList.clear();
                SPUtils.getInstance().remove("search_course_tag");
                searchBeanTagAdapter.notifyDataChanged();
                showViewStyle(null, "暂时没有搜索数据哦~");
                courseSearch.setText("");
            }
        } else if (view.getId() == R.id.search_delete) {
            courseSearch.setText("");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME send action or the Enter key; any other action returns false so the
        // system handles it.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends both a down and an up event; searching only on ACTION_UP (or
            // on a null event from the IME) runs one search per press. The down event is still
            // consumed.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                // 获取EditText的文本
                serch(courseSearch.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box goes back to the history panel, or to the hint if there is no history.
        // Non-empty edits leave the panel as it is.
        if (ObjectUtils.isEmpty(s)) { //显示 search_recent
            showViewStyle(null, ObjectUtils.isNotEmpty(searchList) ? null : "暂时没有搜索数据哦~");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 搜索
     */
    private void serch(String keyword) {
        // A blank keyword (the caller trims it) only shows a toast; the history and results stay
        // unchanged.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        mSearchContent = keyword;
        saveSPAndRefresh(keyword);//保存历史搜索
        // A keyword from a tapped tag is written into the box, and the cursor moves to its end.
        courseSearch.setText(keyword);
        courseSearch.setSelection(keyword.length());
        // The history panel shows while the request runs; onSuccess shows the results.
        showViewStyle(null, null);
        // Every new keyword starts from the list's first page.
        getCoursesSearch(rvCourseSearch.getFirstPage());
    }

    /**
     * 保存搜索
     */
    private void saveSPAndRefresh(String keyword) {
        //保存搜索历史
        Iterator<SearchBean> iterator = searchList.iterator();
        // Removing any entry with the same text first means searching it again moves it to the
        // front rather than adding a copy.
        while (iterator.hasNext()) {
            SearchBean searchBean = iterator.next();
            if (TextUtils.equals(keyword, searchBean.getSearchContent())) {
                iterator.remove();
            }
        }
        searchList.add(0, new SearchBean(keyword));

        // With ten entries, a new keyword makes eleven and the oldest (last) is dropped.
        // Duplicates were removed above, so one removal is enough.
        if (searchList.size() > 10) {
            searchList.remove(searchList.size() - 1);
        }

        // The whole list is saved after each search, so the next launch restores the same order.
        SPUtils.getInstance().put("search_course_tag", new Gson().toJson(searchList));
        searchBeanTagAdapter.notifyDataChanged();
    }

    /**
     * 搜索类别显示列表
     *
     * @param page 页码
     */
    private void getCoursesSearch(int page) {
        // Only ON_LINE courses are requested, sorted by createdAt and filtered by the categoryIds
        // from the intent.
        api(TrainApiUtils.getInstance().coursesSearch(mSearchContent,
                categoryIds,
                null,
                new String[]{"ON_LINE"}, null,
                null, "createdAt", page),
                new RvCallBack<List<CoursesSearchBean>>() {

                    @Override
                    public boolean onLoadView(int type) {
                        return false;
                    }

                    @Override
                    public void onSuccess(List<CoursesSearchBean> data) {
                        super.onSuccess(data);
                        // The list takes the page data for its own paging before the panel is
                        // chosen.
                        rvCourseSearch.onSuccess(data);
                        // An empty or null first page shows the no-data hint instead of the list.
                        if (page == BaseRecyclerView.FIRST_PAGE || ObjectUtils.isNotEmpty(data)) {
                            // Page 1 with zero results shows the "no data" hint. A later page with
                            // data keeps the list shown, and an empty later page leaves the view
                            // unchanged.
                            showViewStyle(data, "抱歉，没有相关活动数据~");
                        }
                    }
                }
        );
    }

    /**
     * 显示搜索近期历史搜索
     */
    private TagAdapter<SearchBean> initAdapter(TagFlowLayout flowLayout, List<SearchBean> lists) {
        // Each tag shows one entry's search text in the item layout.
        TagAdapter flowLayoutAdapter = new TagAdapter<SearchBean>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean searchBean) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(CourseSearchActivity.this).inflate(R.layout.item_course_search_fl, null);
                TextView textView = view.findViewById(R.id.tv_item);
                textView.setText(searchBean.getSearchContent());
                return view;
            }
        };
        flowLayout.setAdapter(flowLayoutAdapter);
        // A tapped tag runs the same path as typing; serch moves that entry to the front of the
        // history.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            serch(lists.get(position).getSearchContent());
            return true;
        });
        return flowLayoutAdapter;
    }

    /**
     * 切换UI显示 可显示搜索历史，即 search_recent
     *
     * @param trainsBeans 搜索结果
     * @param emptyStr    无数据提示
     */
    private void showViewStyle(List<CoursesSearchBean> trainsBeans, String emptyStr) {
        // Results take priority; otherwise a non-empty hint shows the empty panel, and otherwise
        // the history panel shows. emptySubmit is hidden in every case.
        if (ObjectUtils.isNotEmpty(trainsBeans)) {
            llEmpty.setVisibility(View.GONE);
            searchRecent.setVisibility(View.GONE);
            rvCourseSearch.setVisibility(View.VISIBLE);
            emptySubmit.setVisibility(View.GONE);
        } else {
            if (ObjectUtils.isNotEmpty(emptyStr)) { //显示空视图
                llEmpty.setVisibility(View.VISIBLE);
                llEmpty.setBackgroundColor(getResources().getColor(R.color.color_f5));
                searchRecent.setVisibility(View.GONE);
                rvCourseSearch.setVisibility(View.GONE);
                emptyHint.setText(emptyStr);
                emptySubmit.setVisibility(View.GONE);
            } else { //显示 search_recent
                llEmpty.setVisibility(View.GONE);
                searchRecent.setVisibility(View.VISIBLE);
                rvCourseSearch.setVisibility(View.GONE);
                emptySubmit.setVisibility(View.GONE);
            }
        }
    }
}
