// Stand-in for com.baidu.mapapi.search.geocode.GeoCodeOption of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码参数: the city and the address to find.
 */
public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
