package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class TtFullScreenVideoAdapter extends AbstractVideoAdAdapter {
    private TTFullScreenVideoAd fullScreenAd;

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoAdapter(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem item, com.telmeno.core.adcore.core.p adLoadListener, com.telmeno.core.adcore.core.n adErrorListener, String posId) {
        super(context, adSlotConfig, item, adLoadListener, adErrorListener, posId);
    }

    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        applyExtraConfig(builder);
        return builder.build();
    }

    @Override
    protected void loadAd() {
        AdSlot slot = buildAdSlot();
        getTtAdNative().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(tag, toString() + StringDecoder.decode("") +
                        posId + StringDecoder.decode("") + codeId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                notifyLoadFailed();
                notifyError(code + StringDecoder.decode("") + message);
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(tag, toString() + StringDecoder.decode("") + posId + StringDecoder.decode("") + codeId);
                fullScreenAd = ad;
                applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(tag, StringDecoder.decode("") + posId + StringDecoder.decode("") + codeId);
                        if (adCallback != null) {
                            adCallback.onAdShowed();
                        }
                        com.telmeno.core.adcore.ad.controller.t.a(context).c(adContainer != null ? adContainer.g() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(tag, StringDecoder.decode(""));
                        if (adCallback != null) {
                            adCallback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(tag, StringDecoder.decode(""));
                        if (adCallback != null) {
                            adCallback.onRewardFinish();
                            adCallback.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(tag, StringDecoder.decode(""));
                        if (adCallback != null) {
                            adCallback.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.t.a(context).b();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(tag, StringDecoder.decode(""));
                        if (adCallback != null) {
                            adCallback.onSkippedVideo();
                        }
                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(tag, toString() + StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected JSONObject getExtraData() throws Throwable {
        // Reads the SDK's private ad object and asks it for its raw JSON
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object feedAd = field.get(fullScreenAd);
        return (JSONObject) feedAd.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(feedAd);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isRewardAd() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }
}
