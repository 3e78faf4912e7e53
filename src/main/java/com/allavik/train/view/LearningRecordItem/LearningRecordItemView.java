/*
 * Builds its whole layout in the constructor: a bold heading, a row of four equal-width cells that
 * each hold a large number over a small label, and a full-width green button.
 * setLearningRecordItemViewData then copies a LearningRecordItemBean into these views by index, so
 * slot i of the bean's arrays lands in cell i. The views are created once and only their text,
 * visibility and click handler change afterwards.
 */
package com.allavik.train.view.LearningRecordItem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A card with a heading, a row of four counts (big number over its labels) and a button below. Built in code. */
public class LearningRecordItemView extends LinearLayout {
    private final TextView mThemeTitle;
    private final TextView[] mTitles = new TextView[4];
    private final TextView[] mSubtitles = new TextView[4];
    private final TextView mButton;

    public LearningRecordItemView(Context context) {
        this(context, null);
    }

    public LearningRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Gives one density-independent pixel in physical pixels, truncated to int; at density 3,
        // 16 * dp is 48 px, but at density 1.5 the cast gives 1, so 16 * dp is 16 px rather than
        // 24.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
        mThemeTitle = new TextView(context);
        mThemeTitle.setTextSize(16);
        mThemeTitle.setTextColor(0xFF333333);
        mThemeTitle.getPaint().setFakeBoldText(true);
        addView(mThemeTitle);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, 12 * dp, 0, 12 * dp);
        // Fills mTitles and mSubtitles in step, so index i of both arrays sits in the same cell.
        for (int i = 0; i < 4; i++) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            mTitles[i] = new TextView(context);
            mTitles[i].setTextSize(20);
            mTitles[i].setTextColor(0xFF1F8D4D);
            mSubtitles[i] = new TextView(context);
            mSubtitles[i].setTextSize(12);
            mSubtitles[i].setTextColor(0xFF959595);
            mSubtitles[i].setGravity(Gravity.CENTER);
            cell.addView(mTitles[i]);
            cell.addView(mSubtitles[i]);
            // A width of 0 with weight 1 gives each of the four cells an equal share of the row's
            // width.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
        mButton = new TextView(context);
        mButton.setTextSize(14);
        mButton.setTextColor(Color.WHITE);
        mButton.setBackgroundColor(0xFF1F8D4D);
        mButton.setGravity(Gravity.CENTER);
        mButton.setPadding(0, 10 * dp, 0, 10 * dp);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the bean; the button shows only with a listener. */
    public void setLearningRecordItemViewData(LearningRecordItemBean bean, OnItemButtonClickListener listener) {
        mThemeTitle.setText(bean.getThemeTitle());
        String[] titles = bean.getTitles();
        String[][] subtitles = bean.getSubtitles();
        // The bean's arrays always hold four entries, matching the four cells, so the index can't
        // run past either.
        for (int i = 0; i < 4; i++) {
            mTitles[i].setText(titles[i]);
            // A null label array shows empty text; otherwise each string becomes its own line, so
            // {"a", "b"} shows as two lines.
            mSubtitles[i].setText(subtitles[i] == null ? "" : String.join("\n", subtitles[i]));
        }
        mButton.setText(bean.getItemButtonText());
        // Without a listener the button is hidden and its click handler is cleared, so no earlier
        // listener stays attached.
        mButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        mButton.setOnClickListener(listener == null ? null : v -> listener.onItemButtonClick());
    }

    public interface OnItemButtonClickListener {
        void onItemButtonClick();
    }
}
