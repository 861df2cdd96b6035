/*
 * Bus event carrying the address text the user chose.
 */
package com.garvebex.app.support.component.bus;

public class LocationChooseEvent {

    public String address;

    public LocationChooseEvent(String address) {
        this.address = address;
    }
}
