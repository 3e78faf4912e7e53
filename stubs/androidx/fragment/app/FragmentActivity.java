// Stand-in for androidx.fragment.app.FragmentActivity: a platform Activity whose support FragmentManager wraps the platform one.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager mSupportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) mSupportFragmentManager = new FragmentManager(getFragmentManager());
        return mSupportFragmentManager;
    }
}
