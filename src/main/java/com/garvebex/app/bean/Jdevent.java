/*
 * Carries one skuId, fixed at construction since no setter exists.
 */
package com.garvebex.app.bean;

public class Jdevent {

    private String skuId;

    public Jdevent(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }
}
