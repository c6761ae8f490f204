package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataUtil {

    @Nullable
    public static com.google.android.exoplayer2.Format getFormat(Metadata.Entry metadataEntry) {
        return null;
    }

    public static void populateMetadata(Metadata.Entry metadataEntry, MediaMetadata.Builder builder) {

    }

    @Nullable
    public static byte[] getPictureBytes(Metadata.Entry metadataEntry) {

        return null;
    }
}
