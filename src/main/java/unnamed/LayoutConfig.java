package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 自定义配置
 */
public interface LayoutConfig {
    /**
     * 对话框以外区域，是否可取消
     */
    LayoutConfig setCanceledOnTouchOutside(boolean canceledOnTouchOutside);

    /**
     * 对话框本身是否可取消
     */
    LayoutConfig setCancelable(boolean cancelable);

    /**
     * 设置弹框透明度
     */
    LayoutConfig setDimAmount(@FloatRange(from = 1, to = 10) float dimAmount);

    /**
     * @return 获取Layout
     */
    @NonNull
    ViewGroup getLayout();
}
