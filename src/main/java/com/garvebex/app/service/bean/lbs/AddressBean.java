/*
 * Holds a region name and region id as strings; the id is text, so it is compared with equals
 * rather than as a number.
 */
package com.garvebex.app.service.bean.lbs;

public class AddressBean {

    private String region_name;
    private String region_id;

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }
}
