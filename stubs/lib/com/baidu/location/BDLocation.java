// Plain stand-in for Baidu location's BDLocation: a place with coordinates and region names (the location service itself is not rebuilt).
package com.baidu.location;

public class BDLocation {
    private String province;
    private String city;
    private String district;
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
