// Stand-in for com.jpeng.jptabbar.JPTabBar: a bottom tab bar built from its activity's @Titles, @NorIcons and @SeleIcons fields; a tab click shows that page of the bound ViewPager and the bar follows the pager's page.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    private String[] titles = new String[0];
    private int[] normalIcons, selectedIcons;
    private ViewPager pager;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readFields(context);
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(context));
            TextView title = new TextView(context);
            title.setText(titles[i]);
            tab.addView(title);
            final int index = i;
            tab.setOnClickListener(v -> {
                select(index);
                if (pager != null) pager.setCurrentItem(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(0);
    }

    private void readFields(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        if (!(context instanceof Activity)) return;
        for (Class<?> c = context.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(Titles.class)) titles = (String[]) f.get(context);
                    else if (f.isAnnotationPresent(NorIcons.class)) normalIcons = (int[]) f.get(context);
                    else if (f.isAnnotationPresent(SeleIcons.class)) selectedIcons = (int[]) f.get(context);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    public void setContainer(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /** Icon size in dp. */
    public void setIconSize(int dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++)
            tabChild(i, 0).setLayoutParams(new LayoutParams(px, px));
    }

    /** Title size in sp. */
    public void setTabTextSize(int sp) {
        for (int i = 0; i < getChildCount(); i++) ((TextView) tabChild(i, 1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    private android.view.View tabChild(int tab, int child) {
        return ((LinearLayout) getChildAt(tab)).getChildAt(child);
    }

    /**
     * Title colours are fixed here, unlike JPTabBar, which takes its normal and selected colours
     * from XML attributes.
     */
    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            int[] icons = i == index && selectedIcons != null ? selectedIcons : normalIcons;
            if (icons != null && i < icons.length) ((ImageView) tabChild(i, 0)).setImageResource(icons[i]);
            ((TextView) tabChild(i, 1)).setTextColor(i == index ? 0xFF1F8D4D : 0xFF999999);
        }
    }
}
