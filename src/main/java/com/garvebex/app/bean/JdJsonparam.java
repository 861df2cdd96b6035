/*
 * Wraps one JsonParam under the name unionSearchParam; the field is package-private, so code in
 * this package can also read it directly.
 */
package com.garvebex.app.bean;

public class JdJsonparam {

    JsonParam unionSearchParam;

    public JsonParam getUnionSearchParam() {
        return unionSearchParam;
    }

    public void setUnionSearchParam(JsonParam unionSearchParam) {
        this.unionSearchParam = unionSearchParam;
    }
}
