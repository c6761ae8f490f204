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
    public CsjNativeAd(TTNativeAd wrapped, AdLoadListener mAdLoadListener, AdLoader adLoader) {
        super(wrapped, mAdLoadListener);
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
        String random_id = "";
        Map<String, Object> extraInfo = this.nativeAd.getMediaExtraInfo();
        if (extraInfo != null) {
            try {
                JSONObject json = (JSONObject) extraInfo.get(StringDecoder.decode(""));
                random_id = json.optString(StringDecoder.decode(""));
            } catch (Exception e) {}
        }
        return random_id;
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
            List<TTImage> imgs = ((TTNativeAd) nativeAd).getImageList();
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
        boolean flag = false;
        String methodName = StringDecoder.decode("");
        try {
            NativeAdBase.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            flag = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!flag) {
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
                    View realCloseView = clickViewList.get(0);
                    if (realCloseView instanceof ViewGroup) {
                        realContainer = (ViewGroup)realCloseView;
                    } else if (realCloseView.getParent() != null) {
                        realContainer = (ViewGroup) realCloseView.getParent();
                    } else {
                        realContainer = null;
                    }
                }

                List<View> creativeList = new ArrayList<>(clickViewList);
                List<View> ctaList = new ArrayList<>(clickViewList);
                ((TTNativeAd) nativeAd).setDownloadListener(new AdDownloadListener(adLoader));
                ((TTNativeAd) nativeAd).registerViewForInteraction(realContainer, creativeList, ctaList, new TTNativeAd.AdInteractionListener() {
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
