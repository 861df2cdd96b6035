/*
 * An empty marker type with no fields; an instance carries no data beyond its class.
 */
package com.garvebex.app.bean;

public class UseCouponEvent {

    public UseCouponEvent() {
    }
}
