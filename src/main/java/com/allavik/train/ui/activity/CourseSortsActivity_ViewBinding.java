/*
 * Binds CourseSortsActivity's title text and category list from a view tree and clears both fields
 * on unbind.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavik.train.R;

public class CourseSortsActivity_ViewBinding implements Unbinder {
    private CourseSortsActivity target;

    public CourseSortsActivity_ViewBinding(CourseSortsActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CourseSortsActivity_ViewBinding(CourseSortsActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or the view is not of the expected type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_course_sorts, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseSortsActivity target = this.target;
        // A second unbind throws because the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rv = null;
    }
}
