/*
 * Connects EventSearchActivity's annotated view fields to views found by id under a root view, and
 * releases them again. The constructors look up each view with findRequiredViewAsType, and unbind
 * sets the same fields to null. eventSearch and searchDelete are not handled here, because
 * setNotHideView assigns them.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.allavik.train.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EventSearchActivity_ViewBinding implements Unbinder {
  private EventSearchActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content layout must already be
   * set.
   */
  public EventSearchActivity_ViewBinding(EventSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventSearchActivity_ViewBinding(EventSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_Img, "field 'emptyImg'", ImageView.class);
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_Hint, "field 'emptyHint'", TextView.class);
    target.emptySubmit = Utils.findRequiredViewAsType(source, R.id.empty_submit, "field 'emptySubmit'", Button.class);
    target.searchRecent = Utils.findRequiredViewAsType(source, R.id.search_recent, "field 'searchRecent'", LinearLayout.class);
    target.searchDel = Utils.findRequiredViewAsType(source, R.id.search_del, "field 'searchDel'", ImageView.class);
    target.flSearchRecent = Utils.findRequiredViewAsType(source, R.id.fl_search_recent, "field 'flSearchRecent'", TagFlowLayout.class);
    target.rvCourseSearch = Utils.findRequiredViewAsType(source, R.id.rv_course_search, "field 'rvCourseSearch'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    EventSearchActivity target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.emptyImg = null;
    target.emptyHint = null;
    target.emptySubmit = null;
    target.searchRecent = null;
    target.searchDel = null;
    target.flSearchRecent = null;
    target.rvCourseSearch = null;
  }
}
