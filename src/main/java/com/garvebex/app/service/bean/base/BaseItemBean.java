/*
 * Declares a class with no fields or methods; instances carry no state.
 */
package com.garvebex.app.service.bean.base;

public class BaseItemBean {
}
