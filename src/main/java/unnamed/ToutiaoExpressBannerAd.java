package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条 模板 banner
 */
public class ToutiaoExpressBannerAd extends AbstractVideoAdAdapter {


    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    protected int expressHeight = 0;
    private boolean notShownYet = true;
    private boolean showPending;

    public ToutiaoExpressBannerAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem
            positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    protected AdSlot buildAdSlot() {
        int expressWidth = 320;
        if (adWorkerParams != null) {
            ViewGroup parent = adWorkerParams.getAdContainer();
            if (parent != null) {
                int width = parent.getWidth();
                width = width - parent.getPaddingStart() - parent.getPaddingEnd();
                if (width > 0) {
                    expressWidth = DensityUtils2.pxToDp(width);
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望的模板分辨率
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                //期望的图片分辨率
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder = builder.withBid(bidAdm);
        }
        applyPrimeRitParams(builder);
        return builder.build();
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        getAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                setLoadFailMessage(errorCode + StringDecoder.decode("") + message);
                notifyLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() != 0) {
                    expressAd = list.get(0);
                    applyPlacementRequestId(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AdDownloadListener(ToutiaoExpressBannerAd.this));
                    interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            LogUtils.logi(logTag, StringDecoder.decode(""));
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            notShownYet = false;
                            showPending = false;
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            LogUtils.logi(logTag, StringDecoder.decode(""));
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            notifyLoadFailed();
                            LogUtils.loge(logTag, StringDecoder.decode(""));
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            LogUtils.logi(logTag, StringDecoder.decode(""));
                        }
                    };
                    expressAd.setExpressInteractionListener(interactionListener);
                    expressAd.render();
                } else {
                    notifyLoadFailed();
                }
            }
        });
    }

    /**
     * 获取bidding需要的token
     */
    @Override
    protected String getBidRequestToken() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true,  1);
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object object = field.get(expressAd);
        Object result = object.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(object);
        return  (JSONObject)result;
    }

    @Override
    protected void showAd(Activity activity) {
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adWorkerParams != null && adWorkerParams.getAdContainer() != null) {
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoExpressBannerAd.this));
                expressAd.setExpressInteractionListener(interactionListener);
                //首次模版广告展示的时候，需要给dialog设置监听器
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if (expressAd != null) {
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
                adWorkerParams.getAdContainer().addView(expressAd.getExpressAdView());

            }
        }
    }


    @Override
    public void destroy() {
        //使用完了每一个NativeExpressAd广告，请调用NativeExpressAd.destroy()方法销毁广告
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

}
