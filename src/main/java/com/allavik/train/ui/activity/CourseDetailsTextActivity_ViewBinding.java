/*
 * Binds CourseDetailsTextActivity's view fields by looking up each id in a source view and
 * assigning the result to the matching field of the activity. ButterKnife's Utils fails when a
 * required view is missing or has the wrong type, and the error names the field. unbind clears
 * every bound field and may run only once.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavik.train.R;
import com.allavik.train.view.x5WebView.MyX5WebView;

public class CourseDetailsTextActivity_ViewBinding implements Unbinder {
  private CourseDetailsTextActivity target;

  public CourseDetailsTextActivity_ViewBinding(CourseDetailsTextActivity target) {
    // Uses the window's decor view as the root for every lookup, so it must run after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsTextActivity_ViewBinding(CourseDetailsTextActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    // The only lookup with no type check, since the bannerMask field is a plain View.
    target.bannerMask = Utils.findRequiredView(source, R.id.banner_mask, "field 'bannerMask'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.certificateStatus = Utils.findRequiredViewAsType(source, R.id.certificate_status, "field 'certificateStatus'", TextView.class);
    target.viewCertificate = Utils.findRequiredViewAsType(source, R.id.view_certificate, "field 'viewCertificate'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mLayout'", FrameLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'webview'", MyX5WebView.class);
    target.llExamResult = Utils.findRequiredViewAsType(source, R.id.ll_exam_result, "field 'llExamResult'", LinearLayout.class);
    target.examResultBtn = Utils.findRequiredViewAsType(source, R.id.exam_result_btn, "field 'examResultBtn'", TextView.class);
    target.tvTimedown = Utils.findRequiredViewAsType(source, R.id.tv_time_down, "field 'tvTimedown'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailsTextActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind fails instead of clearing the
    // fields again.
    this.target = null;

    target.banner = null;
    target.bannerMask = null;
    target.title = null;
    target.certificateStatus = null;
    target.viewCertificate = null;
    target.mLayout = null;
    target.webview = null;
    target.llExamResult = null;
    target.examResultBtn = null;
    target.tvTimedown = null;
  }
}
