// Stand-in for the Baidu map SDK's OverlayOptions: something drawn on the map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class OverlayOptions {
    abstract void draw(Canvas canvas, MapView map);
}
