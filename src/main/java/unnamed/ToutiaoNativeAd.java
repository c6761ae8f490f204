package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAd extends AbstractVideoAdAdapter {

    public ToutiaoNativeAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem
            , AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }
    protected AdSlot buildAdSlot() {
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyPrimeRitParams(builder);
        return builder.build();

    }

    @Override
    protected String getBidRequestToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }
    private TTNativeAd nativeAd;
    @Override
    protected void loadAd() {
        getAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                notifyLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    nativeAd = ads.get(0);
                    applyPlacementRequestId(nativeAd.getMediaExtraInfo());

                    ToutiaoNativeAd.super.nativeAd = new CsjNativeAd(nativeAd, adListener, ToutiaoNativeAd.this);
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    notifyLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        Field globalPlayer = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        globalPlayer.setAccessible(true);
        Object player = globalPlayer.get(nativeAd);
        Method asJson = player.getClass().getDeclaredMethod(StringDecoder.decode(""));
        Object json = asJson.invoke(player);
        return (JSONObject) json;
    }

    @Override
    protected void showAd(Activity activity) {
         afterShowAd(activity);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
