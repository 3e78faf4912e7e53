// Stand-in for androidx ConstraintSet: clone records the layout params of a ConstraintLayout's children by id; applyTo sets them back.
package androidx.constraintlayout.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Only layout params are copied here. The library class also holds and edits real constraints
 * (connect, constrain sizes, and so on), and this stub offers none of that.
 */
public class ConstraintSet {
    private final SparseArray<FrameLayout.LayoutParams> mParams = new SparseArray<>();

    public void clone(ConstraintLayout layout) {
        mParams.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View c = layout.getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            // Children without an id are skipped silently here, whereas the library's clone throws
            // a RuntimeException when a child has no id.
            if (c.getId() != View.NO_ID && lp instanceof FrameLayout.LayoutParams) mParams.put(c.getId(), new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp));
        }
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View c = layout.getChildAt(i);
            FrameLayout.LayoutParams lp = mParams.get(c.getId());
            if (lp != null) c.setLayoutParams(new FrameLayout.LayoutParams(lp));
        }
    }
}
