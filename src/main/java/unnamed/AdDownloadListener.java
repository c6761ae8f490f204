package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * The TT SDK's download listener of a loader's ad: told of the app downloads the ad starts.
 */
public class AdDownloadListener implements TTAppDownloadListener {
    /**
     * The loader whose ad started the downloads.
     */
    private final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
