package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsFeedAd2 extends NativeAdBase<KsNativeAd> {

    public KsFeedAd2(KsNativeAd nativeAdData, AdLoadListener adLoadListener) {
        super(nativeAdData, adLoadListener);
    }


    @Override
    protected void registerClickView(@NonNull ViewGroup adContainer, @NonNull View targetView) {
        boolean useExposureInterface = false;
        try {
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            useExposureInterface = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!useExposureInterface) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(targetView);
//继承默认虚函数，注册点击交互
            registerClickViews(adContainer, clickViews);

        }
    }

    @Override
    protected void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (nativeAd != null && clickViews != null && clickViews.size() > 0) {
            if (container == null) {
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else {
                    if (firstView.getParent() != null) {
                        container = (ViewGroup) firstView.getParent();
                    }
                }
            }
            nativeAd.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    notifyAdClicked();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    notifyAdShowed();
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getAdTagResId() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        KSAdVideoPlayConfigImpl ksAdVideoPlayConfig = new KSAdVideoPlayConfigImpl();
        // 设置视频是否静音
        ksAdVideoPlayConfig.setVideoSoundEnable(false);
        return nativeAd.getVideoView(AdCoreContext.getApplication(), ksAdVideoPlayConfig);
    }

    @Override
    public String getButtonText() {
        String desc = nativeAd.getActionDescription();
        if (TextUtils.isEmpty(desc)) {
            desc = StringDecoder.decode("");
        }
        return desc;
    }

    @Override
    public String getDescription() {
        return nativeAd.getAdDescription();
    }


    @Override
    public String getIconUrl() {
        return nativeAd.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<KsImage> kImages = nativeAd.getImageList();
            if (kImages != null) {
                for (KsImage kImage : kImages) {
                    imageUrls.add(kImage.getImageUrl());
                }
            }
        }
        return imageUrls;

    }

    @Override
    public String getAdSourceName() {
        return nativeAd.getAdSource();
    }

    @Override
    public String getAppName() {
        return nativeAd.getAppName();
    }

    @Override
    public boolean isDownloadAd() {
        return nativeAd.getInteractionType() == 1;
    }
}
