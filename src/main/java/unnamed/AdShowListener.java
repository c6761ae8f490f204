package unnamed;

import com.telmeno.core.adcore.core.AdLoadListener;

/**
 * Told when a native ad is shown: passes the show on to the loader's listener, then runs the given
 * action, if any. Loaders override {@link #onAdShowed()} to add their own work (bid notices).
 */
public class AdShowListener {
    private final AdLoadListener listener;
    private final Runnable afterShowed;

    public AdShowListener(AdLoadListener listener, Runnable afterShowed) {
        this.listener = listener;
        this.afterShowed = afterShowed;
    }

    /**
     * The listener is told first, then the action runs; an override that calls super keeps this
     * order.
     */
    public void onAdShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
        if (afterShowed != null) {
            afterShowed.run();
        }
    }
}
