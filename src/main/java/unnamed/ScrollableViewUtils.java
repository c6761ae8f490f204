package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ScrollableViewUtils {

    /**
     * 递归查找点(x,y)之下的子view，判断其是否能向下滑动
     */
    public static boolean canScrollDownAt(@NonNull View target, PointF point, boolean needRecur) {

        boolean canScroll = canScrollDown(target);
        if (canScroll && target.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (target instanceof ViewGroup && point != null && !SmartUtil.isScrollableView(target)) {
            final ViewGroup viewGroup = (ViewGroup) target;
            int count = viewGroup.getChildCount();
            PointF childPoint = new PointF();
            for (int i = 0; i < count; i++) {
                final View child = viewGroup.getChildAt(i);
                if (isPointInChild(viewGroup, child, point.x, point.y, childPoint)) {
                    // 过滤可滚动区的固定段区域
                    if ("fixed".equals(child.getTag()))
                        return false;

                    point.offset(childPoint.x, childPoint.y);
                    canScroll = canScrollDownAt(child, point, needRecur);
                    point.offset(-childPoint.x, -childPoint.y);

                    return canScroll;
                }
            }
        }
        return needRecur || canScrollUp(target);
    }

    /**
     * 递归查找点(x,y)之下的子view，判断其是否能向上滑动
     */
    public static boolean canScrollUpAt(@NonNull View target, PointF point) {
        boolean canScroll = canScrollUp(target);
        if (canScroll && target.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (target instanceof ViewGroup && point != null) {
            final ViewGroup viewGroup = (ViewGroup) target;
            int count = viewGroup.getChildCount();
            PointF childPoint = new PointF();
            //查找z-order最大的View
            while (count > 0) {
                final View child = viewGroup.getChildAt(count - 1);
                if (isPointInChild(viewGroup, child, point.x, point.y, childPoint)) {
                    // 过滤可滚动区的固定段区域
                    if ("fixed".equals(child.getTag()))
                        return false;

                    point.offset(childPoint.x, childPoint.y);
                    canScroll = canScrollUpAt(child, point);
                    point.offset(-childPoint.x, -childPoint.y);

                    return canScroll;
                }
                count--;
            }
        }
        return true;
    }

    /**
     * 允许向下滑动
     */
    public static boolean canScrollDown(@NonNull View target) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;

                int count = absListView.getChildCount();

                if (count > 0) {
                    int lastPos = absListView.getLastVisiblePosition();

                    if (lastPos < count - 1 || absListView.getChildAt(count - 1).getBottom() > target.getPaddingBottom()) {
                        return true;
                    }
                }

                return false;
            } else {
                return target.getScrollY() < 0;
            }
        } else {
            return target.canScrollVertically(1);
        }
    }

    /**
     * 允许向上滑动
     */
    public static boolean canScrollUp(@NonNull View target) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;

                int count = absListView.getChildCount();
                int firstPos = absListView.getFirstVisiblePosition();

                return count > 0 && (firstPos > 0 || absListView.getChildAt(0).getTop() < target.getPaddingTop());
            } else {
                return target.getScrollY() > 0;
            }
        } else {
            return target.canScrollVertically(-1);
        }
    }

    /**
     * 点(x,y)是否在该view中（必须是直接子view，不可以是子view的子view)
     */
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF transformedPoint) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] localPoint = new float[]{x, y};
        localPoint[0] += parent.getScrollX() - child.getLeft();
        localPoint[1] += parent.getScrollY() - child.getTop();

        final boolean isInView = localPoint[0] >= 0 && localPoint[1] >= 0
                && localPoint[0] < child.getWidth() && localPoint[1] < child.getHeight();

        if (isInView && transformedPoint != null) {
            transformedPoint.set(localPoint[0] - x, localPoint[1] - y);
        }

        return isInView;
    }
}
