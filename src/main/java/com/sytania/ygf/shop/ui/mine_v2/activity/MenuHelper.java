/*
 * Supplies the rows for a list of strings, building each one as a plain padded TextView. The
 * checked position is drawn green and the others dark grey. setCheckItem stores a new position and
 * triggers a redraw, so the green moves to that row.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter for one drop-down menu: a row of text per entry, the checked one in green.
 */
public class MenuHelper extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * Starts at 0, so the first row shows as checked until setCheckItem is called.
     */
    private int checkItem;

    public MenuHelper(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView as a TextView; only views created here get their padding, gravity and
        // size set.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // Turns 12dp into pixels; at a density of 3 this is 36 px.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        tv.setText(list.get(position));
        // The colour is set on every bind because a reused view keeps the colour of its last row.
        tv.setTextColor(position == checkItem ? 0xFF4CAF65 : 0xFF333333);
        return tv;
    }
}
