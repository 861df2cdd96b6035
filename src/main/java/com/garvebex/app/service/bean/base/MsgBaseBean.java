/*
 * Holds one hasVoteSp string and implements Serializable, so instances can pass through Java
 * serialization.
 */
package com.garvebex.app.service.bean.base;

import java.io.Serializable;

public class MsgBaseBean implements Serializable {

    private String hasVoteSp;

    public String getHasVoteSp() {
        return hasVoteSp;
    }

    public void setHasVoteSp(String hasVoteSp) {
        this.hasVoteSp = hasVoteSp;
    }
}
