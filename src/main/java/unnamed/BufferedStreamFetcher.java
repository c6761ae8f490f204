package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link DataRewinder} that wraps an InputStream in a buffered stream so that it can be reset.
 */
public final class BufferedStreamFetcher implements DataRewinder<InputStream> {
  private final RecyclableBufferedInputStream bufferedStream;

  BufferedStreamFetcher(InputStream inputStream, ArrayPool byteArrayPool) {
    bufferedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    bufferedStream.mark(5242880);
  }

  @Override
  public void cleanup() {
    bufferedStream.release();
  }

  @NonNull
  @Override
  public InputStream rewindAndGet() throws IOException {
    bufferedStream.reset();
    return bufferedStream;
  }

  /**
   * Factory that creates {@link BufferedStreamFetcher} instances.
   */
  public static final class Factory implements DataRewinder.Factory<InputStream> {
    private final ArrayPool pool;

    public Factory(ArrayPool byteArrayPool) {
      pool = byteArrayPool;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }

    @NonNull
    @Override
    public DataRewinder<InputStream> build(InputStream data) {
      return new BufferedStreamFetcher(data, pool);
    }
  }
}
