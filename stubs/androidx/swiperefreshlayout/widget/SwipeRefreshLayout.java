// Stand-in for androidx SwipeRefreshLayout: a FrameLayout around its list that keeps the refreshing state; pulling down while the list is at its top asks its listener for a refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private boolean mRefreshing;
    private OnRefreshListener mListener;
    private float mDownY;
    private boolean mPulling;

    public SwipeRefreshLayout(Context context) { super(context); }
    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(OnRefreshListener listener) { mListener = listener; }
    public boolean isRefreshing() { return mRefreshing; }
    /**
     * Only stores the flag: this stub draws no spinning indicator, whereas the library's widget
     * shows or hides its progress circle here.
     */
    public void setRefreshing(boolean refreshing) { mRefreshing = refreshing; }

    private boolean childAtTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || !childAtTop()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) { mDownY = ev.getY(); mPulling = false; }
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > 64 * getResources().getDisplayMetrics().density) mPulling = true;
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
            return isEnabled() && !mRefreshing && childAtTop();
        }
        if (action == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > 64 * getResources().getDisplayMetrics().density) mPulling = true;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean pulled = mPulling && action == MotionEvent.ACTION_UP;
            mPulling = false;
            if (pulled && isEnabled() && !mRefreshing) {
                mRefreshing = true;
                if (mListener != null) mListener.onRefresh();
            }
        }
        return true;
    }

    public interface OnRefreshListener { void onRefresh(); }
}
