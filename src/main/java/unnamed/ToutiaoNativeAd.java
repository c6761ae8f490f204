package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdErrorListener;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAd extends AbstractVideoAdAdapter {

    public ToutiaoNativeAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem mediaConfigBean
            , AdLoadListener adLoadListener, AdErrorListener listener, String requestId) {
        super(context, adSlotConfig, mediaConfigBean, adLoadListener, listener, requestId);
    }
    private AdSlot buildAdSlot() {
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(biddingAdm)) {
            builder.withBid(biddingAdm);
        }
        configureAdSlot(builder);
        return builder.build();

    }

    @Override
    protected String getBidToken() {
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
        return token;
    }
    private TTNativeAd nativeAd;
    @Override
    protected void loadAd() {
        getTTAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                markLoadFailed();
                notifyLoadFailed(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    nativeAd = ads.get(0);
                    handleMediaExtraInfo(nativeAd.getMediaExtraInfo());

                    nativeAdData = new CsjNativeAd(nativeAd, adListener, ToutiaoNativeAd.this);
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    markLoadFailed();
                    notifyLoadFailed(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    protected JSONObject getMediaExtraJson() throws Throwable {
        Field globalPlayer = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        globalPlayer.setAccessible(true);
        Object player = globalPlayer.get(nativeAd);
        Method asJson = player.getClass().getDeclaredMethod(StringDecoder.decode(""));
        Object json = asJson.invoke(player);
        return (JSONObject) json;
    }

    @Override
    protected void showAd(Activity activity) {
         showNativeAd(activity);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
