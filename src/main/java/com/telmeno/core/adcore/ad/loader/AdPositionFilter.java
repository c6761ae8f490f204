package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/** Says whether a position's placement may not be loaded. */
public interface AdPositionFilter {
    /**
     * true makes AdLoader fail the load at once, without asking the SDK.
     */
    boolean isBlocked(PositionConfigBean.PositionConfigItem adConfig);
}
