// Stand-in for com.github.mikephil.charting.data.PieDataSet: the slices of a pie with their colours and label styling.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public enum ValuePosition {INSIDE_SLICE, OUTSIDE_SLICE}

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true, sliceColorAsLineColor;
    private float sliceSpace, valueTextSize = 13f, linePart1Length = 0.3f;
    private int valueTextColor = 0xFF000000;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private ValueFormatter formatter;

    public PieDataSet(List<PieEntry> entries, String label) {
        // The label is ignored in this stub, unlike MPAndroidChart, which keeps it as the data
        // set's label.
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    /**
     * MPAndroidChart places entry labels by this setting apart from the values, whereas this stub
     * drops the argument.
     */
    public void setXValuePosition(ValuePosition position) {
        // labels and values are drawn together, placed by the y value position
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setFormSize(float size) {
        // the legend form is not drawn
    }

    public void setValueLineVariableLength(boolean variable) {
        // value lines have one fixed length
    }

    public void setValueLinePart1Length(float length) {
        linePart1Length = length;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        // value lines start at the slice edge
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        sliceColorAsLineColor = enabled;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getLinePart1Length() {
        return linePart1Length;
    }

    public boolean isValuesOutside() {
        return yValuePosition == ValuePosition.OUTSIDE_SLICE;
    }

    public boolean isSliceColorAsLineColor() {
        return sliceColorAsLineColor;
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }
}
