// Stand-in for com.baidu.location.LocationClientOption of the Baidu Location SDK (the location service can't be had here).
package com.baidu.location;

/**
 * How a LocationClient locates: mode, GPS, coordinate type, the interval between fixes
 * (scanSpan, ms; below 1000 means one fix per start/request) and whether to add the address.
 */
public class LocationClientOption {

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps = false;
    String coorType = "gcj02";
    int scanSpan = 0;
    boolean isNeedAddress = false;
    boolean needDeviceDirect = false;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /**
     * 定位模式: 高精度
     */
    public enum LocationMode {
        Hight_Accuracy
    }
}
