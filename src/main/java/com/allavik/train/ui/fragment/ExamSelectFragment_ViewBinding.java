/*
 * Binds the fragment's single RecyclerView by id when the view is created, and clears that
 * reference on unbind. A second unbind throws IllegalStateException.
 */
package com.allavik.train.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavik.train.R;

public class ExamSelectFragment_ViewBinding implements Unbinder {
    private ExamSelectFragment target;

    public ExamSelectFragment_ViewBinding(ExamSelectFragment target, View source) {
        this.target = target;

        target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExamSelectFragment target = this.target;
        // Nulling target first makes this binding usable for exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvExam = null;
    }
}
