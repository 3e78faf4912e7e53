/*
 * A vertical layout with a tab row above a frame that stacks the content view, a translucent mask
 * and a holder for the pop-up views, in that order, so each later one draws over the earlier ones.
 * setDropDownMenu has to run before any tab is tapped, because it creates the mask and holder that
 * switchMenu and closeMenu use. Tab i is tied to pop-up i by position, so the two lists have to be
 * the same length. currentTabPosition is the only state: -1 when closed, otherwise the index of
 * the open tab.
 */
package com.sytania.ygf.shop.ui.mine_v2.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs over a content view. Tapping a tab opens its pop-up view over the content, under a
 * dimmed mask; tapping it again or the mask closes it. setTabText renames the open tab.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * -1 means no pop-up is open.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the tab row sits above the container.
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        // The container takes the full remaining area, so the pop-up and mask cover the content.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Turns 12dp into pixels for the tab padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(0xFF333333);
            tab.setText(tabTexts.get(i));
            // The listener passes the tab view rather than an index; switchMenu finds the index
            // with indexOfChild.
            tab.setOnClickListener(v -> switchMenu(tab));
            // Zero width with weight 1 gives every tab an equal share; three tabs each get a third
            // of the row.
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Indices 0, 1 and 2 set the drawing order: content at the bottom, then the mask, with the
        // pop-ups on top.
        containerView.addView(contentView, 0);
        maskView = new View(getContext());
        // Half-transparent grey (alpha 0x88) that dims the content behind an open pop-up.
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1);
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setBackgroundColor(0xFFFFFFFF);
        // The holder wraps its content's height, so the mask stays visible below a short pop-up.
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popup : popupViews) {
            // Every pop-up starts hidden; switchMenu shows one at a time.
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTabText(String text) {
        // Does nothing while the menu is closed.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        // A no-op when nothing is open. Otherwise it resets the tab colour, hides the holder, the
        // pop-up and the mask, and marks the menu closed.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(0xFF333333);
            popupMenuViews.setVisibility(GONE);
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    private void switchMenu(View target) {
        int position = tabMenuView.indexOfChild(target);
        // Tapping the tab that is already open closes it.
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        // The previous tab is closed first, so only one pop-up and one green tab are ever shown.
        // Opening tab 0 and then tapping tab 2 turns tab 0 grey and hides its pop-up before tab 2
        // turns green.
        closeMenu();
        currentTabPosition = position;
        ((TextView) target).setTextColor(0xFF4CAF65);
        // The pop-up at the same index as the tab is shown.
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }
}
