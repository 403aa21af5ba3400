/*
 * Lists the device status categories: fully working, network not connected, or GPS not switched
 * on.
 */
package com.dorlevik.mobilefieldwork.utils;

public class DeviceInfo {
    /**
     * 设备状态类别
     */
    public static enum DeviceStatus {
        /**
         * 正常开启，无断网、无未开启GPS
         */
        STATUS_OK,
        /**
         * 网络未正常连接
         */
        NET_DISABLE,
        /**
         * GPS未正常开启
         */
        GPS_DISABLE;
    }
}
