/*
 * Two callbacks, each passing a Baidu location result.
 */
package com.garvebex.app.support.component.lbs;

import com.baidu.location.BDLocation;

public interface ILocListener {
    void getLocSuccess(BDLocation loc);
    void getLocPoi(BDLocation loc);
}
