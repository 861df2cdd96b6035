// Plain stand-in for Kepler's (JD) KeplerGlobalParameter: the back tag for the JD app.
package com.kepler.jd.sdk.bean;

public class KeplerGlobalParameter {
    private static final KeplerGlobalParameter INSTANCE = new KeplerGlobalParameter();
    private String jdAppBackTagId;

    public static KeplerGlobalParameter getSingleton() {
        return INSTANCE;
    }

    public void setJDappBackTagID(String jdAppBackTagId) {
        this.jdAppBackTagId = jdAppBackTagId;
    }
}
