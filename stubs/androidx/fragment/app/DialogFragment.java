// Stand-in for androidx.fragment.app.DialogFragment: the platform android.app.DialogFragment, with showNow.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    /** Shows the dialog and runs the transaction at once. */
    public void showNow(android.app.FragmentManager manager, String tag) {
        show(manager, tag);
        manager.executePendingTransactions();
    }
}
