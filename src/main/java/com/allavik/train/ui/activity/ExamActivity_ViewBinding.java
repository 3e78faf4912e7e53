/*
 * Binds the seven annotated view fields of ExamActivity to views found by id, and clears them
 * again on unbind.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.allavik.train.R;

public class ExamActivity_ViewBinding implements Unbinder {
    private ExamActivity target;

    public ExamActivity_ViewBinding(ExamActivity target) {
        // Searches the whole window, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ExamActivity_ViewBinding(ExamActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", BaseRecyclerViewNoRefresh.class);
        target.previousQuestion = Utils.findRequiredViewAsType(source, R.id.previous_question, "field 'previousQuestion'", TextView.class);
        target.selectTopic = Utils.findRequiredViewAsType(source, R.id.select_topic, "field 'selectTopic'", LinearLayout.class);
        target.selectTopicTv = Utils.findRequiredViewAsType(source, R.id.select_topic_tv, "field 'selectTopicTv'", TextView.class);
        target.nextQuestion = Utils.findRequiredViewAsType(source, R.id.next_question, "field 'nextQuestion'", TextView.class);
        target.finishUpJob = Utils.findRequiredViewAsType(source, R.id.finish_up_job, "field 'finishUpJob'", LinearLayout.class);
        target.tvQuesType = Utils.findRequiredViewAsType(source, R.id.tv_ques_type, "field 'tvQuesType'", TextView.class);
    }

    @Override
    public void unbind() {
        ExamActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvExam = null;
        target.previousQuestion = null;
        target.selectTopic = null;
        target.selectTopicTv = null;
        target.nextQuestion = null;
        target.finishUpJob = null;
        target.tvQuesType = null;
    }
}
