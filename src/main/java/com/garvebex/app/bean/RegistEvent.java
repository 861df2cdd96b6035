/*
 * Has no fields or methods, so an instance carries nothing except its type.
 */
package com.garvebex.app.bean;

public class RegistEvent {
}
