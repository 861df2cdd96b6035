/*
 * Receives an ID card recognition result, or an error message as text.
 */
package com.garvebex.app.utils;

import com.baidu.ocr.sdk.model.IDCardResult;

public interface IdListener {
    void onSuccees(IDCardResult result);

    void onError(String message);
}
