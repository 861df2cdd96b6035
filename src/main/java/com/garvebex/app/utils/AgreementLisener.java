/*
 * Declares one no-argument callback, accept, with no return value.
 */
package com.garvebex.app.utils;

public interface AgreementLisener {
    void accept();
}
