/*
 * Builds the answer sheet in code: a title, a container that holds one ExamSelectFragment page at
 * a time, and previous, next and confirm buttons. getInstance stores the question count and the
 * answer map in the arguments, and every page fragment is created from those same arguments. mPage
 * and mCurrent track the page on show, and the confirm button reads the picked position from
 * mCurrent.
 */
package com.allavik.train.view.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.allavik.train.ui.bean.ExamItemResultBean;
import com.allavik.train.ui.fragment.ExamSelectFragment;

import java.util.HashMap;

/**
 * The answer sheet: the question numbers 20 a page (ExamSelectFragment), answered ones marked; "确定" hands
 * the picked question (0-based, -1 for none) to the listener.
 */
public class ExamDialogFragment extends DialogFragment {
    /**
     * Sets the number of questions per page; here it is used only to work out the page count.
     */
    private static final int PAGE_SIZE = 20;
    private OnOkClickListener mOnOkClickListener;
    private ExamSelectFragment mCurrent;
    /**
     * Holds the zero-based page on show; only showPage sets it.
     */
    private int mPage;

    public static ExamDialogFragment getInstance(int questionNum, HashMap<Integer, ExamItemResultBean> examMap) {
        ExamDialogFragment fragment = new ExamDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("questionNum", questionNum);
        bundle.putSerializable("data", examMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        mOnOkClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int questionNum = getArguments().getInt("questionNum");
        // Ceiling division with a floor of one page: 45 questions give (45 + 19) / 20 = 3 pages,
        // and 0 questions still give 1.
        int pages = Math.max(1, (questionNum + PAGE_SIZE - 1) / PAGE_SIZE);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        TextView title = new TextView(getActivity());
        title.setText("答题卡");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        FrameLayout pageContainer = new FrameLayout(getActivity());
        // A generated id is needed because the child transaction replaces fragments by container
        // id.
        pageContainer.setId(View.generateViewId());
        root.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(getActivity());
        TextView previous = button("上一页"), next = button("下一页"), ok = button("确定");
        buttons.addView(previous, new LinearLayout.LayoutParams(0, 44 * dp, 1));
        buttons.addView(next, new LinearLayout.LayoutParams(0, 44 * dp, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, 44 * dp, 1));
        root.addView(buttons);
        // Previous and next clamp to 0 and pages - 1, so at either end the current page is
        // replaced by a fresh copy rather than moving.
        previous.setOnClickListener(v -> showPage(pageContainer.getId(), Math.max(0, mPage - 1), questionNum));
        next.setOnClickListener(v -> showPage(pageContainer.getId(), Math.min(pages - 1, mPage + 1), questionNum));
        ok.setOnClickListener(v -> {
            int index = mCurrent == null ? -1 : mCurrent.getSelectPosition();
            // With a listener the dialog stays open and closing it is left to the listener;
            // without one, confirm only dismisses.
            if (mOnOkClickListener != null) mOnOkClickListener.onOkClick(index);
            else dismiss();
        });
        // Posted so the first page is added after onCreateView has returned the root and the
        // container is part of the view tree.
        root.post(() -> showPage(pageContainer.getId(), 0, questionNum));
        return root;
    }

    private TextView button(String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(0xFF1F8D4D);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void showPage(int containerId, int page, int questionNum) {
        // Drops posted or clicked calls that arrive after the fragment is detached, when the child
        // fragment manager can't be used.
        if (!isAdded()) return;
        mPage = page;
        // Each page is a new fragment built from the page number, the count and the map passed to
        // getInstance, so answered questions show as marked on every page.
        mCurrent = ExamSelectFragment.getInstance(page, questionNum, getArguments().getSerializable("data"));
        // Commits at once so mCurrent is attached before the next click; allowing state loss lets
        // the commit run even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(containerId, mCurrent).commitNowAllowingStateLoss();
    }

    public interface OnOkClickListener {
        void onOkClick(int index);
    }
}
