/*
 * Three avatar image sizes, large, middle and small, as enum constants.
 */
package com.garvebex.app.base.config;

public enum AvatarType {
    /**
     * 大图
     */
    Large,
    /**
     * 中图
     */
    Middle,
    /**
     * 小图
     */
    Small
}
