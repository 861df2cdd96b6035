/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.garvebex.app.service.bean.user;

public class AwardJson {
}
