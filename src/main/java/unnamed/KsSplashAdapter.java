package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

public class KsSplashAdapter extends KsBiddingLoaderBase {
    private KsSplashScreenAd splashAd;

    public KsSplashAdapter(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);
    }

    private void showSplashAd(Activity activity, final ViewGroup container) {
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int errorCode, String extraMsg) {
                LogUtils.logi(logTag, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + extraMsg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }


            @Override
            public void onAdShowStart() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        if(view != null){
            container.addView(view);
        }
    }

    private void loadSplashScreenAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build() , new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringDecoder.decode("")+code+StringDecoder.decode("")+msg);
                notifyLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                LogUtils.logi(logTag, StringDecoder.decode("") + splashScreenAd);
                if (splashScreenAd == null) {
                    notifyLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                splashAd = splashScreenAd;
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(this::loadSplashScreenAd);
    }

    @Override
    protected void showAd(Activity activity) {
        if (splashAd != null && adWorkerParams != null && adWorkerParams.getAdContainer() != null) {
            showSplashAd(activity, adWorkerParams.getAdContainer());
        }
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        // Reads the ad template held privately by the SDK's splash ad object
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    public boolean isPreloadable() {
        return true;
    }
}
