/*
 * Immutable code and message pair; the one-argument form uses code -1, as in "-1 开屏只能调用一次。".
 */
package com.prirarel.ad;

public class HbAdError {

    private final int code;
    private final String message;

    public HbAdError(String message) {
        this(-1, message);
    }

    public HbAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
