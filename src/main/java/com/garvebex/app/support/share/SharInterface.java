/*
 * Callbacks for a finished social login and for the platform a share starts on.
 */
package com.garvebex.app.support.share;

import com.garvebex.app.support.share.bean.Authorize;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SharInterface {
    void onComplete(Authorize authorize);
    void onShareResult(SHARE_MEDIA share_media);
}
