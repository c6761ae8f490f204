package com.qq.e.ads.cfg;

/**
 * Stand-in for the Tencent (GDT) ad SDK's video settings (the SDK is not served): muted playback in
 * the ad and on its detail page.
 */
public class VideoOption {
    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
