// Stand-in for com.github.mikephil.charting.components.Legend: the chart legend (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
        // no legend is drawn, enabled or not
    }
}
