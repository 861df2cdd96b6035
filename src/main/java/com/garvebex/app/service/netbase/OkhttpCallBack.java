/*
 * Serializable callback base with a string success hook and an argument-less failure hook.
 */
package com.garvebex.app.service.netbase;

import java.io.Serializable;

public abstract class OkhttpCallBack implements Serializable {
    public abstract void OnSucceess(String response);

    public abstract void OnFailure();
}
