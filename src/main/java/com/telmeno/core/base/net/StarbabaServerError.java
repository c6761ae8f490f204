package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * The server answered, but with a code other than the one expected: its code and message.
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public StarbabaServerError() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Overridden so the server's message is returned instead of VolleyError's. It stays null until
     * setMessage runs.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
