package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the controllers that call one service: its host, its URLs and a signed request builder.
 */
public abstract class BaseNetController {
    protected Context mContext;

    public BaseNetController(Context context) {
        this.mContext = context;
    }

    /**
     * Subclasses override this to reach another host. Every getUrl call goes through it.
     */
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected abstract String getFunName();

    protected String getUrl(String path) {
        return getUrl(path, getFunName());
    }

    protected String getUrl(String path, String funName) {
        return NetSeverUtils.getUrl(getHost(), path, funName);
    }

    /**
     * The builder gets mContext, the context given to the constructor.
     */
    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
