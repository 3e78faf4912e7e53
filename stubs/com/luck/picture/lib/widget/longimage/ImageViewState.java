// Stand-in for com.luck.picture.lib.widget.longimage.ImageViewState: the scale, centre and orientation an image opens at.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    final float scale;

    /** A scale of 0 lets the view pick its minimum scale; the image opens at its top whatever the centre. */
    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
    }
}
