/*
 * Immutable carrier of a result code and an optional payload. With the one-argument constructor,
 * models stays null.
 */
package com.garvebex.app.support.utils.events;

public class ResultEvent<T> {

    private int code;
    private T models;

    public ResultEvent(int code) {
        this.code = code;
    }

    public ResultEvent(int code, T models) {
        this.code = code;
        this.models = models;
    }

    public int getCode() {
        return code;
    }

    public T getModels() {
        return models;
    }
}
