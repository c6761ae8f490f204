package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * A {@link Transcoder} with a shared instance, handed out by its {@link Factory}.
 *
 * @param <R> The type of object that will be transcoded to.
 */
public class UnitTranscoder<R> implements Transcoder<R> {

    static final UnitTranscoder<?> UNIT_INSTANCE = new UnitTranscoder<Object>();

    private static final TranscoderFactory<?> FACTORY = new Factory<Object>();

    @SuppressWarnings("unchecked")
    public static <R> TranscoderFactory<R> getFactory() {
        return (TranscoderFactory<R>) FACTORY;
    }

    public static class Factory<R> implements TranscoderFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public Transcoder<R> build(DataSource dataSource, boolean isMemoryCacheable) {
            return (Transcoder<R>) UNIT_INSTANCE;
        }
    }
}
