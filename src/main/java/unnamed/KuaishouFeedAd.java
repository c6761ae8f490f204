package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFeedAd extends KsBiddingLoaderBase {
    public KuaishouFeedAd(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    private KsFeedAd feedAd;
    private KsFeedAd.AdInteractionListener interactionListener;

    @Override
    protected void loadAd() {
        KsScene.Builder builder = buildScene();
        /** 请求广告的数量 */
        builder.adNum(1);
        if (adWorkerParams != null && adWorkerParams.getAdContainer() != null) {
            int width = adWorkerParams.getAdContainer().getWidth();
            if (width != 0) {
                /** 根据要拉取的广告的视图宽度来设置 */
                builder.width(width);
            }
        }

        runIfSdkReady(() -> loadFeedAd(builder));
    }

    private void loadFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {


            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                notifyLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    applyPlacementRequestId(feedAd.getMediaExtraInfo());
                    //设置视频静音，true启动静音，false不静音
                    feedAd.setVideoSoundEnable(false);

                    //设置回调
                    interactionListener = new KsFeedAd.AdInteractionListener() {


                        /**
                         * 广告点击
                         */
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(logTag, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        /**
                         * 广告展示
                         */
                        @Override
                        public void onAdShow() {
                            LogUtils.logi(logTag, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        /**
                         * 广告关闭
                         */
                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(logTag, StringDecoder.decode(""));

                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }


                        /**
                         * 下载对话框展示
                         */
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        /**
                         * 下载对话框关闭
                         */
                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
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
    protected void showAd(Activity topActivity) {
        if (feedAd == null || topActivity == null) {
            return;
        }
        if (feedAd.getFeedView(topActivity).getParent() == null) {
            if (adWorkerParams != null && adWorkerParams.getAdContainer() != null) {
                feedAd.setAdInteractionListener(interactionListener);
                adWorkerParams.getAdContainer().addView(feedAd.getFeedView(topActivity));
            }
        }
    }


    @Override
    protected Object getAdInfo() throws Throwable {
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }
    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
