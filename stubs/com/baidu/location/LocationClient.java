// Stand-in for the Baidu location SDK's client: no location service here; each start or request gives one fix from the system property "baidu.location" ("lat,lng[,province,city,district,street,streetNumber]"), a failed fix when it is unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here, whereas the SDK's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) return 1;
        main.post(() -> {
            if (!started) return;
            // Only needAddress is read from the option; the coordinate type and GPS setting have
            // no effect here, whereas the SDK returns coordinates in the chosen type.
            BDLocation fix = BDLocation.parse(System.getProperty("baidu.location"), option.needAddress);
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(fix);
        });
        return 0;
    }
}
