// Stand-in for q.rorbin.badgeview.QBadgeView: a small count badge laid over a corner of the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private int badgeGravity = Gravity.TOP | Gravity.END;
    private boolean exactMode;

    public QBadgeView(Context context) {
        super(context);
        background.setCornerRadius(999);
        background.setColor(0xFFE84E40);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
    }

    /** false shows counts above 99 as "99+". */
    public QBadgeView setExactMode(boolean exact) {
        exactMode = exact;
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        return this;
    }

    /** Moves the badge onto the target, which must be a RelativeLayout or FrameLayout to hold it. */
    public QBadgeView bindTarget(View target) {
        // The library puts a container in the target's place and holds both the target and the
        // badge in it, so any view works; here a target that is neither a RelativeLayout nor a
        // FrameLayout leaves the badge unattached, and it never shows.
        if (getParent() == target) return this;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (target instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wrap, wrap);
            lp.addRule((badgeGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule((badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
            ((RelativeLayout) target).addView(this, lp);
        } else if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this, new FrameLayout.LayoutParams(wrap, wrap, badgeGravity));
        }
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        if (!exactMode && text != null && text.matches("\\d{3,}")) text = "99+";
        setText(text);
        setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    /**
     * animate is ignored; the library can play a dismiss animation.
     */
    public void hide(boolean animate) {
        setVisibility(GONE);
    }
}
