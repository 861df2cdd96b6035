/*
 * Callbacks for a social-platform sign-in flow: start, received id and token, received profile
 * info, loaded user, cancellation, and auth exceptions or errors.
 */
package com.garvebex.app.support.component.lbs;

import com.garvebex.app.service.dao.user.SocailPlatform;
import com.taobao.top.android.auth.AuthError;
import com.taobao.top.android.auth.AuthException;

public interface IAuthListener {
    public void onstart();
    /**
     * The expiry time arrives as a string and is tagged with the source platform.
     */
    public void onIdComplete(String openId, String accessToken, String expireTime, String platform, String countryCode, SocailPlatform source);
    public void onInfoComplete(String name, String userImage, String gender, SocailPlatform source);
    public void onLoadUserComplete(String uid, String icon);
    public void onCancel();
    public void onAuthException(AuthException exception);
    public void onError(AuthError error);
}
