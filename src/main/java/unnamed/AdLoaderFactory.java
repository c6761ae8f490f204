package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context context,
                                          AdSlotConfig sourceConfig1, PositionConfigBean.PositionConfigItem configItem, AdLoadListener adLoadListener, AdWorkerParams adErrorListener,String groupId){
        String sourceType = sourceConfig1 != null ? sourceConfig1.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
            // each case takes the TT loader of its ad kind (as AdLoaderFactory3's Baidu cases name the kinds)
            switch (adType){
                case 1:
                    return new ToutiaoExpressBannerAd(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 2:
                    return new ToutiaoExpressBannerAd(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 3:
                    return new ToutiaoNativeAd(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 4:
                    return new ToutiaoNativeAd(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 5:
                    return new TTFullScreenAdAdapter(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 7:
                    return new FullScreenVideoAdProvider(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 9:
                    return new PangleExpressAd(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 10:
                    return new PangleExpressAd(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 11:
                    return new TtFullScreenVideoAdapter(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                default:
                    break;
            }
        }
        return null;
    }
}
