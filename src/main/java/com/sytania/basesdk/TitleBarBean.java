package com.sytania.basesdk;

/** Title bar style kept in BaseSDK and applied to every base screen; 0 leaves a value unchanged. */
public class TitleBarBean {
    private int backgroundColor;
    private int textColor;
    private int leftImgColor;
    private float titleTextSize;
    private boolean lightMode;

    public TitleBarBean(int backgroundColor, int textColor, int leftImgColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.leftImgColor = leftImgColor;
    }

    public int getBackgroundColor() { return backgroundColor; }

    public int getTextColor() { return textColor; }

    public int getLeftImgColor() { return leftImgColor; }

    public float getTitleTextSize() { return titleTextSize; }

    public boolean isLightMode() { return lightMode; }
}
