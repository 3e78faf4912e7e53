// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator: a row of tab titles built by its adapter, with the indicator drawn under them; marks the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<View> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        scroll.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroll.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** true spreads the titles evenly over the width, false keeps each at its own width. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerObserver(this::rebuild);
        rebuild();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /**
     * Enter and leave arrive in one step at full progress (1f), because scroll offsets never reach
     * this navigator; in the library they arrive as fractions while the page scrolls, and that
     * scrolling also moves the title row to keep the selected tab in view, which this row never
     * does.
     */
    public void onPageSelected(int position) {
        int old = selected;
        selected = position;
        int n = titles.size();
        if (old != position && old < n) ((IPagerTitleView) titles.get(old)).onLeave(old, n, 1f, position > old);
        if (old != position && position < n) ((IPagerTitleView) titles.get(position)).onEnter(position, n, 1f, position > old);
        for (int i = 0; i < n; i++) {
            IPagerTitleView t = (IPagerTitleView) titles.get(i);
            if (i == position) t.onSelected(i, n);
            else t.onDeselected(i, n);
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        titles.clear();
        if (indicator != null) content.removeView((View) indicator);
        int n = adapter.getCount();
        for (int i = 0; i < n; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.onPositionDataProvide(titles);
        }
        if (n > 0) onPageSelected(Math.min(selected, n - 1));
    }
}
