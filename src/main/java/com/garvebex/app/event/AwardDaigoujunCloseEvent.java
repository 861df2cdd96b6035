/*
 * Empty class with no fields and a no-argument constructor, so only its type can carry any
 * meaning.
 */
package com.garvebex.app.event;

public class AwardDaigoujunCloseEvent {
    public AwardDaigoujunCloseEvent() {
    }
}
