/*
 * Binds the search box and the list that ChooseInspectTableActivity uses to its fields by id, from
 * the window's decor view or a given source view; unbind clears both and throws if called twice.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class ChooseInspectTableActivity_ViewBinding implements Unbinder {
  private ChooseInspectTableActivity target;

  public ChooseInspectTableActivity_ViewBinding(ChooseInspectTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInspectTableActivity_ViewBinding(ChooseInspectTableActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is missing from the layout or its view is
    // of another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.task_search, "field 'etSearch'", EditText.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseInspectTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvTable = null;
  }
}
