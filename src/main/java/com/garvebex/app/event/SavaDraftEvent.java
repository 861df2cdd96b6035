/*
 * Empty class with no fields and no behaviour, so only its type can carry any meaning.
 */
package com.garvebex.app.event;

public class SavaDraftEvent {
    public SavaDraftEvent() {
    }
}
