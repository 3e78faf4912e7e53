// Stand-in for com.github.mikephil.charting.components.Description: the chart's description text.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";
    private boolean enabled = true;

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        // This gives empty text when disabled; the library returns the text regardless.
        return enabled ? text : "";
    }
}
