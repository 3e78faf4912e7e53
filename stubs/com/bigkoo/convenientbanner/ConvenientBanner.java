// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner: shows one page per item through the given Holder, with clickable indicator dots to change page; reports page clicks and page changes.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends RelativeLayout {
    public enum PageIndicatorAlign {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}

    /**
     * Pages are stacked in this FrameLayout and switched by visibility, so they cannot be swiped;
     * the library's banner scrolls them in a RecyclerView.
     */
    private final FrameLayout pages;
    private final LinearLayout dots;
    private CBViewHolderCreator creator;
    private List<?> data = new ArrayList<>();
    private int[] dotIcons;
    private int current;
    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(dots, lp);
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        this.creator = creator;
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
        return this;
    }

    /** Rebuilds every page from the data list and keeps the current page where it can. */
    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        pages.removeAllViews();
        if (creator == null) return;
        for (int i = 0; i < data.size(); i++) {
            View page = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), pages, false);
            Holder holder = creator.createHolder(page);
            holder.updateUI(data.get(i));
            final int position = i;
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            pages.addView(page);
        }
        current = Math.max(0, Math.min(current, data.size() - 1));
        buildDots();
        showPage();
    }

    public ConvenientBanner setPageIndicator(int[] icons) {
        dotIcons = icons;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        dots.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        // pages change only on request here, so there is no loop to allow or stop
        return this;
    }

    public ConvenientBanner setFirstItemPos(int position) {
        setCurrentItem(position, false);
        return this;
    }

    /**
     * smoothScroll is ignored here, and the listener's onScrollStateChanged and onScrolled are
     * never called; only onPageSelected is.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (position < 0 || position >= data.size()) return;
        boolean changed = position != current;
        current = position;
        showPage();
        if (changed && onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
    }

    public int getCurrentItem() {
        return current;
    }

    private void buildDots() {
        dots.removeAllViews();
        if (dotIcons == null || dotIcons.length < 2) return;
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            final int position = i;
            dot.setOnClickListener(v -> setCurrentItem(position, true));
            dots.addView(dot);
        }
        showPage();
    }

    private void showPage() {
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        for (int i = 0; i < dots.getChildCount(); i++)
            ((ImageView) dots.getChildAt(i)).setImageResource(dotIcons[i == current ? 1 : 0]);
    }
}
