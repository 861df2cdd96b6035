/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvebex.app.utils;

public class ClassfyDialog {
}
