/*
 * Holds two share base URL constants, one for test and one for release.
 */
package com.caltenia.share;

public class Const {

    public static final String APP_SHARE_BASE_TEST="http://test-share.example/share/";
    public static final String APP_SHARE_RELEASE="http://share.example/share/";


    public Const() {
    }
}
