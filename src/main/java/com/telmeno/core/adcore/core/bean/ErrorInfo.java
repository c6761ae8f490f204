package com.telmeno.core.adcore.core.bean;

/**
 * An ad's failure: the network's code and text.
 */
public class ErrorInfo {
    /**
     * Both fields are final and set only in the constructor; message may be null.
     */
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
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
