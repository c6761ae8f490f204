package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.AdLoadListener;

import java.util.Collections;
import java.util.List;

/**
 * A network's native (self-rendered) ad data: its texts, images and views for the ad views to show,
 * and the click and show events it passes to the loader's listener. Each network's subclass reads
 * its own SDK object, {@link #nativeAd}.
 */
public abstract class NativeAdBase<T> {
    protected T nativeAd;
    /**
     * Filled by subclasses that do not override getImageUrls.
     */
    protected List<String> imageUrls;
    protected AdLoadListener adListener;
    /**
     * When set, it takes the place of the loader's onAdShowed rather than adding to it.
     */
    private AdShowListener showListener;

    public NativeAdBase(T nativeAd, AdLoadListener adListener) {
        this.nativeAd = nativeAd;
        this.adListener = adListener;
    }

    public void setShowListener(AdShowListener showListener) {
        this.showListener = showListener;
    }

    /** The network saw the ad shown: to the show listener if set, else to the loader's listener. */
    protected void notifyAdShowed() {
        if (showListener != null) {
            showListener.onAdShowed();
        } else if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    protected void notifyAdClicked() {
        // Clicks always go to the loader's listener, even with a show listener set.
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /** Makes the view clickable for the ad: hands it on to {@link #registerClickViews}. */
    protected void registerClickView(ViewGroup container, View clickView) {
        // The single view goes in as an immutable one-item list.
        registerClickViews(container, Collections.singletonList(clickView));
    }

    /** Makes the views clickable for the ad (the network registers them). */
    protected void registerClickViews(ViewGroup container, List<View> clickViews) {
    }

    public void destroy() {
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /** The network's own media view (video), if it has one. */
    public View getAdvancedView() {
        return null;
    }

    /** The drawable of the network's ad tag, 0 if none. */
    public int getAdTagResId() {
        // BaseAdView skips the tag view when this is 0.
        return 0;
    }

    public String getAdTagUrl() {
        return null;
    }

    public String getAdSourceName() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public String getMediaExtraInfo2() {
        return null;
    }

    public boolean isDownloadAd() {
        return false;
    }
}
