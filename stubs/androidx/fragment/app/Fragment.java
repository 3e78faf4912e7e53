// Stand-in for androidx.fragment.app.Fragment: the platform's android.app.Fragment, hosted by the platform FragmentManager.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    public Fragment() { }
}
