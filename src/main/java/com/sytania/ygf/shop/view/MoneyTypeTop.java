/*
 * Builds a popup list of currency names, pre-checks the entry equal to current, and on a tap hands
 * the tapped position to the listener and closes itself. The list wraps its content in both
 * directions, and the white background plus focus let a touch outside the popup dismiss it.
 */
package com.sytania.ygf.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sytania.ygf.shop.ui.order.adatper.MoneyTypeAdapter;

import java.util.List;

/**
 * Drop-down of the pay currencies; the chosen position goes to the listener.
 */
public class MoneyTypeTop extends PopupWindow {

    public MoneyTypeTop(Context context, String current, List<String> list, final OnSelectPopListener listener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new MoneyTypeAdapter(list, context));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // indexOf gives -1 when current is absent, so no row is checked then; a name listed twice
        // checks only its first place.
        int index = list.indexOf(current);
        if (index >= 0) listView.setItemChecked(index, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets a position, not the string, so the caller must index the same
                // list it passed in.
                listener.onParameter(position);
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public interface OnSelectPopListener {
        void onParameter(int value);
    }
}
