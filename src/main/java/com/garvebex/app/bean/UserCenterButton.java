/*
 * Holds an id, an int icon and a name, all fixed at construction; there are no setters.
 */
package com.garvebex.app.bean;

public class UserCenterButton {

    private int icon;
    private int id;
    private String name;

    /**
     * The arguments come as id then icon, which is the reverse of the field order. Both are ints,
     * so swapping them still compiles without warning.
     */
    public UserCenterButton(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
