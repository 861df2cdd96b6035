/*
 * Empty SharInterface implementation, so a subclass overrides only the callback it needs.
 */
package com.garvebex.app.support.share;

import com.garvebex.app.support.share.bean.Authorize;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharInterfaceImp implements SharInterface {
    @Override
    public void onComplete(Authorize authorize) {}

    @Override
    public void onShareResult(SHARE_MEDIA share_media) {}
}
