// Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator: makes the Holder for each banner page and names its layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
