package unnamed;

import android.util.Log;

public class DebugLog {
    private static boolean debugEnabled = false;

    public static void logError(String msg) {
        if (debugEnabled)
            Log.e("OkHttp",msg);
    }

}
