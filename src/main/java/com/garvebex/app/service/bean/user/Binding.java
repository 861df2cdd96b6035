/*
 * Holds a single password string behind a plain getter and setter; it is null until set.
 */
package com.garvebex.app.service.bean.user;

public class Binding {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
