/*
 * Bus event carrying the user info bean for listeners to refresh from.
 */
package com.garvebex.app.support.component.bus;

import com.garvebex.app.service.bean.user.UserinfoBean;

public class UserInfoRefreshEvent {

    public UserinfoBean userinfoBean;

    public UserInfoRefreshEvent(UserinfoBean userinfoBean) {
        this.userinfoBean = userinfoBean;
    }
}
