// Stand-in for androidx CardView: a FrameLayout with a rounded background of the card colour.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library CardView, this stub reads no card attributes from XML, such as corner radius,
 * elevation, card background colour or content padding, and it draws no shadow.
 */
public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) { this(context, null); }
    public CardView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) { mBackground.setColor(0xFFFFFFFF); setBackground(mBackground); }
    }

    /**
     * Replaces any background given in the layout with the stub's own drawable.
     */
    public void setCardBackgroundColor(int color) { mBackground.setColor(color); setBackground(mBackground); }
}
