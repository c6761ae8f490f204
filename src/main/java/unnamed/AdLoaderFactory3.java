package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdLoaderFactory3 {
    public static AdLoader createAdLoader(Context context, AdSlotConfig slot, PositionConfigBean.PositionConfigItem
                                          adPlaceId, com.telmeno.core.adcore.core.p adListener, com.telmeno.core.adcore.core.n adErrorListener, String outerposition) {
        AdLoader adLoader = null;
        String adSourceType = "";

        if (slot != null) {
            adSourceType = slot.getSourceType();
        }

        int adType = -1;
        if (null != adPlaceId) {
            adType = adPlaceId.getAdType();
        }

        if (adSourceType.equals(StringDecoder.decode(""))) {
            switch (adType) {
                case 2:
                    adLoader = new TypedAdLoader2(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 3:
                    adLoader = new BaiduFeedAd2(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 4:
                    adLoader = new BaiduFeedAd3(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 5:
                    adLoader = new TypedAdLoader5(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 6:
                    adLoader = new TypedAdLoader6(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 7:
                    adLoader = new TypedAdLoader7(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 8:
                    adLoader = new BaiduInteractionAd(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 9:
                    adLoader = new BaiduExpressFeedAd(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 10:
                    adLoader = new TypedAdLoader10(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 11:
                    adLoader = new BaiduRewardVideoAd(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 12:
                    adLoader = new TypedAdLoader12(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 14:
                    adLoader = new TypedAdLoader14(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
                case 15:
                    adLoader = new TypedAdLoader15(context, slot, adPlaceId, adListener, adErrorListener, outerposition);
                    break;
            }
        }
        return adLoader;
    }
}
