/*
 * Binds the activity's annotated view fields to views found by id under a root view, and clears
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root. Every lookup is required, so a missing view or one of the wrong class fails during
 * construction. unbind may run only once for each binding.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.allavik.train.R;

public class CourseDetailsVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private CourseDetailsVideoActivity target;

  public CourseDetailsVideoActivity_ViewBinding(CourseDetailsVideoActivity target) {
    // Uses the decor view so that every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsVideoActivity_ViewBinding(CourseDetailsVideoActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name so that a failed lookup can say which field it was
    // filling.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // statusBarView is declared as a plain View, so it is fetched without a type check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.banner_video, "field 'layoutContainer'", FrameLayout.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.playContainer, "field 'mPlayerContainer'", FrameLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.courseScore = Utils.findRequiredViewAsType(source, R.id.course_score, "field 'courseScore'", TextView.class);
    target.certificateStatus = Utils.findRequiredViewAsType(source, R.id.certificate_status, "field 'certificateStatus'", TextView.class);
    target.viewCertificate = Utils.findRequiredViewAsType(source, R.id.view_certificate, "field 'viewCertificate'", TextView.class);
    target.llExamResult = Utils.findRequiredViewAsType(source, R.id.ll_exam_result, "field 'llExamResult'", LinearLayout.class);
    target.examResultBtn = Utils.findRequiredViewAsType(source, R.id.exam_result_btn, "field 'examResultBtn'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_course_details_video, "field 'rv'", BaseRecyclerViewNoRefresh.class);
    target.bannerWatermark = Utils.findRequiredViewAsType(source, R.id.banner_watermark, "field 'bannerWatermark'", TextView.class);
    target.fullWatermark = Utils.findRequiredViewAsType(source, R.id.full_watermark, "field 'fullWatermark'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailsVideoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; any activity code that uses
    // them after unbind will find null.
    target.banner = null;
    target.statusBarView = null;
    target.title = null;
    target.layoutContainer = null;
    target.mPlayerContainer = null;
    target.type = null;
    target.categoryName = null;
    target.courseScore = null;
    target.certificateStatus = null;
    target.viewCertificate = null;
    target.llExamResult = null;
    target.examResultBtn = null;
    target.rv = null;
    target.bannerWatermark = null;
    target.fullWatermark = null;
  }
}
