/*
 * Immutable event with an int code and an optional read count.
 */
package com.garvebex.app.event;

public class ReadNewsEvent {

    private int code;
    private int readCount;

    /**
     * Leaves readCount at 0, which looks the same as an explicit count of zero.
     */
    public ReadNewsEvent(int code) {
        this.code = code;
    }

    public ReadNewsEvent(int code, int readCount) {
        this.code = code;
        this.readCount = readCount;
    }

    public int getCode() {
        return code;
    }

    public int getReadCount() {
        return readCount;
    }
}
