/*
 * Declares a class with no fields or methods of its own.
 */
package com.garvebex.app.service.bean.detail;

public class CouponBean {
}
