/*
 * Binds StaffDetailActivity's three @BindView fields to views found by id and clears them on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.ygf.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemView;

public class StaffDetailActivity_ViewBinding implements Unbinder {
    private StaffDetailActivity target;

    public StaffDetailActivity_ViewBinding(StaffDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public StaffDetailActivity_ViewBinding(StaffDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type, so layout mismatches show up at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.staff_all_certificates, "field 'rv'", BaseRecyclerViewNoRefresh.class);
        target.staffLearningRecord = Utils.findRequiredViewAsType(source, R.id.staff_learning_record, "field 'staffLearningRecord'", LearningRecordItemView.class);
    }

    @Override
    public void unbind() {
        StaffDetailActivity target = this.target;
        // A second unbind throws; target is nulled first so the binding stops holding the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
        target.staffLearningRecord = null;
    }
}
