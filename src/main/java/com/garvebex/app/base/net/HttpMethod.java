/*
 * Request kinds: POST and GET, plus two more kinds for avatar and picture files.
 */
package com.garvebex.app.base.net;

public enum HttpMethod {
    /**
     * POST
     */
    Post,
    /**
     * GET
     */
    Get,
    /**
     * GET
     */
    Get_AVATAR_File,
    /**
     * GET
     */
    Get_PICTURE_FILE
}
