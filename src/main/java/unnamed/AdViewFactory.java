package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface AdViewFactory {
    @NonNull
    RefreshHeader createAdView(@NonNull Context context, @NonNull LayoutConfig config);
}
