package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutApi {
    @NonNull LayoutConfig getRefreshContent();

    RefreshLayoutApi setRefreshHeader(@NonNull RefreshComponent header);

    RefreshLayoutApi setRefreshFooter(@NonNull RefreshComponent footer, boolean fixedPreLayout);

    RefreshLayoutApi setHeaderHeight(int heightDp);

    RefreshLayoutApi setFooterHeight(@NonNull RefreshComponent footer, int heightDpX);

    ValueAnimator animateSpinner(int last);

    RefreshLayoutApi setEnableRefresh(boolean enabled);

    RefreshLayoutApi finishRefresh();

    RefreshLayoutApi finishRefreshWithDelay(int delayed, boolean repeatActionId);

    RefreshLayoutApi setRefreshState(@NonNull RefreshState state);

}
