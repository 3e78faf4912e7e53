// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator: a rounded line under the selected tab (mode 0: title width, 1: text width, 2: the set line width).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<View> titles = new ArrayList<>();
    private int mode, selected;
    private float lineHeight, lineWidth, roundRadius, xOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only the first colour is used; the library picks a colour per tab from this list and blends
     * between them as the page scrolls.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    /**
     * The line jumps to the selected tab when redrawn; the library moves it along with the scroll
     * offset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (selected >= titles.size()) return;
        View t = titles.get(selected);
        float left = t.getLeft(), right = t.getRight(), center = (left + right) / 2;
        if (mode == 1) {
            float w = contentWidth(t);
            left = center - w / 2;
            right = center + w / 2;
        } else if (mode == 2) {
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        rect.set(left + xOffset, getHeight() - lineHeight, right - xOffset, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private static float contentWidth(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            return tv.getPaint().measureText(tv.getText().toString());
        }
        if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) return ((ViewGroup) v).getChildAt(0).getWidth();
        return v.getWidth();
    }
}
