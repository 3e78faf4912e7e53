// Stand-in for the Baidu location SDK's options.
package com.baidu.location;

public class LocationClientOption {
    String coorType = "gcj02";
    boolean needAddress;
    boolean openGps;

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setIsNeedAddress(boolean isNeedAddress) { needAddress = isNeedAddress; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
}
