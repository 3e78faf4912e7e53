// Stand-in for the Baidu map SDK's MarkerOptions: an icon standing on a point.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    /**
     * flat and draggable are stored but never used in drawing, whereas the SDK lays a flat marker
     * on the map plane and lets a draggable one be moved.
     */
    boolean flat, draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    @Override
    void draw(Canvas canvas, MapView map) {
        Bitmap b = icon == null || position == null ? null : icon.getBitmap(map.getContext());
        if (b == null) return;
        PointF p = map.toScreen(position);
        canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
    }
}
