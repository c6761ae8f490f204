package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context context,
                                          AdSlotConfig sourceConfig1, PositionConfigBean.PositionConfigItem configItem, com.telmeno.core.adcore.core.p adLoadListener, com.telmeno.core.adcore.core.n adErrorListener,String groupId){
        String sourceType = sourceConfig1 != null ? sourceConfig1.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
            switch (adType){
                case 1:
                    return new AdLoaderType1(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 2:
                    return new AdLoaderType2(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 3:
                    return new AdLoaderType3(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 4:
                    return new AdLoaderType4(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 5:
                    return new AdLoaderType5(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 7:
                    return new AdLoaderType7(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 9:
                    return new AdLoaderType9(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 10:
                    return new AdLoaderType10(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                case 11:
                    return new AdLoaderType11(context,sourceConfig1,configItem, adLoadListener, adErrorListener,groupId);
                default:
                    break;
            }
        }
        return null;
    }
}
