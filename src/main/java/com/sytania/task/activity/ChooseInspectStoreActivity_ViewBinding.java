/*
 * Binds the six views that ChooseInspectStoreActivity uses to its fields by id, looking them up in
 * the window's decor view unless another source view is given; unbind sets them back to null.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class ChooseInspectStoreActivity_ViewBinding implements Unbinder {
  private ChooseInspectStoreActivity target;

  public ChooseInspectStoreActivity_ViewBinding(ChooseInspectStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInspectStoreActivity_ViewBinding(ChooseInspectStoreActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or its view has another
    // type, naming the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.task_search, "field 'etSearch'", EditText.class);
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", BaseRecyclerView.class);
    target.iVAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'iVAllSelect'", ImageView.class);
    target.llAllSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'llAllSelect'", LinearLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.select_count, "field 'tvSelectCount'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseInspectStoreActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvStore = null;
    target.iVAllSelect = null;
    target.llAllSelect = null;
    target.tvSelectCount = null;
    target.tvOk = null;
  }
}
