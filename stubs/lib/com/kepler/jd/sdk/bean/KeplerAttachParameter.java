// Plain stand-in for Kepler's (JD) KeplerAttachParameter: extra parameters of an item page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
