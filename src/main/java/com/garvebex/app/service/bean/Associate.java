/*
 * Empty class; it declares no fields, methods or supertype of its own.
 */
package com.garvebex.app.service.bean;

public class Associate {
}
