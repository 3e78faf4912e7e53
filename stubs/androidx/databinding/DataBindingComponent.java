// Stand-in for the app's generated androidx.databinding.DataBindingComponent: no binding adapter needs an instance here, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
