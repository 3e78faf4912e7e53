// Stand-in for androidx NestedScrollView: the platform ScrollView, reporting scroll changes to its own listener type.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Unlike the library class, which implements its own scrolling and the nested-scrolling parent and
 * child interfaces, this is the platform ScrollView with only a listener hook added.
 */
public class NestedScrollView extends ScrollView {
    private OnScrollChangeListener mListener;

    public NestedScrollView(Context context) { super(context); }
    public NestedScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setOnScrollChangeListener(OnScrollChangeListener l) { mListener = l; }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) mListener.onScrollChange(this, l, t, oldl, oldt);
    }

    public interface OnScrollChangeListener { void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY); }
}
