/*
 * Binds the score text, the learning-record summary view and the logout text of the "my" page by
 * id. It checks each view's type, and unbind clears all three fields. The fragment sets text and
 * listeners on these fields in initListener and in the success callback of learningrecord. A
 * second unbind throws IllegalStateException.
 */
package com.allavik.train.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavik.train.R;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemView;

public class NewTrainMineFragment_ViewBinding implements Unbinder {
    private NewTrainMineFragment target;

    public NewTrainMineFragment_ViewBinding(NewTrainMineFragment target, View source) {
        this.target = target;

        target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
        target.recordItemview = Utils.findRequiredViewAsType(source, R.id.learning_record_itemview, "field 'recordItemview'", LearningRecordItemView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'tvLogout'", TextView.class);
    }

    @Override
    public void unbind() {
        NewTrainMineFragment target = this.target;
        // The null check on target means this binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scores = null;
        target.recordItemview = null;
        target.tvLogout = null;
    }
}
