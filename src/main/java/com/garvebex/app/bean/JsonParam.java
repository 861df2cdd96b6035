/*
 * Declares an empty class; its instances carry no fields or behaviour.
 */
package com.garvebex.app.bean;

public class JsonParam {
}
