/*
 * Binds each @BindView field of LearningRecordDetailActivity to the view with its id, and clears
 * all of those fields again on unbind. The views are looked up under a source view, which by
 * default is the activity window's decor view. Unbind may run only once.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allavik.train.R;

public class LearningRecordDetailActivity_ViewBinding implements Unbinder {
  private LearningRecordDetailActivity target;

  @UiThread
  public LearningRecordDetailActivity_ViewBinding(LearningRecordDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningRecordDetailActivity_ViewBinding(LearningRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present with the stated type and fails otherwise; the
    // quoted field name is used in that failure message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.rvLearningPath = Utils.findRequiredViewAsType(source, R.id.rv_learning_path, "field 'rvLearningPath'", BaseRecyclerViewNoRefresh.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.haveLearned = Utils.findRequiredViewAsType(source, R.id.have_learned, "field 'haveLearned'", TextView.class);
    target.learning = Utils.findRequiredViewAsType(source, R.id.learning, "field 'learning'", TextView.class);
    target.allCertificates = Utils.findRequiredViewAsType(source, R.id.all_certificates, "field 'allCertificates'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rvCertificates = Utils.findRequiredViewAsType(source, R.id.rv_certificates, "field 'rvCertificates'", BaseRecyclerViewNoRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningRecordDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.mAppBarLayout = null;
    target.rvLearningPath = null;
    target.all = null;
    target.haveLearned = null;
    target.learning = null;
    target.allCertificates = null;
    target.llEmpty = null;
    target.rvCertificates = null;
  }
}
