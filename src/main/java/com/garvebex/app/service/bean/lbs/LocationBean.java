/*
 * Holds lat and lng as doubles; an unset value reads 0.0, indistinguishable from a real zero
 * coordinate.
 */
package com.garvebex.app.service.bean.lbs;

public class LocationBean {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
