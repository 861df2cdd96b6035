// Plain stand-in for Kepler's (JD) KeplerBufferOverflowException.
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
}
