/*
 * Adds a text district to the id, name and parent_id inherited from BaseArea.
 */
package com.garvebex.app.service.bean;

public class CityModel extends BaseArea {

    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
