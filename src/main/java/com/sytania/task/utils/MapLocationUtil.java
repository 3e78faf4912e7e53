package com.sytania.task.utils;

import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sytania.basesdk.BaseSDK;

/**
 * One location client for the task module: asks for fixes with address and tells how far a fix is
 * from a store.
 */
public class MapLocationUtil {
    /** Default radius in metres within which a fix matches a store. */
    private static final double MATCH_DISTANCE = 500.0;
    private static MapLocationUtil instance;
    private LocationClient client;
    private MyLocationListener listener;

    public static synchronized MapLocationUtil getInstance() {
        if (instance == null) instance = new MapLocationUtil();
        return instance;
    }

    /**
     * Starts locating; each fix goes to the listener until stopLocation().
     */
    public void getLocation(MyLocationListener myLocationListener) {
        if (client == null) {
            client = new LocationClient(BaseSDK.getInstance().getContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            client.setLocOption(option);
        }
        if (listener != null) client.unRegisterLocationListener(listener);
        listener = myLocationListener;
        client.registerLocationListener(listener);
        if (client.isStarted()) client.requestLocation();
        else client.start();
    }

    public void stopLocation() {
        if (client != null) {
            if (listener != null) client.unRegisterLocationListener(listener);
            listener = null;
            client.stop();
        }
    }

    private double distance(BDLocation location, double latitude, double longitude) {
        float[] result = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, result);
        return result[0];
    }

    public boolean isLocalMatch(BDLocation location, double latitude, double longitude) {
        return isLocalMatch2(location, latitude, longitude, MATCH_DISTANCE);
    }

    /**
     * True when the fix lies within minDistance metres of the point.
     */
    public boolean isLocalMatch2(BDLocation location, double latitude, double longitude, double minDistance) {
        return location != null && distance(location, latitude, longitude) <= minDistance;
    }
}
