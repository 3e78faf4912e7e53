// Stand-in for androidx.fragment.app.FragmentManager: a platform android.app.FragmentManager that hands every call on to the one it wraps.
package androidx.fragment.app;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

/**
 * Each override forwards to the wrapped platform manager and keeps no state of its own. The
 * androidx class instead runs its own lifecycle for androidx Fragments and adds fragment results,
 * a FragmentFactory and back-stack saving, none of which exist here. Fragments come back typed as
 * android.app.Fragment.
 */
public class FragmentManager extends android.app.FragmentManager {
    final android.app.FragmentManager mFm;

    FragmentManager(android.app.FragmentManager fm) { mFm = fm; }

    /**
     * Each call wraps a fresh platform transaction. Commit and transaction semantics are therefore
     * the platform's rather than the androidx ones.
     */
    @Override public FragmentTransaction beginTransaction() { return new FragmentTransaction(mFm.beginTransaction()); }
    @Override public boolean executePendingTransactions() { return mFm.executePendingTransactions(); }
    @Override public android.app.Fragment findFragmentById(int id) { return mFm.findFragmentById(id); }
    @Override public android.app.Fragment findFragmentByTag(String tag) { return mFm.findFragmentByTag(tag); }
    @Override public void popBackStack() { mFm.popBackStack(); }
    @Override public boolean popBackStackImmediate() { return mFm.popBackStackImmediate(); }
    @Override public void popBackStack(String name, int flags) { mFm.popBackStack(name, flags); }
    @Override public boolean popBackStackImmediate(String name, int flags) { return mFm.popBackStackImmediate(name, flags); }
    @Override public void popBackStack(int id, int flags) { mFm.popBackStack(id, flags); }
    @Override public boolean popBackStackImmediate(int id, int flags) { return mFm.popBackStackImmediate(id, flags); }
    @Override public int getBackStackEntryCount() { return mFm.getBackStackEntryCount(); }
    @Override public BackStackEntry getBackStackEntryAt(int index) { return mFm.getBackStackEntryAt(index); }
    @Override public void addOnBackStackChangedListener(OnBackStackChangedListener l) { mFm.addOnBackStackChangedListener(l); }
    @Override public void removeOnBackStackChangedListener(OnBackStackChangedListener l) { mFm.removeOnBackStackChangedListener(l); }
    @Override public void putFragment(Bundle bundle, String key, android.app.Fragment fragment) { mFm.putFragment(bundle, key, fragment); }
    @Override public android.app.Fragment getFragment(Bundle bundle, String key) { return mFm.getFragment(bundle, key); }
    /**
     * getFragments, getPrimaryNavigationFragment, isStateSaved and the lifecycle-callback methods
     * forward to platform methods that exist only from API 26. The androidx versions work on older
     * API levels too.
     */
    @Override public List<android.app.Fragment> getFragments() { return mFm.getFragments(); }
    @Override public android.app.Fragment.SavedState saveFragmentInstanceState(android.app.Fragment f) { return mFm.saveFragmentInstanceState(f); }
    @Override public boolean isDestroyed() { return mFm.isDestroyed(); }
    @Override public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) { mFm.registerFragmentLifecycleCallbacks(cb, recursive); }
    @Override public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb) { mFm.unregisterFragmentLifecycleCallbacks(cb); }
    @Override public android.app.Fragment getPrimaryNavigationFragment() { return mFm.getPrimaryNavigationFragment(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { mFm.dump(prefix, fd, writer, args); }
    @Override public boolean isStateSaved() { return mFm.isStateSaved(); }
}
