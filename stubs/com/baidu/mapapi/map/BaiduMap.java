// Stand-in for the Baidu map SDK's BaiduMap: keeps the status, the overlays and the user's point that its MapView draws.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    final List<OverlayOptions> overlays = new ArrayList<>();
    MapStatus status = new MapStatus.Builder().build();
    MyLocationData myLocation;
    boolean myLocationEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) status = update.status;
        view.invalidate();
    }

    /**
     * This returns nothing here, whereas the SDK's addOverlay returns the Overlay it added.
     */
    public void addOverlay(OverlayOptions options) {
        if (options != null) overlays.add(options);
        view.invalidate();
    }


    public void clear() {
        overlays.clear();
        view.invalidate();
    }
}
