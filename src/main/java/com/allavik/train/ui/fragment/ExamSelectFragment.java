/*
 * Builds one page of an exam answer card: a five-column grid of question numbers, up to twenty per
 * page, each flagged by whether the answered-question map has an entry for it. The factory packs
 * the page, the question count and the map into the arguments. getIntentData unpacks them into
 * fields. initConfig then turns those fields into the list the adapter shows, so it needs
 * getIntentData to have run first.
 */
package com.allavik.train.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sytania.basesdk.view.BaseFragment;
import com.sytania.basesdk.view.recyclerview.LayoutManager.GridNoBugLayoutManager;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.ui.adapter.ExamSelectAdapter;
import com.allavik.train.ui.bean.ExamItemResultBean;
import com.allavik.train.ui.bean.ExamSelectBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 考试答题卡
 */
public class ExamSelectFragment extends BaseFragment {
    @BindView(R2.id.rv_exam)
    RecyclerView rvExam;
    /**
     * Zero-based page index; page p covers question numbers 20p+1 through 20(p+1).
     */
    private int page;
    private int questionNum;

    public static ExamSelectFragment getInstance(int page,int questionNum, Serializable data){
        ExamSelectFragment examSelectFragment = new ExamSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page",page);
        bundle.putInt("questionNum",questionNum);
        bundle.putSerializable("data",data);
        examSelectFragment.setArguments(bundle);
        return examSelectFragment;
    }

    @Override
    protected Object getIntentData() {
        page =  getArguments().getInt("page");
        questionNum =  getArguments().getInt("questionNum");
        // The map is keyed by zero-based question index, so question number n is looked up as n-1
        // below.
        examMap = (HashMap<Integer, ExamItemResultBean>) getArguments().getSerializable("data");
        return page;
    }

    private HashMap<Integer, ExamItemResultBean> examMap;
    private ArrayList<ExamSelectBean> examSelectList;
    private ExamSelectAdapter examSelectAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_exam_select;
    }

    @Override
    protected void initConfig(Bundle bundle) {
        examSelectList = new ArrayList<>();
        // First question number on this page; for example, page 2 starts at 1+2*20 = 41.
        int smallNubmer = 1;
        if (page != 0){
            smallNubmer = 1+page * 20;
        }

        // The upper bound is recomputed on each pass, but it depends only on page and questionNum,
        // so it stays the same for the whole loop.
        while (true){
            int bigNubmer;
            if (page == 0){
                bigNubmer = questionNum<=20?questionNum:20;
            }else {
                // The last page is cut at questionNum; for example, page 2 with 45 questions gives
                // bigNubmer 45, so the list holds 41 to 45.
                if ((page+1)* 20<=questionNum){
                    bigNubmer = (page+1)* 20;
                }else {
                    bigNubmer = questionNum;
                }
            }
            // If the page lies past the last question (for example, page 1 with 10 questions gives
            // 21 > 10), the loop adds nothing and the grid is empty.
            if (smallNubmer > bigNubmer) break;
            examSelectList.add(new ExamSelectBean(smallNubmer, examMap.containsKey(smallNubmer-1)));
            smallNubmer++;
        }

        rvExam.setLayoutManager(new GridNoBugLayoutManager(getContext(), 5));
        examSelectAdapter = new ExamSelectAdapter(examSelectList);
        rvExam.setAdapter(examSelectAdapter);

    }

    /**
     * Returns -1 while the adapter doesn't exist yet, that is, before initConfig has run.
     */
    public int getSelectPosition(){
        return examSelectAdapter==null?-1:examSelectAdapter.getSelectPosition();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void delayOnclick(View v) {

    }
}
