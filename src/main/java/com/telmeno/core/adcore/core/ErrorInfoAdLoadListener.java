package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * An {@link AdLoadListener} that also takes the show failure's code and text, and the extra reward.
 */
public interface ErrorInfoAdLoadListener extends AdLoadListener {
    /**
     * Overloads the no-argument onAdShowFailed; implementers must define both.
     */
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo info);
}
