// Stand-in for androidx.fragment.app.FragmentTransaction: a platform android.app.FragmentTransaction that hands every call on to the one it wraps.
package androidx.fragment.app;

import android.app.Fragment;
import android.view.View;

/**
 * Unlike the androidx class, which is an abstract type of its own working with
 * androidx.fragment.app.Fragment, this one extends the platform android.app.FragmentTransaction
 * and forwards each call to mFt. Its arguments are therefore platform fragments, and its results
 * come from the wrapped transaction.
 */
public class FragmentTransaction extends android.app.FragmentTransaction {
    final android.app.FragmentTransaction mFt;

    FragmentTransaction(android.app.FragmentTransaction ft) { mFt = ft; }

    @Override public FragmentTransaction add(Fragment f, String tag) { mFt.add(f, tag); return this; }
    @Override public FragmentTransaction add(int containerViewId, Fragment f) { mFt.add(containerViewId, f); return this; }
    @Override public FragmentTransaction add(int containerViewId, Fragment f, String tag) { mFt.add(containerViewId, f, tag); return this; }
    @Override public FragmentTransaction replace(int containerViewId, Fragment f) { mFt.replace(containerViewId, f); return this; }
    @Override public FragmentTransaction replace(int containerViewId, Fragment f, String tag) { mFt.replace(containerViewId, f, tag); return this; }
    @Override public FragmentTransaction remove(Fragment f) { mFt.remove(f); return this; }
    @Override public FragmentTransaction hide(Fragment f) { mFt.hide(f); return this; }
    @Override public FragmentTransaction show(Fragment f) { mFt.show(f); return this; }
    @Override public FragmentTransaction detach(Fragment f) { mFt.detach(f); return this; }
    @Override public FragmentTransaction attach(Fragment f) { mFt.attach(f); return this; }
    @Override public FragmentTransaction setPrimaryNavigationFragment(Fragment f) { mFt.setPrimaryNavigationFragment(f); return this; }
    @Override public boolean isEmpty() { return mFt.isEmpty(); }
    @Override public FragmentTransaction setCustomAnimations(int enter, int exit) { mFt.setCustomAnimations(enter, exit); return this; }
    @Override public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) { mFt.setCustomAnimations(enter, exit, popEnter, popExit); return this; }
    @Override public FragmentTransaction setTransition(int transit) { mFt.setTransition(transit); return this; }
    @Override public FragmentTransaction addSharedElement(View view, String name) { mFt.addSharedElement(view, name); return this; }
    @Override public FragmentTransaction setTransitionStyle(int styleRes) { mFt.setTransitionStyle(styleRes); return this; }
    @Override public FragmentTransaction addToBackStack(String name) { mFt.addToBackStack(name); return this; }
    @Override public boolean isAddToBackStackAllowed() { return mFt.isAddToBackStackAllowed(); }
    @Override public FragmentTransaction disallowAddToBackStack() { mFt.disallowAddToBackStack(); return this; }
    @Override public FragmentTransaction setBreadCrumbTitle(int res) { mFt.setBreadCrumbTitle(res); return this; }
    @Override public FragmentTransaction setBreadCrumbTitle(CharSequence text) { mFt.setBreadCrumbTitle(text); return this; }
    @Override public FragmentTransaction setBreadCrumbShortTitle(int res) { mFt.setBreadCrumbShortTitle(res); return this; }
    @Override public FragmentTransaction setBreadCrumbShortTitle(CharSequence text) { mFt.setBreadCrumbShortTitle(text); return this; }
    @Override public FragmentTransaction setReorderingAllowed(boolean allowed) { mFt.setReorderingAllowed(allowed); return this; }
    @Override public FragmentTransaction runOnCommit(Runnable runnable) { mFt.runOnCommit(runnable); return this; }
    @Override public int commit() { return mFt.commit(); }
    @Override public int commitAllowingStateLoss() { return mFt.commitAllowingStateLoss(); }
    @Override public void commitNow() { mFt.commitNow(); }
    @Override public void commitNowAllowingStateLoss() { mFt.commitNowAllowingStateLoss(); }
}
