/*
 * Empty class with no fields or methods, carrying no data itself.
 */
package com.garvebex.app.service;

public class BaseDataBean {
}
