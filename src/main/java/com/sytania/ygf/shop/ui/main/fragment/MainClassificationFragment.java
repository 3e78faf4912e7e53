/*
 * Shows a category browser: a vertical list of top-level categories beside a ViewPager that holds
 * one CassificationTwoFragment per category. Both sides read the field index as their shared
 * selection. Each time the fragment becomes visible, it requests every category through MainAppApi
 * and passes the result to setCategoriesList, which rebuilds the pager adapter, jumps to index and
 * refills the list. Tapping a row moves the pager at once, while swiping the pager updates index
 * and the list is redrawn when the pager starts settling. preIndex records the position the list
 * was last redrawn for, so a redraw happens only when the two differ.
 */
package com.sytania.ygf.shop.ui.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.ui.main.contract.MainClassificationFragmentContract;
import com.sytania.ygf.shop.ui.main.model.MainClassificationFragmentModel;
import com.sytania.ygf.shop.ui.main.presenter.MainClassificationFragmentPresenter;
import com.sytania.ygf.shop.ui.search.activity.SearchResultListActivity;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.verticaltablayout.VerticalTabLayout;

import rx.functions.Action1;

public class MainClassificationFragment extends BaseFragment<MainClassificationFragmentModel, MainClassificationFragmentPresenter> implements MainClassificationFragmentContract.MainClassificationFragmentView, View.OnClickListener {
    private CommonLayout mCommonLayout;
    private ViewPager MainViewPager;
    private TextView mSearchBar;
    private RecyclerView mXRecyclerView;
    private ClassificationListAdapter classificationListAdapter;
    private VerticalTabLayout verticalTabLayout;
    private int index = 0;
    private int preIndex = 0;
    private int scrollState = 0;

    @Override
    protected void initPresenter() {
        // Hands this view and the model to the presenter; no other presenter call appears here,
        // since onVisible loads categories through MainAppApi directly.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initView() {
        mCommonLayout = (CommonLayout) layout.findViewById(R.id.common_content);
        MainViewPager = layout.findViewById(R.id.vp);
        // Keeps up to three pages alive on each side of the current one, so as many as seven
        // category fragments stay attached while swiping.
        MainViewPager.setOffscreenPageLimit(3);
        mSearchBar = layout.findViewById(R.id.search_bar);
        mSearchBar.setOnClickListener(this);
        mXRecyclerView = layout.findViewById(R.id.category_list);
        classificationListAdapter = new ClassificationListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(classificationListAdapter);
        // Presets the selection from an event and sets both fields so no redraw is pending. The
        // pager only moves when the next load calls setCategoriesList, which jumps to index.
        mRxManager.on("EVENT_TYPE_TO_CASSIFICATION", new Action1<Integer>() {
            @Override
            public void call(Integer aInteger) {
                index = aInteger;
                preIndex = index;
            }
        });
        MainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int argFirstPosition, float argFirstPositionOffset, int argFirstPositionOffsetPixels) {
                // index follows the pager's current item, not the left page of the visible pair.
                // The list refresh waits for the settling state.
                index = MainViewPager.getCurrentItem();
            }

            @Override
            public void onPageSelected(int argFirstPosition) {
                index = argFirstPosition;
            }

            @Override
            public void onPageScrollStateChanged(int argState) {
                scrollState = argState;
                // Redraws the list once per settle instead of on every scroll frame;
                // checkScrollIndex compares index with preIndex.
                if (argState == ViewPager.SCROLL_STATE_SETTLING) {
                    checkScrollIndex();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Map<String, String> map = new HashMap<>();
        // isAll=true is the only parameter. The request repeats on every visibility, and each
        // successful response replaces the pager adapter.
        map.put("isAll", "true");
        MainAppApi.getCategories(getActivity(), map, new ApiCallback<ApiResult<List<CategoryListBean>>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<List<CategoryListBean>> listApiResult) {
                setCategoriesList(listApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException baseThrowableException) {
                // Any exception raised while building or showing the error toast is swallowed, so
                // a failed load only loses the toast.
                try {
                    ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), baseThrowableException.code + "", baseThrowableException.message));
                } catch (Exception e) {

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classification;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar:
                SearchResultListActivity.goTo(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Left-hand list adapter. Highlighting reads the outer index, so notifyDataSetChanged must
     * follow any change to index.
     */
    private class ClassificationListAdapter extends BaseQuickAdapter<CategoryListBean> {

        ClassificationListAdapter(Context context) {
            super(context, R.layout.item_classification_one_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, CategoryListBean item) {
            TextView mTvItemText = (TextView) viewHolder.getView(R.id.tv_item_text);
            mTvItemText.setText(item.getCategory().getName());
            if (position == index) {
                mTvItemText.setTextColor(getActivity().getResources().getColor(R.color.main_green));
                viewHolder.getView(R.id.title_view).setVisibility(View.VISIBLE);
            } else {
                mTvItemText.setTextColor(getActivity().getResources().getColor(R.color.color_4f));
                viewHolder.getView(R.id.title_view).setVisibility(View.INVISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected row does nothing. Otherwise preIndex is set
                    // along with index, so the settle after setCurrentItem finds them equal and
                    // skips a second redraw, since the list is redrawn here directly.
                    if (index != position) {
                        index = position;
                        preIndex = index;
                        MainViewPager.setCurrentItem(position);
                        classificationListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 检测滚动的位置
     */
    private void checkScrollIndex() {
        // 滚动状态改变，刷新左侧列表的选中状态
        if (index != preIndex) {
            // Example: the list was last drawn at 0 and a swipe ends on page 2, so index is 2;
            // preIndex becomes 2 and the list redraws, and a later settle with index still 2 does
            // nothing.
            preIndex = index;
            classificationListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCategoriesList(List<CategoryListBean> list) {
        // Uses the activity's support FragmentManager, not a child manager. FragmentPagerAdapter
        // reuses a fragment it already added for the same pager and position, calling getItem only
        // for positions it has not yet created.
        MainViewPager.setAdapter(new ViewPagerAdapter(((androidx.fragment.app.FragmentActivity) getActivity()).getSupportFragmentManager(), list));
        // Applies index, which may come from the event above or an earlier selection; the list is
        // filled only after the pager.
        MainViewPager.setCurrentItem(index);
        classificationListAdapter.setListAll(list);
    }


    private class ViewPagerAdapter extends FragmentPagerAdapter {
        List<CategoryListBean> list;

        public ViewPagerAdapter(FragmentManager fm, List<CategoryListBean> list) {
            super(fm);
            this.list = list;
        }


        @Override
        public Fragment getItem(int position) {
            // Builds the page for one category from the list given at construction; getCount
            // bounds position to that list's size.
            return CassificationTwoFragment.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Gives the same name the left-hand list shows for that position.
            return list.get(position).getCategory().getName();
        }
    }
}
