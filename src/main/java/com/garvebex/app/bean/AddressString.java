/*
 * Holds an id, time and area set by the constructor; it exposes no accessors.
 */
package com.garvebex.app.bean;

public class AddressString {

    private int id;
    private long time;
    private String area;

    public AddressString(int id, long time, String area) {
        this.id = id;
        this.time = time;
        this.area = area;
    }
}
