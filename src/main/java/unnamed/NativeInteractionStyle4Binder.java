package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

public class NativeInteractionStyle4Binder extends AdViewBase {
    public NativeInteractionStyle4Binder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    @NonNull
    public View getClickView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_4;
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    protected int getStyleType() {
        return 1;
    }

    @Override
    public ImageView getBannerImage() {
        return rootView.findViewById(R.id.banner_2);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public void setAdData(NativeAdBase<?> nativeAd) {
        super.setAdData(nativeAd);
        ImageView preview = getBannerImage();
        if (preview != null) {
            new BannerImageRender(preview).render(nativeAd);
        }
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.little_icon);
    }
}
