/*
 * Binds the rv field of AllCertificatesActivity and clears it again. The one-argument constructor
 * looks the view up in the window's decor view. unbind nulls the target before clearing the field,
 * so a second call throws IllegalStateException.
 */
package com.allavik.train.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.allavik.train.R;

public class AllCertificatesActivity_ViewBinding implements Unbinder {
    private AllCertificatesActivity target;

    public AllCertificatesActivity_ViewBinding(AllCertificatesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllCertificatesActivity_ViewBinding(AllCertificatesActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception naming the field if the id is absent or the view is
        // not a BaseRecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_all_certificates, "field 'rv'", BaseRecyclerView.class);
    }

    @Override
    public void unbind() {
        AllCertificatesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
