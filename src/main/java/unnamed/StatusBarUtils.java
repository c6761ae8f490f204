package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils {

    private static int statusBarHeight = 0;

    private static int getDefaultStatusBarHeight() {
        return DensityUtils2.dpToPx(36.0F);
    }

    private static int getStatusBarHeightFromResources(Resources resources) {
        int result = -1;
        int resourceId = resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置应用的status bar图标、文字样式为深色，适用于白底黑字等浅色界面。仅Android 23以上支持。
     *
     * @param activity 窗口
     */
    public static void enableLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        //设置status bar图标、文字为深色
        int visibility = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(visibility);
    }

    /**
     * 获取statusBarHeight
     *
     * @return statusBarHeight
     */
    public static int getStatusBarHeight(Resources resources) {

        if (null == resources) {
            return getDefaultStatusBarHeight();
        }

        if (statusBarHeight <= 0) {
            try {
                Class<?> resourceClass = Class.forName(StringDecoder.decode(""));
                Object instance = resourceClass.newInstance();
                Field field = resourceClass.getField(StringDecoder.decode(""));
                int resourceId = Integer.parseInt(field.get(instance).toString());
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightFromResources(resources);
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getDefaultStatusBarHeight();
        }
        return statusBarHeight;
    }

    /**
     * 设置statusbar 高度
     *
     * @param context
     * @param view
     */
    public static void applyStatusBarHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            if (lp != null) {
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    public static void setStatusBarColor(@NonNull Activity activity, boolean lightStatusBar, int lollipopStatusBarColor, int kitkatStatusBarColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 取消状态栏半透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 设置Activity的主窗口始终保持在layout布局展开全屏的状态。
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(lollipopStatusBarColor);
                if (lightStatusBar) {
                    enableLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(kitkatStatusBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 激活状态栏设置
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // 创建状态栏的管理实例
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setTintVisible(true);
                // 设置一个颜色给系统栏
                tintManager.setStatusBarTintColor(kitkatStatusBarColor);
            } catch (Exception e) {
            }
        }
    }

    public static void setStatusBarTranslucent(Activity currentActivity, boolean hasTranslucentStatusBar) {
        if (currentActivity == null) {
            return;
        }
        boolean lightStatusBar = !hasTranslucentStatusBar;
        setStatusBarColor(currentActivity, lightStatusBar, Color.TRANSPARENT, lightStatusBar ? 0x33000000 : Color.TRANSPARENT);
    }

    public static void setTranslucentWindowFlags(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
