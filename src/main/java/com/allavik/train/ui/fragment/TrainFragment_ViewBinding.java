/*
 * Connects TrainFragment's annotated fields to the views of its layout. The constructor finds each
 * required view in source by id, checks its type and assigns it to the matching fragment field.
 * unbind hands back that ownership by setting every field to null. unbind works only once: it
 * clears its own target reference, so a second call throws IllegalStateException.
 */
package com.allavik.train.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allavik.train.R;

public class TrainFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind. A null value marks the bindings as already cleared.
     */
    private TrainFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or the view has the wrong
     * class, and the quoted field name appears in that error. For this reason every field listed
     * here must exist in the fragment's layout.
     */
    public TrainFragment_ViewBinding(TrainFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.rvTrain = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'rvTrain'", BaseRecyclerViewNoRefresh.class);
        target.onlineClass = Utils.findRequiredViewAsType(source, R.id.online_class, "field 'onlineClass'", LinearLayout.class);
        target.onlineClassName = Utils.findRequiredViewAsType(source, R.id.online_class_name, "field 'onlineClassName'", TextView.class);
        target.operationsExpert = Utils.findRequiredViewAsType(source, R.id.operations_expert, "field 'operationsExpert'", LinearLayout.class);
        target.operationsExpertName = Utils.findRequiredViewAsType(source, R.id.operations_expert_name, "field 'operationsExpertName'", TextView.class);
        target.socialQuestions = Utils.findRequiredViewAsType(source, R.id.social_questions, "field 'socialQuestions'", LinearLayout.class);
        target.socialQuestionsName = Utils.findRequiredViewAsType(source, R.id.social_questions_name, "field 'socialQuestionsName'", TextView.class);
        target.knowledgeCommunity = Utils.findRequiredViewAsType(source, R.id.knowledge_community, "field 'knowledgeCommunity'", LinearLayout.class);
        target.knowledgeCommunityName = Utils.findRequiredViewAsType(source, R.id.knowledge_community_name, "field 'knowledgeCommunityName'", TextView.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        target.haveLearned = Utils.findRequiredViewAsType(source, R.id.have_learned, "field 'haveLearned'", TextView.class);
        target.learning = Utils.findRequiredViewAsType(source, R.id.learning, "field 'learning'", TextView.class);
        target.notlearning = Utils.findRequiredViewAsType(source, R.id.not_learning, "field 'notlearning'", TextView.class);
        target.learningRecord = Utils.findRequiredViewAsType(source, R.id.learning_record, "field 'learningRecord'", LinearLayout.class);
        target.trainingRegistration = Utils.findRequiredViewAsType(source, R.id.training_registration, "field 'trainingRegistration'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so its view fields can still
        // be cleared below.
        TrainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments, fragment code that touches the views finds null, which is why
        // setShowTrainingRegistraion checks trainingRegistration for null first.
        target.refreshLayout = null;
        target.mAppBarLayout = null;
        target.rvTrain = null;
        target.onlineClass = null;
        target.onlineClassName = null;
        target.operationsExpert = null;
        target.operationsExpertName = null;
        target.socialQuestions = null;
        target.socialQuestionsName = null;
        target.knowledgeCommunity = null;
        target.knowledgeCommunityName = null;
        target.all = null;
        target.haveLearned = null;
        target.learning = null;
        target.notlearning = null;
        target.learningRecord = null;
        target.trainingRegistration = null;
    }
}
