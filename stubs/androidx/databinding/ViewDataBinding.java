// Stand-in for androidx.databinding.ViewDataBinding: the base of generated bindings, finding their views in the layout and re-running executeBindings when a variable or observed field changes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Much slimmer than the library base. It has no lifecycle owner, no rebind callbacks, no
 * containing binding for includes and no unbind.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /**
     * Bindings are found through this static map keyed by root view. The library stores the
     * binding in the root view's tag under its own id instead.
     */
    private static final Map<View, ViewDataBinding> ROOTS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final Observable[] mObserved;
    private final Observable.OnPropertyChangedCallback[] mObservers;
    private boolean mPendingRebind;
    /**
     * Runs the bindings at once even when the root is not attached to a window. The library
     * instead waits for attachment before executing.
     */
    private final Runnable mRebindRunnable = () -> { synchronized (this) { mPendingRebind = false; } executePendingBindings(); };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mObserved = new Observable[localFieldCount];
        mObservers = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() { return mRoot; }

    public abstract boolean setVariable(int variableId, Object value);
    public abstract boolean hasPendingBindings();
    public abstract void invalidateAll();
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);
    protected abstract void executeBindings();

    /**
     * Re-entering from inside executeBindings runs it again nested. The library marks itself as
     * executing and schedules a rebind instead.
     */
    public void executePendingBindings() { if (hasPendingBindings()) executeBindings(); }

    protected void requestRebind() {
        synchronized (this) { if (mPendingRebind) return; mPendingRebind = true; }
        // Posts to a main-looper Handler on every API level and ignores any lifecycle state. The
        // library posts a Choreographer frame callback where available, and skips the rebind while
        // its lifecycle owner is below STARTED.
        MAIN.post(mRebindRunnable);
    }

    protected void setRootTag(View view) { ROOTS.put(view, this); }

    static ViewDataBinding getBinding(View root) { return root == null ? null : ROOTS.get(root); }

    /** Watches observable as local field localFieldId (dropping whatever it watched before); returns whether it changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = mObserved[localFieldId];
        if (old == observable) return false;
        if (old != null) old.removeOnPropertyChangedCallback(mObservers[localFieldId]);
        mObserved[localFieldId] = observable;
        if (observable != null) {
            if (mObservers[localFieldId] == null) {
                // The callback is held strongly by the observed object, so an Observable that
                // outlives the binding keeps it reachable. The library registers through weak
                // listeners instead.
                mObservers[localFieldId] = new Observable.OnPropertyChangedCallback() {
                    @Override public void onPropertyChanged(Observable sender, int propertyId) {
                        if (mObserved[localFieldId] == sender && onFieldChange(localFieldId, sender, propertyId)) requestRebind();
                    }
                };
            }
            observable.addOnPropertyChangedCallback(mObservers[localFieldId]);
        }
        return true;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** The views of a bound layout by binding index: the root's "layout/..._N" tag, "binding_N" tags, and the ids in viewsWithIds. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object tag = view.getTag();
        String t = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && t != null && t.startsWith("layout")) index = parseTagInt(t, t.lastIndexOf('_') + 1);
        else if (t != null && t.startsWith("binding_")) index = parseTagInt(t, "binding_".length());
        // Any id other than NO_ID is looked up here. The library only looks up positive ids.
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) mapBindings(g.getChildAt(i), bindings, viewsWithIds, false);
        }
    }

    private static int parseTagInt(String s, int start) {
        try { return Integer.parseInt(s.substring(start)); } catch (NumberFormatException e) { return -1; }
    }

    /** The layouts included into a binding's layout: none of this app's bindings include any. */
    protected static class IncludedLayouts { }
}
