/*
 * Looks up the eight filter-bar and list views of the category fragment by id and stores them in
 * its fields. unbind sets all of them back to null, and only one unbind is allowed. Each lookup
 * goes through findRequiredViewAsType, which checks that the view exists and has the expected
 * type. That keeps the layout ids and the field types in step with what the fragment uses in
 * initListener, setShowSelectStyle and the popup callbacks.
 */
package com.allavik.train.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.allavik.train.R;

public class LessonCategoryFragment_ViewBinding implements Unbinder {
    private LessonCategoryFragment target;

    public LessonCategoryFragment_ViewBinding(LessonCategoryFragment target, View source) {
        this.target = target;

        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.llLarningStatus = Utils.findRequiredViewAsType(source, R.id.ll_learning_status, "field 'llLarningStatus'", LinearLayout.class);
        target.tvLarningStatus = Utils.findRequiredViewAsType(source, R.id.tv_learning_status, "field 'tvLarningStatus'", TextView.class);
        target.tvTypeCourse = Utils.findRequiredViewAsType(source, R.id.tv_type_course, "field 'tvTypeCourse'", TextView.class);
        target.llTypeCourse = Utils.findRequiredViewAsType(source, R.id.ll_type_course, "field 'llTypeCourse'", LinearLayout.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        // The sort label's layout id is plain "sort", not "tv_sort".
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'tvSort'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_lesson_category, "field 'rv'", BaseRecyclerView.class);
    }

    @Override
    public void unbind() {
        LessonCategoryFragment target = this.target;
        // A second unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSelect = null;
        target.llLarningStatus = null;
        target.tvLarningStatus = null;
        target.tvTypeCourse = null;
        target.llTypeCourse = null;
        target.llSort = null;
        target.tvSort = null;
        target.rv = null;
    }
}
