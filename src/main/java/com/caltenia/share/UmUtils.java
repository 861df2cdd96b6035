/*
 * Declares an empty class with no fields or methods.
 */
package com.caltenia.share;

public class UmUtils {

}
