package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 */
public class SystemBarTintManager {

    /**
     * Sets the tint color of all system bars.
     */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
        setNavBarTintColor(color);
    }

    // reads a system property through reflection; stays null on any failure
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class systemPropertiesClass = Class.forName(StringDecoder.decode(""));
                Method getMethod = systemPropertiesClass.getDeclaredMethod(StringDecoder.decode(""), String.class);
                getMethod.setAccessible(true);
                navBarOverride = (String) getMethod.invoke(null, StringDecoder.decode(""));
            } catch (Throwable ignored) {
            }
        }
    }

    private static String navBarOverride;
    private final SystemBarConfig mConfig;
    private boolean mStatusBarEnabled;
    private boolean mNavBarEnabled;
    private View mStatusBarTint;
    private View mNavBarTint;
    private boolean mTintVisible;

    /**
     * Adds tint views for the translucent system bars of the given activity.
     *
     * @param activity The host activity.
     */
    @TargetApi(19)
    public SystemBarTintManager(Activity activity) {

        // get the window decor view
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // check theme attrs
            int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                mStatusBarEnabled = a.getBoolean(0, false);
                mNavBarEnabled = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                mStatusBarEnabled = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                mNavBarEnabled = true;
            }
        }

        mConfig = new SystemBarConfig(activity, mStatusBarEnabled, mNavBarEnabled);

        // device might not have virtual navigation keys
        if (!mConfig.hasNavBar()) {
            mNavBarEnabled = false;
        }

        if (mStatusBarEnabled)
            addStatusBarTint(activity, decorViewGroup);
        if (mNavBarEnabled)
            addNavBarTint(activity, decorViewGroup);
    }

    private void addStatusBarTint(Context context, ViewGroup decorViewGroup) {
        mStatusBarTint = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                mConfig.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (mNavBarEnabled && !mConfig.isTablet()) {
            // avoid overlapping with the translucent nav bar
            params.rightMargin = mConfig.getNavBarWidth();
        }
        mStatusBarTint.setLayoutParams(params);
        mStatusBarTint.setBackgroundColor(0x99000000);
        mStatusBarTint.setVisibility(View.GONE);
        decorViewGroup.addView(mStatusBarTint);
    }

    private void addNavBarTint(Context context, ViewGroup decorViewGroup) {
        mNavBarTint = new View(context);
        FrameLayout.LayoutParams params;
        if (mConfig.isTablet()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    mConfig.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(mConfig.getNavBarWidth(),
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        mNavBarTint.setLayoutParams(params);
        mNavBarTint.setBackgroundColor(0x99000000);
        mNavBarTint.setVisibility(View.GONE);
        decorViewGroup.addView(mNavBarTint);
    }

    /**
     * Apply the specified color value to the navigation bar.
     */
    public void setNavBarTintColor(int color) {
        if (mNavBarEnabled)
            mNavBarTint.setBackgroundColor(color);
    }

    /**
     * Apply the specified color value to the status bar.
     */
    public void setStatusBarTintColor(int color) {
        if (mStatusBarEnabled)
            mStatusBarTint.setBackgroundColor(color);
    }

    /**
     * Show or hide the tint.
     */
    public void setTintVisible(boolean visible) {
        mTintVisible = visible;
        if (mStatusBarEnabled)
            mStatusBarTint.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (mNavBarEnabled)
            mNavBarTint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Class which describes system bar sizing.
     */
    public static class SystemBarConfig {
        private static final String resNavBarHeight = StringDecoder.decode("");
        private static final String resNavBarHeightLandscape = StringDecoder.decode("");
        private static final String resNavBarWidth = StringDecoder.decode("");
        private static final String resShowNavBar = StringDecoder.decode("");

        private static final String resStatusBarHeight = StringDecoder.decode("");
        private final boolean mTranslucentStatus;
        private final boolean mTranslucentNav;
        private final int mStatusBarHeight;
        private final int mActionBarHeight;
        private final boolean mHasNavBar;
        private final int mNavBarHeight;
        private final int mNavBarWidth;
        private final boolean mPortrait;
        private final float mSmallestWidthDp;

        @SuppressLint("NewApi")
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * Whether the navigation bar is placed at the bottom of the screen
         * rather than on the right side.
         *
         * @return True if navBar is at the bottom.
         */
        public boolean isTablet() {
            return mSmallestWidthDp >= 600 || mPortrait;
        }

        @TargetApi(14)
        private int getActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int getDimensionByName(Resources res, String name) {
            int result = 0;
            int resourceId = res.getIdentifier(name, StringDecoder.decode(""), StringDecoder.decode(""));
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @TargetApi(14)
        private int getNavBarHeightForDevice(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarSetting(context)) {
                    result = getDimensionByName(res, mPortrait ? resNavBarHeight
                            : resNavBarHeightLandscape);
                }
            }
            return result;
        }

        @TargetApi(14)
        private int getNavBarWidthForDevice(Context context) {
            int result = 0;
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarSetting(context)) {
                    result = getDimensionByName(res, resNavBarWidth);
                }
            }
            return result;
        }

        @TargetApi(14)
        private boolean hasNavBarSetting(Context context) {
            Resources res = context.getResources();
            boolean hasNavBar;

            int id = res.getIdentifier(resShowNavBar, StringDecoder.decode(""), StringDecoder.decode(""));
            if (id != 0) {
                hasNavBar = res.getBoolean(id);
                if (StringDecoder.decode("").equals(navBarOverride)) {
                    hasNavBar = false;
                } else if (StringDecoder.decode("").equals(navBarOverride))
                    hasNavBar = true;
            } else {
                // fallback
                hasNavBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasNavBar;
        }

        /**
         * Whether the device has a navigation bar.
         */
        public boolean hasNavBar() {
            return mHasNavBar;
        }

        /**
         * Get the height of the navigation bar.
         */
        public int getNavBarHeight() {
            return mNavBarHeight;
        }

        /**
         * Get the width of the navigation bar (when it is placed vertically on
         * the screen).
         */
        public int getNavBarWidth() {
            return mNavBarWidth;
        }

        /**
         * Get the height of the status bar.
         */
        public int getStatusBarHeight() {
            return mStatusBarHeight;
        }

        private SystemBarConfig(Activity activity, boolean translucentStatusBar,
                                boolean traslucentNavBar) {
            Resources res = activity.getResources();
            mPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            mSmallestWidthDp = getSmallestWidthDp(activity);
            mStatusBarHeight = getDimensionByName(res, StringDecoder.decode(""));
            mActionBarHeight = getActionBarHeight(activity);
            mNavBarHeight = getNavBarHeightForDevice(activity);
            mNavBarWidth = getNavBarWidthForDevice(activity);
            mHasNavBar = (mNavBarHeight > 0);
            mTranslucentStatus = translucentStatusBar;
            mTranslucentNav = traslucentNavBar;
        }
    }
}
