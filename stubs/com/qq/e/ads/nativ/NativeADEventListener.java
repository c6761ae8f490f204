package com.qq.e.ads.nativ;

/**
 * Stand-in for the Tencent (GDT) ad SDK's native ad event listener (the SDK is not served).
 */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
