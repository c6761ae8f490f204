package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdProvider extends GdtRewardVideoLoader {

    private NativeUnifiedADData nativeAdData;

    public GdtNativeAdProvider(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener adUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> advertisementList){
                if (advertisementList == null || advertisementList.isEmpty()) {
                    notifyLoadFailed();
                    return;
                }
                nativeAdData = advertisementList.get(0);
                reportPrice(nativeAdData.getECPM(), nativeAdData.getECPMLevel());
                applyExtras(nativeAdData.getExtraInfo());
                VideoOption videoOption = null;
                // 0 keeps the default video option, 1 mutes playback
                if(videoMuteMode != 0){
                    boolean isMuted = videoMuteMode ==1;
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
                }

                nativeAd = new GdtNativeAd(nativeAdData, videoOption, loaderKey, getSource().getSourceType(),
                placementId,adListener);
                adLoaded = true;
                if(adListener != null ){
                    adListener.onAdLoaded();
                }
            }
            @Override
            public void onNoAD(AdError error) {
                reportEvent("", 0,3);
                LogUtils.loge(logTag, StringDecoder.decode("") + error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                notifyLoadFailed();
                setLoadFailMessage(error.getErrorCode() + StringDecoder.decode("")+error.getErrorMsg());
            }
        };
        NativeUnifiedAD nativeUnifiedAD ;
        if(TextUtils.isEmpty(biddingToken)){
            nativeUnifiedAD = new NativeUnifiedAD(context, placementId, adUnifiedListener);
        }else{
            nativeUnifiedAD = new NativeUnifiedAD(context, placementId, adUnifiedListener, biddingToken);
        }
        nativeUnifiedAD.loadData(1);
    }


    @Override
    protected JSONObject getAdInfo() throws Throwable {
        Object innerObject = ReflectionUtils.getFieldValue(nativeAdData,nativeAdData.getClass(),StringDecoder.decode(""));
        Object nestedObject = ReflectionUtils.getFieldValue(innerObject,innerObject.getClass(),StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(nestedObject,nestedObject.getClass().getSuperclass(),StringDecoder.decode(""));
    }

    @Override
    protected void reportTrack(String winnerSdk, int winnerEcpm) {
        if(nativeAdData != null){
            LogUtils.logd(logTag,StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + placementId + StringDecoder.decode("")
                    + winnerSdk + StringDecoder.decode("")  + winnerEcpm);
            nativeAdData.sendLossNotification(winnerEcpm, 1, winnerSdk);
        }
    }

    @Override
    protected void handleLoadError() {
        if(nativeAdData != null){
            nativeAdData.sendWinNotification(winPrice);
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if(nativeAdData != null){
            nativeAdData.destroy();
        }
    }

    @Override
    protected void resume() {
        super.resume();
        if(nativeAdData != null){
            nativeAdData.resume();
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if(nativeAd != null){
            AdShowListener showListener = new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            };
            nativeAd.setShowListener(showListener);
        }
        afterShowAd(activity);
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }

    @Override
    public boolean isActivityAvailable() {
        return true;
    }
}
