package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class BannerRuleManager {

    private Map<String, BannerAd> bannerCache;

    private BannerAd getBanner(String adid) {
        BannerAd ad = bannerCache.get(adid);
        if(ad == null) {
            ad = BannerAd.create(AppActivity.instance, adid);
            if(ad != null)
                bannerCache.put(adid, ad);
        }
        return ad;
    }

    // An empty id destroys every cached banner
    public void destroyBanner(String adid) {
        if(TextUtils.isEmpty(adid)) {
            if(bannerCache != null && bannerCache.size() > 0) {
                for(String id : bannerCache.keySet()) {
                    BannerAd ad = bannerCache.get(id);
                    ad.destroy();
                }
                bannerCache.clear();
            }
        }else {
            BannerAd ad = bannerCache.remove(adid);
            if(ad != null)
                ad.destroy();
        }
    }

    public void init() {
        bannerCache = new HashMap<String, BannerAd>();
    }

    public void loadBanner(String adid) {
        BannerAd ad = getBanner(adid);
        if(ad == null) {
            DebugLog.print("BannerRule::loadBannerAd->创建广告失败！！" + adid);
            String js = "xm_jsbridge_loadbannerback_"+adid+"('fail')";
            JsBridgeManager.getInstance().evaluateJs(js);
            return;
        }
        ad.load();
    }

    public void showBanner(String adid) {
        BannerAd ad = getBanner(adid);
        if(ad == null) {
            DebugLog.print("BannerRule::loadBannerAd->创建广告失败！！" + adid);
            String js = "xm_jsbridge_showbannerback_"+adid+"('error')";
            JsBridgeManager.getInstance().evaluateJs(js);
            return;
        }
        ad.show();
    }

}
