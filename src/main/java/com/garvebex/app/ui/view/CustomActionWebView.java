/*
 * Declares no fields, methods or supertype, so it behaves as a plain Object.
 */
package com.garvebex.app.ui.view;

public class CustomActionWebView
{
}
