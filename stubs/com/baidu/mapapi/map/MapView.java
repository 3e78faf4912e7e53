// Stand-in for the Baidu map SDK's MapView: no map tiles here; draws a plain grid with the map's lines, markers and the user's point, centred on the map status (Web Mercator).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, beyond onResume making the view visible and onDestroy
     * clearing overlays; the SDK's MapView uses them to run and free its map engine.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
        setVisibility(VISIBLE);
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    PointF toScreen(LatLng p) {
        LatLng c = map.status.target != null ? map.status.target : p;
        double scale = 256 * Math.pow(2, map.status.zoom);
        return new PointF((float) (getWidth() / 2.0 + (x(p.longitude) - x(c.longitude)) * scale),
                (float) (getHeight() / 2.0 + (y(p.latitude) - y(c.latitude)) * scale));
    }

    private static double x(double lng) {
        return lng / 360.0;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return -Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        paint.setColor(0xFFDDD8CF);
        paint.setStrokeWidth(1);
        float step = 64 * getResources().getDisplayMetrics().density;
        for (float x = 0; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = 0; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        for (OverlayOptions o : map.overlays) if (o instanceof PolylineOptions) o.draw(canvas, this);
        for (OverlayOptions o : map.overlays) if (!(o instanceof PolylineOptions)) o.draw(canvas, this);
        if (map.myLocationEnabled && map.myLocation != null) {
            PointF p = toScreen(new LatLng(map.myLocation.latitude, map.myLocation.longitude));
            paint.setColor(0xFF3478F6);
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
