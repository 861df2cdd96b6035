/*
 * Extends BaseArea with one city string, null until setCity is called.
 */
package com.garvebex.app.service.bean;

public class ProvinceModel extends BaseArea {

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
