/*
 * Connects eighteen views from the InspectionTaskActivity layout to fields of that activity and
 * releases them later. Construction does all lookups at once against a root view, by default the
 * window's decor view, so the layout must already be in place. unbind() is the only other entry
 * point: it detaches the activity and nulls the same fields, after which the activity must not use
 * them.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;

public class InspectionTaskActivity_ViewBinding implements Unbinder {
  private InspectionTaskActivity target;

  /**
   * The decor view is the search root, so views anywhere in the window's hierarchy are found.
   */
  public InspectionTaskActivity_ViewBinding(InspectionTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first id that is missing or has the wrong class throws,
   * and every field after it stays unset. The quoted field name appears only in that exception's
   * message.
   */
  public InspectionTaskActivity_ViewBinding(InspectionTaskActivity target, View source) {
    this.target = target;

    // Several field names differ from their ids (llLocalMatchHint uses local_match_hint,
    // tvAssignees uses assignees_text), so a rename must change the id here and in the layout
    // together.
    target.llLocalMatchHint = Utils.findRequiredViewAsType(source, R.id.local_match_hint, "field 'llLocalMatchHint'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.llReLocate = Utils.findRequiredViewAsType(source, R.id.re_locate, "field 'llReLocate'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'tvLocation'", TextView.class);
    target.ivStartInspection = Utils.findRequiredViewAsType(source, R.id.start_inspection, "field 'ivStartInspection'", ImageView.class);
    target.tvModifyAddress = Utils.findRequiredViewAsType(source, R.id.modify_address, "field 'tvModifyAddress'", TextView.class);
    target.tvLegalRepresentative = Utils.findRequiredViewAsType(source, R.id.legal_representative, "field 'tvLegalRepresentative'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'tvCode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvAssignees = Utils.findRequiredViewAsType(source, R.id.assignees_text, "field 'tvAssignees'", TextView.class);
    target.llContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    target.tvContractStart = Utils.findRequiredViewAsType(source, R.id.contract_start_text, "field 'tvContractStart'", TextView.class);
    target.tvContractEnd = Utils.findRequiredViewAsType(source, R.id.contract_end_text, "field 'tvContractEnd'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'tvPublishDate'", TextView.class);
    target.tvInspectionTime = Utils.findRequiredViewAsType(source, R.id.inspection_time, "field 'tvInspectionTime'", TextView.class);
    target.tvInspectionStatus = Utils.findRequiredViewAsType(source, R.id.inspection_status, "field 'tvInspectionStatus'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'tvCurrentLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionTaskActivity target = this.target;
    // target is the only state this object keeps, so a null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's list. Otherwise a field keeps its reference into the
    // view tree after unbinding.
    target.llLocalMatchHint = null;
    target.llLocation = null;
    target.llReLocate = null;
    target.tvLocation = null;
    target.ivStartInspection = null;
    target.tvModifyAddress = null;
    target.tvLegalRepresentative = null;
    target.tvCode = null;
    target.tvAddress = null;
    target.tvAssignees = null;
    target.llContract = null;
    target.tvContractStart = null;
    target.tvContractEnd = null;
    target.tvPublishDate = null;
    target.tvInspectionTime = null;
    target.tvInspectionStatus = null;
    target.tvCurrentDate = null;
    target.tvCurrentLocation = null;
  }
}
