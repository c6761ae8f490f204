package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends NativeAdBase<TTNativeAd> {
    private AdLoader adLoader;
    public CsjNativeAd(TTNativeAd nativeAd, AdLoadListener adLoadListener, AdLoader adLoader) {
        super(nativeAd, adLoadListener);
        this.adLoader = adLoader;
    }

    @Override
    public int getAdTagResId() {
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        return this.nativeAd.getAdView();
    }

    @Override
    public void destroy() {
        try {
            this.nativeAd.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public String getButtonText() {
        String text = this.nativeAd.getButtonText();
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode("");
        }
        return text;
    }

    @Override
    public String getDescription() {
        return this.nativeAd.getDescription();
    }
    @Override
    public boolean isDownloadAd() {
        return this.nativeAd.getInteractionType() == 4;
    }

    @Override
    public String getMediaExtraInfo2() {
        String randomId = "";
        Map<String, Object> extraInfo = this.nativeAd.getMediaExtraInfo();
        if (extraInfo != null) {
            try {
                JSONObject json = (JSONObject) extraInfo.get(StringDecoder.decode(""));
                randomId = json.optString(StringDecoder.decode(""));
            } catch (Exception e) {}
        }
        return randomId;
    }
    @Override
    public String getIconUrl() {
        String imgUrl = null;
        TTImage img = this.nativeAd.getIcon();
        if (img != null) {
            imgUrl = img.getImageUrl();
        }
        return imgUrl;
    }

    @Override
    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> imgs = nativeAd.getImageList();
            if (imgs != null) {
                for (TTImage img : imgs) {
                    imageUrls.add(img.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getAdSourceName() {
        return nativeAd.getSource();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public void registerClickView(@NonNull ViewGroup container, @NonNull View clickView) {
        boolean supported = false;
        String methodName = StringDecoder.decode("");
        try {
            NativeAdBase.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            supported = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!supported) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickList = new ArrayList<>();
            clickList.add(clickView);
            this.registerClickViews(container, clickList);
        }

    }

    @Override
    protected void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        if (nativeAd != null) {
            if (clickViewList != null && clickViewList.size() > 0) {
                ViewGroup realContainer = container;
                if (container == null) {
                    View firstClickView = clickViewList.get(0);
                    if (firstClickView instanceof ViewGroup) {
                        realContainer = (ViewGroup)firstClickView;
                    } else if (firstClickView.getParent() != null) {
                        realContainer = (ViewGroup) firstClickView.getParent();
                    } else {
                        realContainer = null;
                    }
                }

                List<View> creativeList = new ArrayList<>(clickViewList);
                List<View> ctaList = new ArrayList<>(clickViewList);
                nativeAd.setDownloadListener(new AdDownloadListener(adLoader));
                nativeAd.registerViewForInteraction(realContainer, creativeList, ctaList, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        CsjNativeAd.this.notifyAdClicked();
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        CsjNativeAd.this.notifyAdShowed();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        CsjNativeAd.this.notifyAdClicked();
                    }
                });
            }
        }
    }
}
