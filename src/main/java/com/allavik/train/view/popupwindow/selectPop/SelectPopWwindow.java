/*
 * Builds a full-screen popup whose top part lists one row per SelectBean and whose remaining area
 * is a dim shade that closes it. The beans are the shared state: row clicks change their select
 * flags, refresh repaints every row from them, and confirm reads them back. In single mode a tap
 * picks one bean and reports it at once. In multiple mode a select-all bean is kept in step with
 * the other rows, and confirm reports either all rows or the ticked subset as a ParameterBean.
 */
package com.allavik.train.view.popupwindow.selectPop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of choices, built in code. Single choice reports the tapped row at once; multiple choice
 * ticks rows ("select all" ticks or clears every row) and reports them on "确定".
 */
public class SelectPopWwindow extends PopupWindow {
    /**
     * Holds the caller's list itself, so the select flags set here stay on the caller's beans
     * after the popup closes.
     */
    private final List<SelectBean> mDatas;
    private final boolean mMultiple;
    private final OnSelectPopListener mListener;
    /**
     * mRows.get(i) shows mDatas.get(i); rows are built once, so the data list must keep its size
     * while the popup lives.
     */
    private final List<TextView> mRows = new ArrayList<>();

    public SelectPopWwindow(Context context, ArrayList<SelectBean> datas, boolean multiple, OnSelectPopListener listener) {
        super(context);
        mDatas = datas;
        mMultiple = multiple;
        mListener = listener;
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < datas.size(); i++) {
            TextView row = new TextView(context);
            row.setTextSize(14);
            row.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            // Copies i into a local for the click lambda, since a lambda captures only effectively
            // final locals.
            int position = i;
            row.setOnClickListener(v -> onRowClick(position));
            mRows.add(row);
            list.addView(row);
        }
        if (multiple) {
            TextView ok = new TextView(context);
            ok.setText("确定");
            ok.setTextSize(15);
            ok.setTextColor(Color.WHITE);
            ok.setBackgroundColor(0xFF1F8D4D);
            ok.setGravity(Gravity.CENTER);
            ok.setPadding(0, 12 * dp, 0, 12 * dp);
            ok.setOnClickListener(v -> confirm());
            list.addView(ok);
        }
        root.addView(list);
        // The shade fills the space under the list, so a tap below the choices closes the popup
        // with no change.
        TextView shade = new TextView(context);
        shade.setBackgroundColor(0x66000000);
        shade.setOnClickListener(v -> dismiss());
        root.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, with a background drawable set, so back and outside
        // taps dismiss the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refresh();
    }

    private void onRowClick(int position) {
        SelectBean bean = mDatas.get(position);
        if (!mMultiple) {
            // In single mode the tapped bean becomes the only one selected, the window closes, and
            // the listener gets that bean.
            for (SelectBean b : mDatas) b.setSelect(b == bean);
            refresh();
            dismiss();
            if (mListener != null) mListener.onSingleChoice(bean);
            return;
        }
        boolean select = !bean.isSelect();
        // Tapping select-all gives every bean, itself included, the toggled value.
        if (bean.isAll()) {
            for (SelectBean b : mDatas) b.setSelect(select);
        } else {
            bean.setSelect(select);
            // After a normal row changes, select-all is ticked only if every other row is ticked:
            // with rows A and B and A ticked, ticking B ticks select-all, and unticking A clears
            // it.
            boolean all = true;
            for (SelectBean b : mDatas) if (!b.isAll() && !b.isSelect()) all = false;
            for (SelectBean b : mDatas) if (b.isAll()) b.setSelect(all);
        }
        refresh();
    }

    private void confirm() {
        List<String> names = new ArrayList<>(), parameters = new ArrayList<>();
        boolean all = true;
        for (SelectBean b : mDatas) {
            // Select-all beans are left out of the result.
            if (b.isAll()) continue;
            if (b.isSelect()) {
                names.add(b.getName());
                parameters.add(b.getParameter());
            } else {
                all = false;
            }
        }
        // With nothing ticked, confirm does nothing and the popup stays open.
        if (parameters.isEmpty()) return;
        dismiss();
        if (mListener != null) {
            // When every row is ticked it sends 全部 with null values; otherwise it sends the names
            // joined by 、 and their values in list order, so ticking A and C out of A, B and C
            // gives "A、C" and their two values.
            mListener.onParameter(all ? new ParameterBean("全部", null)
                    : new ParameterBean(String.join("、", names), parameters.toArray(new String[0])));
        }
    }

    private void refresh() {
        for (int i = 0; i < mRows.size(); i++) {
            SelectBean bean = mDatas.get(i);
            // The tick mark shows only in multiple mode, while the highlight colour marks selected
            // rows in both modes.
            mRows.get(i).setText(bean.getName() + (mMultiple && bean.isSelect() ? "  ✓" : ""));
            mRows.get(i).setTextColor(bean.isSelect() ? 0xFF1F8D4D : 0xFF333333);
        }
    }

    public interface OnSelectPopListener {
        void onParameter(ParameterBean parameterBean);

        void onSingleChoice(SelectBean selectBean);
    }
}
