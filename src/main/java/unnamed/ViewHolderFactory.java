package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface ViewHolderFactory {
    AdView2 createViewHolder(int adType, Context context, ViewGroup parent, NativeAdBase<?> ad);
}
