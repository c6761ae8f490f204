package com.telmeno.core.base.wx;

import lombok.Data;

/**
 * How binding a WeChat account ended, as the web page reads it (JSON).
 */
@Data
public class WxBindResult {
    private boolean success;
    private int code;
    private String msg;
    /**
     * Holds a fastjson object after a successful bind, and null after a failure.
     */
    private Object data;
}
