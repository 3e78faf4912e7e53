/*
 * Lists the courses of one category, with three drop-down filters (learning status, course type,
 * sort order) shown under the filter bar. getCoursesSearch serves both the first load and the
 * list's load-more/refresh callback. It sends the current filter fields to the course search API,
 * always restricted to the ON_LINE status. Each popup choice updates those fields and header
 * labels and then reloads from the first page. For category types "3" and "4", the status and type
 * filters are hidden and the sort labels change wording.
 */
package com.allavik.train.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseFragment;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.TrainAdapter;
import com.allavik.train.ui.bean.CategoryBean;
import com.allavik.train.ui.bean.CoursesSearchBean;
import com.allavik.train.view.popupwindow.selectPop.ParameterBean;
import com.allavik.train.view.popupwindow.selectPop.SelectBean;
import com.allavik.train.view.popupwindow.selectPop.SelectPopWwindow;

import java.util.ArrayList;
import java.util.List;

//课程类型
public class LessonCategoryFragment extends BaseFragment {
    @BindView(R2.id.ll_select)
    LinearLayout llSelect;
    @BindView(R2.id.ll_learning_status)
    LinearLayout llLarningStatus;
    @BindView(R2.id.tv_learning_status)
    TextView tvLarningStatus;
    @BindView(R2.id.tv_type_course)
    TextView tvTypeCourse;
    @BindView(R2.id.ll_type_course)
    LinearLayout llTypeCourse;
    @BindView(R2.id.ll_sort)
    LinearLayout llSort;
    @BindView(R2.id.sort)
    TextView tvSort;
    @BindView(R2.id.rv_lesson_category)
    BaseRecyclerView rv;
    private CategoryBean categoryBean;
    /**
     * Parent category type read from the arguments. Only "3" and "4" change the UI; any other
     * value keeps the full filter bar.
     */
    private String superCategorytype;

    public static LessonCategoryFragment getInstance(CategoryBean categoryBean, String superCategorytype){
        LessonCategoryFragment fragment = new LessonCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",categoryBean);
        bundle.putString("categorytype",superCategorytype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_lesson_category;
    }

    @Override
    protected Object getIntentData() {
        categoryBean = (CategoryBean) getArguments().getSerializable("data");
        superCategorytype =  getArguments().getString("categorytype");
        return categoryBean;
    }


    private TrainAdapter trainAdapter;
    @Override
    protected void initConfig(Bundle bundle) {
        setShowSelectStyle();
        // The adapter starts with no data; pages arrive through rv.onSuccess in getCoursesSearch.
        trainAdapter = new TrainAdapter(null);
        rv.setLayoutManager(new LinearNoBugLayoutManager(getContext()));
        // The list calls back with the page number to fetch for load-more and refresh.
        rv.setmOnLoadMoreOronRefresh(this::getCoursesSearch);
        rv.setAdapter(trainAdapter);
    }

    @Override
    protected void initListener() {
        llLarningStatus.setOnClickListener(this);
        llTypeCourse.setOnClickListener(this);
        llSort.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getCoursesSearch(rv.getFirstPage());
    }

    /**
     * 根据不同栏目类型展示不同筛选
     */
    private void setShowSelectStyle(){
        int categorytype = -1;
        // A switch on a String needs superCategorytype to be non-null here.
        switch (superCategorytype){
            case "3":
                categorytype = 0;
                break;
            case "4":
                categorytype = 1;
                break;
        }
        switch (categorytype){
            case 0:
            case 1:
                llLarningStatus.setVisibility(View.GONE);
                llTypeCourse.setVisibility(View.GONE);
                // Replaces the sort header's text for types "3" and "4", matching the label
                // getSingleSelectName gives the first sort option.
                tvSort.setText("按最新时间排序");
                break;
            default:
                break;
        }
    }

    @Override
    protected void delayOnclick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_learning_status) {
            // Each popup is built once on first tap and then reused, so the choices in it stay
            // between openings.
            if (learningStatusesPop == null) {
                ArrayList<SelectBean> datas = new ArrayList<>();
                datas.add(new SelectBean("全选", "ALL", true, true));
                datas.add(new SelectBean("未学习", "NOT_LEARNING", true));
                datas.add(new SelectBean("学习中", "IN_STUDY", true));
                datas.add(new SelectBean("已学习", "STUDY_OVER", true));
                learningStatusesPop = getSelectPopWwindow(datas, true, v.getId());
            }
            learningStatusesPop.showAsDropDown(llSelect);
        } else if (viewId == R.id.ll_type_course) {
            if (coursePop == null) {
                ArrayList<SelectBean> datas = new ArrayList<>();
                datas.add(new SelectBean("全选", "ALL", true, true));
                datas.add(new SelectBean("必修", "COMPULSORY", true));
                datas.add(new SelectBean("选修", "ELECTIVE", true));
                coursePop = getSelectPopWwindow(datas, true, v.getId());
            }
            coursePop.showAsDropDown(llSelect);
        } else if (viewId == R.id.ll_sort) {
            // The sort popup is single-choice, so its result arrives through onSingleChoice rather
            // than onParameter.
            if (sortPop == null) {
                ArrayList<SelectBean> datas = new ArrayList<>();
                datas.add(new SelectBean(getSingleSelectName("按时间排序","按最新时间排序"), "createdAt", true));
                datas.add(new SelectBean(getSingleSelectName("按点击率排","按高点击率排序"), "clicks", false));
                sortPop = getSelectPopWwindow(datas, false, v.getId());
            }
            sortPop.showAsDropDown(llSelect);
        }
    }

    /**
     * Picks the sort-option label by category type: for "3" or "4", the newName wording is used.
     */
    private String getSingleSelectName(String oldName,String newName){
        if(ObjectUtils.equals("3",superCategorytype)||ObjectUtils.equals("4",superCategorytype)){
            return newName;
        }
        return oldName;
    }
    private SelectPopWwindow coursePop;
    private SelectPopWwindow sortPop;
    private SelectPopWwindow learningStatusesPop;
    /**
     * A null filter means no status or type was chosen yet; the arrays are passed to the API
     * exactly as they are.
     */
    private String[] types = null;
    private String[] learningStatuses = null;
    /**
     * The default order is the same as the parameter of the first sort option.
     */
    private String orderBy = "createdAt";

    /**
     * The popup's callbacks use id, the id of the tapped header, to decide which filter field and
     * label to update.
     */
    private SelectPopWwindow getSelectPopWwindow(ArrayList<SelectBean> datas, boolean multiple, int id) {
        return new SelectPopWwindow(getContext(), datas, multiple, new SelectPopWwindow.OnSelectPopListener() {
            @Override
            public void onParameter(ParameterBean parameterBean) {
                if (id == R.id.ll_learning_status) {
                    learningStatuses = parameterBean.getParameters();
                    // When the popup's result name is "全部", the header shows its placeholder text
                    // again instead of the name.
                    tvLarningStatus.setText(ObjectUtils.equals("全部", parameterBean.getName()) ? "学习状态" : parameterBean.getName());
                } else if (id == R.id.ll_type_course) {
                    types = parameterBean.getParameters();
                    tvTypeCourse.setText(ObjectUtils.equals("全部", parameterBean.getName()) ? "课程类型" : parameterBean.getName());
                }
                // Reloading through initData restarts from the first page, so the new filters
                // replace the list instead of appending to it.
                initData();
            }

            @Override
            public void onSingleChoice(SelectBean selectBean) {
                if (id == R.id.ll_sort) {
                    orderBy = selectBean.getParameter();
                    tvSort.setText(selectBean.getName());
                }
                // This also runs when id is not ll_sort, so any single choice triggers a reload.
                initData();
            }
        });
    }


    private void getCoursesSearch(int page) {
        // A category id of 0 or more is sent as a one-element array; a negative id sends the
        // category's own id list instead. For example, id 7 gives {7}, and id -1 gives getCaIds().
        api(TrainApiUtils.getInstance().coursesSearch(null,categoryBean.getId()>=0?new int[]{categoryBean.getId()}:categoryBean.getCaIds(), null, new String[]{"ON_LINE"},types,learningStatuses,orderBy,page), new RvCallBack<List<CoursesSearchBean>>(){
            @Override
            public void onSuccess(List<CoursesSearchBean> data) {
                super.onSuccess(data);
                // Hands the page to the list, which shows or appends it depending on the page it
                // asked for.
                rv.onSuccess(data);
            }

            @Override
            public boolean onLoadView(int code) {
                return false;
            }
        });
    }
}
