/*
 * Binds CourseSearchActivity's eight layout views: the result list, the empty-state panel and its
 * parts, and the recent-history panel with its delete icon and tag layout. unbind later sets them
 * all to null. The search box and its clear icon are not bound here, since the activity finds them
 * in its own header view.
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

public class CourseSearchActivity_ViewBinding implements Unbinder {
    private CourseSearchActivity target;

    public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
        // With no root given, the activity window's decor view is searched for all the ids.
        this(target, target.getWindow().getDecorView());
    }

    public CourseSearchActivity_ViewBinding(CourseSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the view tree or the view has another type,
        // so a layout change that drops one of these ids fails here at binding.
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
        CourseSearchActivity target = this.target;
        // Unbinding is allowed only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views once unbinding is
        // done.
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
