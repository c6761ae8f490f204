/*
 * Wraps the network SDK's unified native ad data so the ad views can read its title, description,
 * icon, images and video view. Once the views are bound, it relays the SDK's exposure and click
 * events to NativeAdBase's notifiers. The video option and source type given at construction serve
 * the video view and the source name.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;

import java.util.List;

/**
 * A Tencent (GDT) native ad's data for the ad views: its texts, images and video view (with the
 * loader's video settings); binding its views makes the network report its exposure and clicks.
 */
public class GdtNativeAd extends NativeAdBase<NativeUnifiedADData> {
    private final VideoOption videoOption;
    private final String sourceType;

    public GdtNativeAd(NativeUnifiedADData nativeAdData, VideoOption videoOption, String loaderKey, String sourceType,
                       String placementId, AdLoadListener adListener) {
        super(nativeAdData, adListener);
        this.videoOption = videoOption;
        this.sourceType = sourceType;
    }

    @Override
    protected void registerClickViews(ViewGroup container, List<View> clickViews) {
        // Binding the views is what lets the SDK report events. Exposure goes to notifyAdShowed,
        // which prefers a set show listener over the loader's listener, and clicks go to
        // notifyAdClicked.
        nativeAd.bindAdToView(container, clickViews, new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShowed();
            }

            @Override
            public void onADClicked() {
                notifyAdClicked();
            }
        });
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return nativeAd.getImgList();
    }

    @Override
    public View getAdvancedView() {
        // Asks the SDK for its video view on each call, passing the application context and the
        // stored VideoOption.
        return nativeAd.getVideoView(AdCoreContext.getApplication(), videoOption);
    }

    @Override
    public String getAdSourceName() {
        // The source type passed in at construction is reported as the source name.
        return sourceType;
    }
}
