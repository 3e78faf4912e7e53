/*
 * Builds one category's page: a horizontal row of sub-category labels and, below it, a goods list
 * in the fl_goods container that is replaced each time a label is chosen. The category travels
 * through the fragment arguments as JSON and is parsed back in onCreate. onCreateView then either
 * hides the row and shows goods for the category itself, or adds one label per child and selects a
 * start label. select and showGoods share the selected index, so a tap on the label already chosen
 * does nothing.
 */
package com.sytania.ygf.shop.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.CategoryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's page: its sub categories in a row ("全部" first when the caller added it) and the
 * goods of the chosen one below. A page opened for a sub category id (mode) starts on that one.
 */
public class CassificationTwoFragment extends Fragment {
    private CategoryListBean category;
    private int mode;
    private LinearLayout llSubCategory;
    /**
     * -1 means nothing has been chosen yet, so the first select call runs even when it is for
     * position 0.
     */
    private int selected = -1;

    public static CassificationTwoFragment newInstance(CategoryListBean category) {
        // Passes mode -1, so no child id can match in onCreateView and the first child is
        // selected.
        return newInstance(category, 0, -1);
    }

    public static CassificationTwoFragment newInstance(CategoryListBean category, int index, int mode) {
        CassificationTwoFragment fragment = new CassificationTwoFragment();
        Bundle bundle = new Bundle();
        // The bean is turned into a string here and parsed again in onCreate, so the fragment
        // works on a new object rather than the caller's instance.
        bundle.putString("category", new Gson().toJson(category));
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson gives back null for a category that was serialised as null, which is why
        // onCreateView checks category for null.
        category = new Gson().fromJson(getArguments().getString("category"), CategoryListBean.class);
        mode = getArguments().getInt("mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_cassification_two, container, false);
        llSubCategory = layout.findViewById(R.id.ll_sub_category);
        List<CategoryListBean.SubCategoriesBean> children = category == null ? null : category.getChildren();
        if (children == null || children.isEmpty()) {
            llSubCategory.setVisibility(View.GONE);
            // With no category the id is 0. Otherwise the bean's own id is used, unless that id is
            // 0 and getCategory() is non-null, in which case the nested category's id is used. For
            // example, own id 0 and nested id 12 gives 12, while own id 5 gives 5 whatever the
            // nested one holds.
            int id = category == null ? 0 : (category.id != 0 || category.getCategory() == null ? category.id : category.getCategory().getId());
            // The null id list becomes an empty list in showGoods.
            showGoods(id, null);
            return layout;
        }
        int start = 0;
        for (int i = 0; i < children.size(); i++) {
            // A copy of i is needed because the anonymous listener can only capture an effectively
            // final value.
            final int position = i;
            TextView tv = (TextView) inflater.inflate(R.layout.item_sub_category, llSubCategory, false);
            tv.setText(children.get(i).getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            llSubCategory.addView(tv);
            // mode is matched against child ids, not positions, and only when it is positive; if
            // several children share the id, the last match wins. For example, mode 7 with child
            // ids 3 and 7 starts at position 1.
            if (mode > 0 && children.get(i).getId() == mode) {
                start = i;
            }
        }
        // With no match, start stays 0 and the first label is chosen.
        select(start);
        return layout;
    }

    private void select(int position) {
        // Re-choosing the current label returns early, so the goods fragment is not rebuilt.
        if (position == selected) return;
        selected = position;
        for (int i = 0; i < llSubCategory.getChildCount(); i++) {
            // Only the chosen label gets the selected state, which the item layout can style.
            llSubCategory.getChildAt(i).setSelected(i == position);
        }
        CategoryListBean.SubCategoriesBean sub = category.getChildren().get(position);
        // For an entry whose isAll is 1, its ids list is passed along with its id; other entries
        // pass null, which showGoods turns into an empty list.
        showGoods(sub.getId(), sub.isAll == 1 ? sub.ids : null);
    }

    private void showGoods(int categoryId, List<Integer> categoryIds) {
        // Each call replaces whatever fragment fl_goods holds; commitAllowingStateLoss lets the
        // replace go through even after state has been saved, at the cost of that change being
        // lost if state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_goods, CassificationDetailFragment.newInstance(categoryId, categoryIds == null ? new ArrayList<Integer>() : categoryIds))
                .commitAllowingStateLoss();
    }
}
