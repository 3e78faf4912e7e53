// Stand-in for com.bigkoo.pickerview.listener.CustomListener: sets up the app's own picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
