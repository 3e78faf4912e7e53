// Stand-in for com.bigkoo.convenientbanner.holder.Holder: one banner page, finding its views once and showing one item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {
    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
