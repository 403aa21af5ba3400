// Stand-in for com.baidu.location.BDLocation of the Baidu Location SDK (the location service can't be had here).
package com.baidu.location;

/**
 * One location result: where, how it was found (locType), how exact (radius, metres), speed
 * (km/h), when (time, "yyyy-MM-dd HH:mm:ss") and, when the option asked for it, the address.
 */
public class BDLocation {

    /** 61: GPS 定位结果 */
    public static final int TypeGpsLocation = 61;
    /** 62: 无法定位 (no location could be had) */
    public static final int TypeCriteriaException = 62;
    /** 161: 网络定位结果 */
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    float speed;
    String time;
    String addrStr;
    String city;
    String streetNumber;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", " + latitude + "," + longitude + ", radius=" + radius
                + ", speed=" + speed + ", time=" + time + ", addr=" + addrStr + "}";
    }
}
