// Stand-in for the Baidu geocoder's reverse result: the address of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult {
    LatLng location;
    AddressComponent addressDetail;

    public LatLng getLocation() {
        return location;
    }

    /** Null when no address was found. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String province, city, district, street, streetNumber;
    }
}
