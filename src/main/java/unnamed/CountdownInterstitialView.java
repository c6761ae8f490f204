package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.WeakTextViewHolder;

public class CountdownInterstitialView extends AdViewBase{
    private TextView bottomButton;
    private LinearLayout countdownTitleLayout;
    private ImageView sceneTitleImage;

    public CountdownInterstitialView(Context context, ViewGroup parent) {
        super(context, parent);
        bottomButton =  rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = rootView.findViewById(R.id.scene_title_iv);
        // Pulsing scale effect on the bottom button
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f,1f,0.9f,1f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    protected void bindCountdownListener() {
        setCountdownHandler(new CountdownTicker(getCountdownView()));
    }

    @NonNull
    @Override
    public View getClickView() {
        return bottomButton;
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_12;
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.bottom_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void setAdData(NativeAdBase<?> nativeAdData) {
        super.setAdData(nativeAdData);
        if (nativeAdData != null) {
            bottomButton.setText(nativeAdData.getButtonText());
        }
    }

    @Override
    public View getCloseButton() {
        return  rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected int getStyleType() {
        return 1;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }


    @Override
    public ImageView getAdLogoView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_sub_title);
    }

    private class CountdownTicker extends WeakTextViewHolder {
        CountdownTicker(TextView view) {
            super(view);
        }

        @Override
        public void onCountChanged(int count) {
            TextView view = this.getView();
            if(view != null) {
                if (count > 0) {
                    view.setText(String.format(StringDecoder.decode(""), count));
                } else {
                    countdownTitleLayout.setVisibility(View.GONE);
                    sceneTitleImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
