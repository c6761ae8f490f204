package unnamed;

import android.content.res.Resources;

/**
 * 像素转换辅助类
 */

public class DensityUtils2 {

    private static float density = 1.0f;

    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    /**
     * dp转成px
     * @param value （dp）
     * @return （px）
     */
    public static int dpToPx(float value){
        return (int)(value * density +0.5f);
    }

    /**
     * px转换成dp
     * @param value （px）
     * @return （dp）
     */
    public static int pxToDp(float value){
        return (int)(value / density +0.5f);
    }
}
