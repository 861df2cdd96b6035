/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package com.garvebex.app.base.error;

public class XException extends Exception {

    public XException(String message) {
        super(message);
    }

    public XException(String message, Throwable cause) {
        super(message, cause);
    }
}
