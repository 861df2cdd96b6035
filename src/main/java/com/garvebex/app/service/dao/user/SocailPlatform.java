/*
 * Lists six social platforms as enum constants with no fields or behaviour.
 */
package com.garvebex.app.service.dao.user;

public enum SocailPlatform {
    Taobao, Weibo, QQ, WeiXin, TecentWB, SINA
}
