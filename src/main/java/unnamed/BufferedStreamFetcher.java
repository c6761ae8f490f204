package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link DataFetcher} that wraps an InputStream in a buffered stream so that it can be reset.
 */
public final class BufferedStreamFetcher implements DataFetcher<InputStream> {
  private final RecyclableBufferedInputStream bufferedStream;

  BufferedStreamFetcher(InputStream inputStream, ArrayPool byteArrayPool) {
    bufferedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    bufferedStream.mark(5242880);
  }

  @Override
  public void release() {
    bufferedStream.c();
  }

  @NonNull
  @Override
  public InputStream getStream() throws IOException {
    bufferedStream.reset();
    return bufferedStream;
  }

  /**
   * Factory that creates {@link BufferedStreamFetcher} instances.
   */
  public static final class Factory implements DataFetcher.Factory<InputStream> {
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
    public DataFetcher<InputStream> createFetcher(InputStream data) {
      return new BufferedStreamFetcher(data, pool);
    }
  }
}
