/*
 * Empty class with no fields, so only its type can tell instances apart.
 */
package com.garvebex.app.bean;

public class ChangePhoneEvent {
}
