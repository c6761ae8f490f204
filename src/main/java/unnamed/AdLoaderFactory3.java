package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class AdLoaderFactory3 {
    public static AdLoader createAdLoader(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem
                                          positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        AdLoader adLoader = null;
        String adSourceType = "";

        if (adSlotConfig != null) {
            adSourceType = adSlotConfig.getSourceType();
        }

        int adType = -1;
        if (null != positionConfigItem) {
            adType = positionConfigItem.getAdType();
        }

        if (adSourceType.equals(StringDecoder.decode(""))) {
            // cases whose own loader the SDK lacks take the Baidu loader nearest in kind
            switch (adType) {
                case 2:
                    adLoader = new BaiduExpressFeedAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 3:
                    adLoader = new BaiduFeedAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 4:
                    adLoader = new BaiduFeedAd3(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 5:
                    adLoader = new BaiduRewardVideoAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 6:
                    adLoader = new BaiduFeedAd3(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 7:
                    adLoader = new BaiduRewardVideoAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 8:
                    adLoader = new BaiduInteractionAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 9:
                    adLoader = new BaiduExpressFeedAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 10:
                    adLoader = new BaiduExpressFeedAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 11:
                    adLoader = new BaiduRewardVideoAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 12:
                    adLoader = new BaiduExpressFeedAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 14:
                    adLoader = new BaiduRewardVideoAd(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
                case 15:
                    adLoader = new BaiduFeedAd3(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
                    break;
            }
        }
        return adLoader;
    }
}
