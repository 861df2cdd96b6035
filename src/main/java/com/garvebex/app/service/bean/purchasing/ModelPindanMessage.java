/*
 * Holds a nickname and a pindanusers list of strings. The setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.garvebex.app.service.bean.purchasing;

import java.util.List;

public class ModelPindanMessage {

    private String nickname;
    private List<String> pindanusers;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getPindanusers() {
        return pindanusers;
    }

    public void setPindanusers(List<String> pindanusers) {
        this.pindanusers = pindanusers;
    }
}
