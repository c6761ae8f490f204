package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.WeakTextViewHolder;

public class InterstitialStyleSevenView extends AdViewBase {
    public InterstitialStyleSevenView(Context context, ViewGroup parent) {
        super(context,parent);
        View light = rootView.findViewById(R.id.light_bg);
        if (light != null) {
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(3000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            light.startAnimation(rotate);
        }
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void bindCountdownListener() {
        setCountdownHandler(new CountdownTextHolder(getCountdownView()));
    }

    private TextView adButton;

    @NonNull
    @Override
    public View getClickView() {
        return adButton;
    }


    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.countdown_tv);
    }

    @Override
    public TextView getActionButton() {
        return null;
    }

    @Override
    protected int getStyleType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_7;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public ImageView getAdLogoView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.ad_des);
    }

    public static class CountdownTextHolder extends WeakTextViewHolder {
        CountdownTextHolder(TextView target) {
            super(target);
        }

        @Override
        public void onCountChanged(int count) {
            TextView textView = getView();
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(""), count)));
            }
            if (count < 0) {
                ViewUtils.hideView(textView);
            }
        }
    }
}
