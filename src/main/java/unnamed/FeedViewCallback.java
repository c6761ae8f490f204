package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface FeedViewCallback {
    /**
     * 设置视频播放器view是否可见
     */
    void setVisible(boolean show);

    @NonNull
    View getContentView();

    /**
     * 绑定刷新layout和标题栏和来取最新的滚动组件
     */
    void bindViews(RefreshLayoutApi refreshLayout, View titleBarView, View topBarView);

    /**
     * 列表滚动事件
     */
    void onScrollChanged(int state, int x, int y);

    void setListener(ScrollBoundaryDecider listener);

    ValueAnimator.AnimatorUpdateListener createAnimatorListener(int topOffset);

    void dispatchTouchEvent(MotionEvent ev);

    boolean isAnimating();

    boolean isShowing();

    @NonNull
    View getView();
}
