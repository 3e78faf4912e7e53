/*
 * Feeds a list of strings to an AdapterView and draws each one as a padded TextView.
 */
package com.sytania.ygf.shop.ui.order.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The currencies an order can be paid in, one line each.
 */
public class MoneyTypeAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, so later changes to that list are what getCount and getView
     * see.
     */
    private List<String> mList;
    private Context mContext;

    public MoneyTypeAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only if it is already a TextView; anything else is replaced by
        // a new one.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // This is 12 dp in pixels, truncated: density 2.0 gives 24, and density 1.33 gives 15.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(mList.get(position));
        return tv;
    }
}
