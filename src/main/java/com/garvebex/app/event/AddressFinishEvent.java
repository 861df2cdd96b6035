/*
 * Empty class with no fields or behaviour, so only its type can carry any meaning.
 */
package com.garvebex.app.event;

public class AddressFinishEvent {


    public AddressFinishEvent() {
    }
}
