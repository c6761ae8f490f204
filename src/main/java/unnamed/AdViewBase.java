package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.CountListener;
import com.telmeno.core.WeakTextViewHolder;

/**
 * An interstitial ad card: a native ad card with a countdown. Once the ad's data is set, the card
 * binds its countdown handler and the countdown ticks each second from {@link #COUNTDOWN_SECONDS}
 * down to 1, then -1 when it has run out; leaving the window stops it.
 */
public abstract class AdViewBase extends BaseAdView {
    private static final int COUNTDOWN_SECONDS = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable object, so removeCallbacks finds the tick that was posted.
     */
    private final Runnable tick = this::tick;
    private CountListener countdownHandler;
    private int countdown;

    public AdViewBase(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /** The card's interstitial style. */
    protected int getStyleType() {
        return 0;
    }

    public TextView getCountdownView() {
        return null;
    }

    /** Binds the countdown handler: by default it shows the seconds left in the countdown view. */
    protected void bindCountdownListener() {
        setCountdownHandler(new WeakTextViewHolder(getCountdownView()) {
            @Override
            public void onCountChanged(int count) {
                TextView view = getView();
                // Only a positive count is shown; -1 hides the view.
                if (count > 0 && view != null) {
                    view.setText(String.valueOf(count));
                } else {
                    ViewUtils.hideView(view);
                }
            }
        });
    }

    protected void setCountdownHandler(CountListener countdownHandler) {
        this.countdownHandler = countdownHandler;
    }

    @Override
    public void setAdData(NativeAdBase<?> nativeAd) {
        super.setAdData(nativeAd);
        bindCountdownListener();
        // Any countdown left from an earlier ad is stopped before the new one starts.
        handler.removeCallbacks(tick);
        countdown = COUNTDOWN_SECONDS;
        tick();
    }

    private void tick() {
        if (countdownHandler != null) {
            // Six calls over five seconds: 5, 4, 3, 2, 1, then -1 when the count has reached 0.
            countdownHandler.onCountChanged(countdown > 0 ? countdown : -1);
        }
        // The post-decrement stops the posting once the count is 0, so the last call reports -1
        // and posts nothing.
        if (countdown-- > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Stops the countdown so no tick runs after the card is released.
        handler.removeCallbacks(tick);
    }
}
