package com.sytania.task.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * Receives the fixes that MapLocationUtil asks for.
 */
public abstract class MyLocationListener extends BDAbstractLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
