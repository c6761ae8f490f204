package unnamed;

import com.telmeno.core.adcore.core.AdResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleResultListener<T> implements AdResultCallback<T> {
    private final AdResultCallback<T> delegate;
    private final AtomicBoolean resultDelivered;

    public SingleResultListener(AdResultCallback<T> delegate) {
        this.delegate = delegate;
        resultDelivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        if (resultDelivered.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
    }
}
