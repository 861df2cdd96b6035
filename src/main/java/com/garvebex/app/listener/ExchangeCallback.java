/*
 * Exchange callbacks; only exchange takes data, a Present and its position.
 */
package com.garvebex.app.listener;

import com.garvebex.app.service.bean.base.Present;

public interface ExchangeCallback {

    void setAddress();
    void exchange(Present present, int position);
    void doExchange();
}
