// Plain stand-in for Umeng share's SnsPlatform: one entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
}
