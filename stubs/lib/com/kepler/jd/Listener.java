// Plain stand-in for Kepler's (JD) Listener: holds OpenAppAction, told how opening the JD app went.
package com.kepler.jd;

public interface Listener {

    interface OpenAppAction {
        void onStatus(int status);
    }
}
