package com.heytap.wearable.exchangerate.api.protocol;

/**
 * Result codes of the rates service; the code matches Result.code.
 */
public enum ResultEnum {
    OK(0);

    private final int code;

    ResultEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
