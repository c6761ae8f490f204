/*
 * Part of the stand-ins for the Baidu and TT ad SDKs (not served): their full-screen video player. It covers
 * the activity with the ad's video, which plays for PLAY_MILLIS; a tap on the video is a click and
 * the close button (tagged "ad_close") ends the show, whether the video finished or not.
 */
package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class VideoScreen {
    public static final long PLAY_MILLIS = 15_000;

    public interface Events {
        void onClick();

        void onComplete();

        /** The share of the video played, 1 once it finished. */
        void onClose(float playScale);
    }

    private VideoScreen() {
    }

    public static void show(Activity activity, Events events) {
        FrameLayout screen = new FrameLayout(activity);
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTag("ad_close");
        screen.addView(close);
        Handler handler = new Handler(Looper.getMainLooper());
        long start = SystemClock.uptimeMillis();
        Runnable complete = events::onComplete;
        screen.setOnClickListener(v -> events.onClick());
        close.setOnClickListener(v -> {
            handler.removeCallbacks(complete);
            ((ViewGroup) screen.getParent()).removeView(screen);
            events.onClose(Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) PLAY_MILLIS));
        });
        activity.addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.postDelayed(complete, PLAY_MILLIS);
    }
}
