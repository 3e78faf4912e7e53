/*
 * Connects HistoryFeedbackActivity's feedbackList field to the rv_feedback_list view and clears it
 * again on unbind; the one-argument constructor uses the window's decor view as the root for the
 * lookup.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class HistoryFeedbackActivity_ViewBinding implements Unbinder {
    private HistoryFeedbackActivity target;

    public HistoryFeedbackActivity_ViewBinding(HistoryFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryFeedbackActivity_ViewBinding(HistoryFeedbackActivity target, View source) {
        this.target = target;

        // Throws if the layout has no such view or if the view is not an XRecyclerView.
        target.feedbackList = Utils.findRequiredViewAsType(source, R.id.rv_feedback_list, "field 'feedbackList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryFeedbackActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackList = null;
    }
}
