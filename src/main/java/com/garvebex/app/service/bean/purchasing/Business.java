/*
 * Serializable holder for one shop entry with four strings (id, logo1, name and onlineclient),
 * each read and written only through plain getters and setters, with no checks or defaults, so any
 * field never set stays null.
 */
package com.garvebex.app.service.bean.purchasing;

import java.io.Serializable;

public class Business implements Serializable {

    private String id;
    private String logo1;
    private String name;

    public String getOnlineclient() {
        return onlineclient;
    }

    public void setOnlineclient(String onlineclient) {
        this.onlineclient = onlineclient;
    }

    private String onlineclient;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo1() {
        return logo1;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
