package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * A cap on the loaders kept (cached) for one ad source: {@link #onResult(int)} sets the cap,
 * {@link #canShow(AdLoader)} takes a loader in while there is room, {@link #onLoaded} lets it go.
 */
public interface AdLoadCallback {
    void onResult(int result);

    /**
     * Frees the loader's place whether its load succeeded or not.
     */
    void onLoaded(AdLoader loader, boolean success);

    boolean canShow(AdLoader loader);

    String getName();
}
