package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdManager {
    private Map<String, InterstitialAd> ads;
    public void initAds(){
        ads = new HashMap<>();
    }

    public void showAd(String adId){
        InterstitialAd interstitialAd = getOrCreateAd(adId);
        if (interstitialAd == null) {
            LogUtil.error("InterActionRule::showInterActionAd->创建广告失败！！" + adId);
            JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_showinterstitialback_" + adId + "('error')");
            return;
        }
        interstitialAd.show();
    }

    private InterstitialAd getOrCreateAd(String adId) {
        InterstitialAd interstitialAd = ads.get(adId);
        if(interstitialAd == null){
            interstitialAd = InterstitialAd.create(AppActivity.instance,adId);
            if(interstitialAd != null){
                ads.put(adId, interstitialAd);
            }
        }
        return interstitialAd;
    }

    public void loadAd(String adId){
        InterstitialAd interstitialAd = getOrCreateAd(adId);
        if (interstitialAd == null) {
            LogUtil.error("InterActionRule::loadInterstitialAd->创建广告失败！！" + adId);
            JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_loadinterstitialback_" + adId + "('fail')");
            return;
        }
        interstitialAd.load();
    }

    public void dismissAd(String adId){
        if(TextUtils.isEmpty(adId)){
            if(ads != null && ads.size()>0) {
                for (String key : ads.keySet()){
                    InterstitialAd interstitialAd = ads.get(key);
                    interstitialAd.dismiss();

                }
            }
        } else {
            InterstitialAd interstitialAd = getOrCreateAd(adId);
            if (interstitialAd != null) {
                interstitialAd.dismiss();
            }
        }
    }

}
