// Stand-in for the Baidu geocoder: no geocoding service here; a reverse lookup answers the address in the system property "baidu.geocoder" ("province,city,district,street,streetNumber"), none when it is unset.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The option's radius and newVersion are not read here, whereas the SDK's reverse request
     * passes them on to its service.
     */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.location = option.location;
        String value = System.getProperty("baidu.geocoder");
        if (value != null && !value.trim().isEmpty()) {
            String[] p = value.split(",", -1);
            ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
            String[] f = new String[5];
            for (int i = 0; i < 5; i++) f[i] = i < p.length ? p[i].trim() : "";
            a.province = f[0];
            a.city = f[1];
            a.district = f[2];
            a.street = f[3];
            a.streetNumber = f[4];
            r.addressDetail = a;
        }
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(r);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
