package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A {@link Transition} with a shared instance, handed out by its {@link Factory}.
 *
 * @param <R> The type of object that will be transcoded to.
 */
public class UnitTranscoder<R> implements Transition<R> {

    static final UnitTranscoder<?> UNIT_INSTANCE = new UnitTranscoder<Object>();

    private static final TransitionFactory<?> FACTORY = new Factory<Object>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) FACTORY;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return false;
    }

    public static class Factory<R> implements TransitionFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> build(DataSource dataSource, boolean isMemoryCacheable) {
            return (Transition<R>) UNIT_INSTANCE;
        }
    }
}
