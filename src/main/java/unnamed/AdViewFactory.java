package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdViewFactory {
    @NonNull
    AdView createAdView(@NonNull Context context, @NonNull LayoutConfig config);
}
