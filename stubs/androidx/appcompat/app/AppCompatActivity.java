// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity over the platform Activity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
