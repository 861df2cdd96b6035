package com.garvebex.app.ui.widget;

/**
 * What a share is about: its content type and the ids that ShareContentDao sends for that type.
 */
public class DialogSharePlatfrom {

    private String contentType;
    private String detail_id;
    private String join_id;
    private String a_id;
    private String c_id;

    public String getContentType() {
        return contentType;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getJoin_id() {
        return join_id;
    }

    public String getA_id() {
        return a_id;
    }

    public String getC_id() {
        return c_id;
    }
}
