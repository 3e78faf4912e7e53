// Stand-in for com.github.mikephil.charting.charts.PieChart: draws the slices of its data as a ring or pie, with each slice's label on a line outside it (as a percentage of the whole when asked) and the centre and description texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private boolean usePercentValues;
    private float holeRadius = 50f, transparentCircleRadius = 55f;
    private float[] extraOffsets = new float[4];
    private String centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    /** Left, top, right and bottom margins in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        float left = extraOffsets[0] * dp, top = extraOffsets[1] * dp;
        float w = getWidth() - left - extraOffsets[2] * dp, h = getHeight() - top - extraOffsets[3] * dp;
        float cx = left + w / 2, cy = top + h / 2, r = Math.min(w, h) / 2 * 0.7f;
        // Without data nothing is drawn, where the library shows its no-data text.
        if (data == null || r <= 0) return;
        PieDataSet set = data.getDataSet();
        float sum = 0;
        for (PieEntry e : set.getEntries()) sum += e.getValue();
        if (sum <= 0) return;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(set.getValueTextSize() * dp);
        float angle = 270f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = e.getValue() / sum * 360f;
            int color = set.getColors().isEmpty() ? 0xFF888888 : set.getColors().get(i % set.getColors().size());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // Slice space is taken as degrees of arc here; the library takes it in dp.
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            if (set.isDrawValues()) {
                float value = usePercentValues ? e.getValue() / sum * 100f : e.getValue();
                // Only this value text is drawn; the library also draws each entry's label by
                // default.
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getPieLabel(value, e) : String.valueOf(value);
                double mid = Math.toRadians(angle + sweep / 2);
                float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
                boolean outside = set.isValuesOutside();
                float r1 = outside ? r : r * (1 + holeRadius / 100f) / 2, r2 = r * (1 + set.getLinePart1Length() / 2);
                float x1 = cx + r1 * cos, y1 = cy + r1 * sin, x2 = cx + r2 * cos, y2 = cy + r2 * sin;
                // The horizontal part of the line is a fixed 15% of the radius, where the library
                // reads its length from the data set.
                float x3 = x2 + (cos >= 0 ? 1 : -1) * r * 0.15f;
                if (outside) {
                    paint.setColor(set.isSliceColorAsLineColor() ? color : set.getValueTextColor());
                    paint.setStrokeWidth(dp);
                    canvas.drawLine(x1, y1, x2, y2, paint);
                    canvas.drawLine(x2, y2, x3, y2, paint);
                }
                paint.setColor(set.getValueTextColor());
                paint.setTextAlign(!outside ? Paint.Align.CENTER : cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text.trim(), outside ? x3 : x1, (outside ? y2 : y1) + paint.getTextSize() / 3, paint);
            }
            angle += sweep;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        paint.setColor(0xFF333333);
        canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3, paint);
        // The description uses the value text size and dark grey, not the library's own
        // description size and colour.
        canvas.drawText(description.getText(), getWidth() - paint.measureText(description.getText()) / 2 - 4 * dp, getHeight() - 4 * dp, paint);
    }
}
