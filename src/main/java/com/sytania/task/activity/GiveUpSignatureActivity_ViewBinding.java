package com.sytania.task.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;

public class GiveUpSignatureActivity_ViewBinding implements Unbinder {
  private GiveUpSignatureActivity target;

  public GiveUpSignatureActivity_ViewBinding(GiveUpSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiveUpSignatureActivity_ViewBinding(GiveUpSignatureActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'etRemark'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    GiveUpSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etRemark = null;
    target.tvConfirm = null;
  }
}
