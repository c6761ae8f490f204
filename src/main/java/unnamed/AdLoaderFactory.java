package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context context,
                                          AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams,String loaderKey){
        String sourceType = adSlotConfig != null ? adSlotConfig.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
            // each case takes the TT loader of its ad kind (as AdLoaderFactory3's Baidu cases name the kinds)
            switch (adType){
                case 1:
                    return new ToutiaoExpressBannerAd(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 2:
                    return new ToutiaoExpressBannerAd(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 3:
                    return new ToutiaoNativeAd(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 4:
                    return new ToutiaoNativeAd(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 5:
                    return new TTFullScreenAdAdapter(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 7:
                    return new FullScreenVideoAdProvider(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 9:
                    return new PangleExpressAd(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 10:
                    return new PangleExpressAd(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                case 11:
                    return new TtFullScreenVideoAdapter(context,adSlotConfig,positionConfigItem, adLoadListener, adWorkerParams,loaderKey);
                default:
                    break;
            }
        }
        return null;
    }
}
