package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

/**
 * A native ad card: inflates its layout and, given the ad's data, fills its slots (title,
 * description, action button, icon, ad tag, logo, media through the banner render), lets the network
 * register the click view and closes on the close button. A card returns null for a slot it lacks.
 * The constructor only inflates: what a card sets after super() is used from {@link #setAdData} on.
 */
public abstract class BaseAdView implements AdView2 {
    protected View rootView;
    protected NativeAdBase<?> nativeAd;
    private AdvancedBannerRender bannerRender;

    public BaseAdView(Context context, ViewGroup parent) {
        // The parent only supplies layout params; the card is not added to it. getLayoutId() runs
        // before the subclass's fields are set, so it must return a constant.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // Leaving the window is how a card releases its running work; nothing else here calls
        // releaseResources().
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onVisibilityChanged(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onVisibilityChanged(false);
            }
        });
    }

    public abstract int getLayoutId();

    /** The view the network makes clickable for the ad. */
    @NonNull
    public abstract View getClickView();

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void setAdData(NativeAdBase<?> nativeAd) {
        // Stored before the null check, so after null data close() reports to no ad.
        this.nativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        // setText and displayImage skip a missing slot or an empty value, so a reused card keeps
        // the old ad's text or image there.
        setText(getTitleView(), nativeAd.getTitle());
        setText(getDescriptionView(), nativeAd.getDescription());
        setText(getActionButton(), nativeAd.getButtonText());
        displayImage(getIconView(), nativeAd.getIconUrl());
        displayImage(getAdLogoView(), nativeAd.getAdTagUrl());
        ImageView tagView = getAdTagView();
        // 0 means the network has no tag drawable; the view is left as it was.
        if (tagView != null && nativeAd.getAdTagResId() != 0) {
            tagView.setImageResource(nativeAd.getAdTagResId());
        }
        // Made once, on the first data; a render handed to setBannerRender earlier is kept.
        if (bannerRender == null) {
            initBannerRender();
        }
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        View closeButton = getCloseButton();
        if (closeButton != null) {
            // Set again on every call, so the close button always reports to the latest ad.
            closeButton.setOnClickListener(v -> close());
        }
        // The root is passed as the container only when it is a ViewGroup, else null.
        nativeAd.registerClickView(rootView instanceof ViewGroup ? (ViewGroup) rootView : null, getClickView());
    }

    /** Takes the card away and tells the ad's listener it was closed. */
    protected void close() {
        // Removed before the listener hears of it.
        ViewUtils.removeFromParent(rootView);
        if (nativeAd != null && nativeAd.adListener != null) {
            nativeAd.adListener.onAdClosed();
        }
    }

    /** Sets the render that shows the ad's media; without one, the media goes into the banner container. */
    protected void initBannerRender() {
        if (getBannerContainer() != null) {
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }
    }

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    /** The card came into (true) or left (false) the window; leaving releases its resources. */
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            releaseResources();
        }
    }

    /** Stops the card's running work when it leaves the window. */
    protected void releaseResources() {
    }

    public ViewGroup getBannerContainer() {
        return null;
    }

    public ImageView getBannerImage() {
        return null;
    }

    public View getCloseButton() {
        return null;
    }

    public TextView getTitleView() {
        return null;
    }

    public TextView getDescriptionView() {
        return null;
    }

    public TextView getActionButton() {
        return null;
    }

    public ImageView getIconView() {
        return null;
    }

    public ImageView getAdTagView() {
        return null;
    }

    public ImageView getAdLogoView() {
        return null;
    }

    protected TextView getDiscountTagView() {
        return null;
    }

    /** The outer view a shake acts on, if the card has one. */
    @Nullable
    public ViewGroup getShakeContainer() {
        return null;
    }

    /**
     * A null view or an empty text leaves the view unchanged.
     */
    private static void setText(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    private static void displayImage(ImageView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, view, ImageOptionUtils.getDefaultOption());
        }
    }
}
