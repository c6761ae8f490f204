package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** Contains a list of {@link com.bumptech.glide.load.Encoder}s for different data types. */
public class EncoderRegistry {
  private final List<Entry<?>> encoders = new ArrayList<>();

  public synchronized <Z> void add(@NonNull Class<Z> dataClass, @NonNull com.bumptech.glide.load.Encoder<Z> encoder) {
    encoders.add(new Entry<>(dataClass, encoder));
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public synchronized <Z> com.bumptech.glide.load.Encoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
    int size = encoders.size();
    for (int i = 0; i < size; i++) {
      Entry<?> entry = encoders.get(i);
      if (entry.handles(dataClass)) {
        // Because the class has been matched by handles and add checks that input are <Z> for
        // Encoder<Z>s the get should always be correct.
        return (com.bumptech.glide.load.Encoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  private static final class Entry<T> {
    private final Class<T> resourceClass;
    final com.bumptech.glide.load.Encoder<T> encoder;

    Entry(@NonNull Class<T> resourceClass, @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
      this.resourceClass = resourceClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> resourceClass) {
      return this.resourceClass.isAssignableFrom(resourceClass);
    }
  }
}
