// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter: supplies the tab count, each tab's title view and the indicator; notifyDataSetChanged rebuilds the tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonNavigatorAdapter {
    private final List<Runnable> observers = new ArrayList<>();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    public void notifyDataSetChanged() {
        for (Runnable r : observers) r.run();
    }
}
