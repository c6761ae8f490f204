package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.baiducore.R;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAdBase<NativeResponse> {
    private Context context;
    protected XNativeView nativeView;


    public BaiduNativeAd(Context context, NativeResponse nativeResponse, AdLoadListener adLoadListener) {
        super(nativeResponse, adLoadListener);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void registerClickView(@NonNull ViewGroup container, @NonNull View adView) {
        boolean support = true;
        try {
            NativeAdBase.class.getDeclaredMethod("x", ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            support = false;
            e.printStackTrace();
        }
        if (!support) {
            LogUtils.logw(null, "该版本主SDK，不支持仅素材可点击");
            ArrayList<View> views = new ArrayList<>();
            views.add(adView);
            registerClickViews(container, views);
        }
    }

    @Override
    protected void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (nativeAd == null || clickViews == null || clickViews.size() <= 0)
            return;
        ViewGroup targetGroup = container;
        if (targetGroup == null) {
            View firstClickView = clickViews.get(0);
            if (firstClickView instanceof ViewGroup) {
                targetGroup = (ViewGroup) firstClickView;
            } else if (firstClickView.getParent() != null) {
                targetGroup = (ViewGroup) firstClickView.getParent();
            } else {
                targetGroup = null;
            }
        }
        final View anchor = targetGroup;
        nativeAd.registerViewForInteraction(targetGroup, clickViews, clickViews,
                new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        LogUtils.logw(null,"recordImpression");
                        nativeAd.recordImpression(anchor);
                        notifyAdShowed();
                    }

                    @Override
                    public void onADExposureFailed(int code) {

                    }

                    @Override
                    public void onADStatusChanged() {
                        LogUtils.logw(null,"onADStatusChanged");
                    }

                    @Override
                    public void onAdClick() {
                        LogUtils.logw(null,"handleClick");
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdUnionClick() {
                        LogUtils.logw(null,"onAdUnionClick");
                    }
                });
    }

    @Override
    public int getAdTagResId() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        LogUtils.logi(null,"baidu getAdTagUrl : "+nativeAd.getBaiduLogoUrl());
        return nativeAd.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        if(TextUtils.isEmpty(nativeAd.getVideoUrl())||nativeAd.getDuration()<=0){
            LogUtils.logi(null,"baidu getAdvancedView 不是视屏类型");
            return null;
        }
        if (context == null) {
            LogUtils.logw(null,"baidu getAdvancedView context 不能为空");
            return null;
        }
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(nativeAd);
            nativeView.render();

        }

        return nativeView;
    }

    @Override
    public String getButtonText() {
        int res;
        if (isDownloadAd()) {
            res = R.string.baidu_ad_btn_ad_download;
        } else {
            res = R.string.baidu_ad_btn_ad_detail;
        }

        return AdCoreContext.getContext().getResources().getString(res);
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
                imageUrls.add(nativeAd.getImageUrl());
            } else if (nativeAd.getMultiPicUrls() != null && nativeAd.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(nativeAd.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public String getAdSourceName() {
        return nativeAd.getBrandName();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }


    @Override
    public boolean isDownloadAd() {
        return nativeAd.getAdActionType() == 2;
    }
}
