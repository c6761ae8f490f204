package unnamed;

import android.view.View;

/**
 * A view that shows a native ad: made by the {@link ViewHolderFactory} of the worker's params, it is
 * given the ad's data and its root view goes into the ad container (see AdLoader.afterShowAd).
 */
public interface AdView2 {
    /**
     * May be given a new ad again; AdViewBase restarts its countdown then.
     */
    void setAdData(NativeAdBase<?> nativeAd);

    View getRootView();
}
