package com.kwad.components.core.internal.api;

/**
 * Stand-in for the Kuaishou ad SDK's native video play settings (the SDK is not served): sound on or off.
 */
public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }
}
