// Stand-in for the Baidu map SDK's MyLocationData: the user's point shown on the map.
package com.baidu.mapapi.map;

public class MyLocationData {
    public double latitude;
    public double longitude;
}
