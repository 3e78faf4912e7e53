/*
 * Event search screen: the user types a keyword or taps a saved tag, and serch records it in a
 * per-mode history of at most ten terms in SPUtils. It then requests the first page either from
 * the keyword search or from the user's own events, as isDefault decides. Results arrive through
 * RvCallBack into rvCourseSearch, and later pages come back through the list's load-more callback
 * to the same request method. Each step calls showViewStyle, which shows the result list, the
 * empty hint or the history panel. eventHandler is sent a delayed message after data arrives; its
 * messages are cleared on pause and destroy and resent on resume.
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
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.TrainingRegistrationAdapter;
import com.allavik.train.ui.bean.EventSearchBean;
import com.allavik.train.ui.bean.SearchBean;
import com.allavik.train.ui.utils.EventHandler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ***************************************************
 * Description:搜索activity
 * ****************************************************
 */
public class EventSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {

    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R2.id.search_recent)
    LinearLayout searchRecent;
    @BindView(R2.id.rv_course_search)
    BaseRecyclerView rvCourseSearch;
    @BindView(R2.id.fl_search_recent)
    TagFlowLayout flSearchRecent;
    @BindView(R2.id.search_del)
    ImageView searchDel;
    /**
     * Not bound by annotation; setNotHideView assigns it, like eventSearch, from the separately
     * inflated search bar.
     */
    ImageView searchDelete;
    @BindView(R2.id.empty_Img)
    ImageView emptyImg;
    @BindView(R2.id.empty_Hint)
    TextView emptyHint;
    @BindView(R2.id.empty_submit)
    Button emptySubmit;
    private EditText eventSearch;
    private TagAdapter searchBeanTagAdapter;
    private List<SearchBean> searchList;
    private TrainingRegistrationAdapter trainingRegistrationAdapter;
    private EventHandler eventHandler;
    /**
     * Read from the intent and passed unchanged to both search requests.
     */
    private int[] categoryIds;
    /**
     * Last submitted keyword; the load-more callback reuses it, so every later page belongs to the
     * same query.
     */
    private String mSearchContent;
    /**
     * Mode from the intent; isDefault compares it with "0" to choose the endpoint, the history key
     * and the adapter's sourceApi.
     */
    private String styleType;

    @Override
    protected Object getIntentData() {
        categoryIds = getIntent().getIntArrayExtra("category_ids");
        styleType = getIntent().getStringExtra("type");
        return categoryIds;
    }

    @Override
    protected View setNotHideView() {
        // Inflated with no parent; eventSearch and searchDelete are looked up in this view, not in
        // the activity layout.
        View view = LayoutInflater.from(this).inflate(R.layout.not_hide_event_search, null);
        eventSearch = view.findViewById(R.id.event_search);
        searchDelete = view.findViewById(R.id.search_delete);
        return view;
    }

    /**
     * The mode string passed here is read back in getIntentData; "0" selects the keyword search,
     * any other value the user's own events.
     */
    public static void actionStart(Context context, int[] category_ids, String type) {
        Intent intent = new Intent(context, EventSearchActivity.class);
        intent.putExtra("category_ids", category_ids);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_event_search;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {

        getmTitleBar().setTitleText("线下培训报名");

        // Each mode keeps its own history under a separate SPUtils key, stored as a Gson JSON
        // array of SearchBean.
        String cache = SPUtils.getInstance().getString(isDefault() ? "search_event_tag" : "search_mine_event_tag");
        if (ObjectUtils.isNotEmpty(cache)) {
            searchList = new Gson().fromJson(cache, new TypeToken<List<SearchBean>>() {
            }.getType());
            // No results are passed, so a non-empty cache shows the history panel and an empty one
            // shows the hint.
            showViewStyle(null, null);
        } else {
            searchList = new ArrayList<>();
            showViewStyle(null, "暂时没有搜索数据哦~");
        }
        // The tag adapter wraps this same list object, so later in-place edits to searchList
        // appear after notifyDataChanged.
        searchBeanTagAdapter = initAdapter(flSearchRecent, searchList);

        trainingRegistrationAdapter = new TrainingRegistrationAdapter(null);
        rvCourseSearch.setLayoutManager(new LinearNoBugLayoutManager(this));
        // The list hands over only a page number; the query comes from mSearchContent and the
        // endpoint from the mode.
        rvCourseSearch.setmOnLoadMoreOronRefresh((page) -> {
            if (isDefault()) {
                getEventSearch(page);
            } else {
                getEventMine(page);
            }
        });
        rvCourseSearch.setAdapter(trainingRegistrationAdapter);
        // The path follows the same mode test as the two request methods.
        trainingRegistrationAdapter.sourceApi = RetrofitUtils.BASE_URL + (isDefault() ? "/events/search" : "/events/mine");
        eventHandler = new EventHandler(this, trainingRegistrationAdapter, rvCourseSearch);
    }

    @Override
    protected void initListener() {
        eventSearch.setOnEditorActionListener(this);
        eventSearch.addTextChangedListener(this);
        searchDel.setOnClickListener(this);
        searchDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.search_del) {
            // Clears only when there is history; the list is emptied in place because the tag
            // adapter and tag click handler hold this same instance.
            if (ObjectUtils.isNotEmpty(searchList)) {
                searchList.clear();
                SPUtils.getInstance().remove(isDefault() ? "search_event_tag" : "search_mine_event_tag");
                searchBeanTagAdapter.notifyDataChanged();
                showViewStyle(null, "暂时没有搜索数据哦~");
                eventSearch.setText("");
            }
        } else if (v.getId() == R.id.search_delete) {
            eventSearch.setText("");
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 键盘搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends a down and then an up event; consuming the down without
            // searching makes one press search once, while an IME action with a null event
            // searches directly.
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            serch(eventSearch.getText().toString().trim());
            return true;
        }
        return false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box returns to the history panel, or to the empty hint when no history
        // exists.
        if (ObjectUtils.isEmpty(s)) {
            showViewStyle(null, ObjectUtils.isNotEmpty(searchList) ? null : "暂时没有搜索数据哦~");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 搜索的方法
     */
    private void serch(String content) {
        // The caller trims, so input of only spaces counts as empty and shows a toast instead of
        // searching.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        mSearchContent = content;
        saveSPAndRefresh(content);
        // Writes the term back so that a tapped tag fills the box, and puts the cursor at its end;
        // the text is non-empty, so onTextChanged changes no view here.
        eventSearch.setText(mSearchContent);
        eventSearch.setSelection(mSearchContent.length());
        showViewStyle(null, null);
        if (isDefault()) {
            getEventSearch(rvCourseSearch.getFirstPage());
        } else {
            getEventMine(rvCourseSearch.getFirstPage());
        }
    }

    /**
     * 保存搜索信息到本地,刷新适配器
     */
    private void saveSPAndRefresh(String content) {
        // Drops any earlier copy of the same term, so a repeated search moves to the front instead
        // of appearing twice.
        for (Iterator<SearchBean> iterator = searchList.iterator(); iterator.hasNext(); ) {
            if (TextUtils.equals(content, iterator.next().getSearchContent())) {
                iterator.remove();
            }
        }
        searchList.add(0, new SearchBean(content));
        // Caps the history at ten: with ten stored and a new term, the list reaches eleven and the
        // last, oldest entry is dropped; a repeated term leaves the size unchanged.
        if (searchList.size() > 10) {
            searchList.remove(searchList.size() - 1);
        }
        // The whole list is saved again after every search, so the stored order matches the order
        // shown.
        SPUtils.getInstance().put(isDefault() ? "search_event_tag" : "search_mine_event_tag", new Gson().toJson(searchList));
        searchBeanTagAdapter.notifyDataChanged();
    }

    /**
     * 根据关键词搜索
     */
    private void getEventSearch(int page) {
        api(TrainApiUtils.getInstance().eventSearch(mSearchContent, categoryIds, null, page), new RvCallBack<List<EventSearchBean>>() {
            @Override
            public void onSuccess(List<EventSearchBean> datas) {
                super.onSuccess(datas);
                // The list receives the page before the view state is chosen.
                rvCourseSearch.onSuccess(datas);
                // A null or empty first page has no items but does have a hint, so the empty page
                // shows this message.
                if (page == BaseRecyclerView.FIRST_PAGE || ObjectUtils.isNotEmpty(datas)) {
                    showViewStyle(datas, "抱歉，没有相关活动数据~");
                }
                if (ObjectUtils.isNotEmpty(datas)) {
                    // After each non-empty page, any pending message is cancelled and message 1 is
                    // sent one second later, so a quick run of page loads leaves only one pending.
                    if (eventHandler != null) {
                        eventHandler.removeCallbacksAndMessages(null);
                        eventHandler.sendEmptyMessageDelayed(1, 1 * 1000);
                    }
                }
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    private void getEventMine(int page) {
        api(TrainApiUtils.getInstance().eventsMine(mSearchContent, categoryIds, page), new RvCallBack<List<EventSearchBean>>() {
            @Override
            public void onSuccess(List<EventSearchBean> datas) {
                super.onSuccess(datas);
                rvCourseSearch.onSuccess(datas);
                // As in getEventSearch, an empty later page skips showViewStyle, so the list
                // already on screen stays visible.
                if (page == BaseRecyclerView.FIRST_PAGE || ObjectUtils.isNotEmpty(datas)) {
                    showViewStyle(datas, "抱歉，没有相关活动数据~");
                }
                if (ObjectUtils.isNotEmpty(datas)) {
                    if (eventHandler != null) {
                        eventHandler.removeCallbacksAndMessages(null);
                        eventHandler.sendEmptyMessageDelayed(1, 1 * 1000);
                    }
                }
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    private TagAdapter<SearchBean> initAdapter(TagFlowLayout flSearchRecent, List<SearchBean> searchHistory) {
        TagAdapter<SearchBean> adapter = new TagAdapter<SearchBean>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean searchBean) {
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(EventSearchActivity.this).inflate(R.layout.item_course_search_fl, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_item);
                textView.setText(searchBean.getSearchContent());
                return inflate;
            }
        };
        flSearchRecent.setAdapter(adapter);
        // viewpos indexes searchHistory, which is searchList itself, so it matches the order shown
        // after the last notifyDataChanged.
        flSearchRecent.setOnTagClickListener((view, viewpos, parent) -> {
            serch(searchHistory.get(viewpos).getSearchContent());
            return true;
        });
        return adapter;
    }


    /**
     * 有数据显示列表,否则有提示显示空页面,都没有显示搜索历史
     */
    private void showViewStyle(List<EventSearchBean> eventBeans, String hint) {
        // Results win over the hint: a non-empty page shows the list even though the callbacks
        // always pass a hint.
        if (ObjectUtils.isNotEmpty(eventBeans)) {
            llEmpty.setVisibility(View.GONE);
            searchRecent.setVisibility(View.GONE);
            rvCourseSearch.setVisibility(View.VISIBLE);
            emptySubmit.setVisibility(View.GONE);
        } else if (ObjectUtils.isNotEmpty(hint)) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setBackgroundColor(getResources().getColor(R.color.color_f5));
            searchRecent.setVisibility(View.GONE);
            rvCourseSearch.setVisibility(View.GONE);
            emptyHint.setText(hint);
            emptySubmit.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            searchRecent.setVisibility(View.VISIBLE);
            rvCourseSearch.setVisibility(View.GONE);
            emptySubmit.setVisibility(View.GONE);
        }
    }

    //是否是默认的搜索内容
    private boolean isDefault() {
        // ObjectUtils.equals accepts a null styleType, which counts as the own-events mode.
        return ObjectUtils.equals(styleType, "0");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (eventHandler != null) {
            // Stops any delayed message while the screen is not in the foreground.
            eventHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
            // Sends message 1 at once on every resume, replacing any that is pending.
            eventHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventHandler != null) {
            // Setting the field to null also stops the onSuccess callbacks from posting after
            // destroy.
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler = null;
        }
    }
}
