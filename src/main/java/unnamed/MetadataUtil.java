package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaMetadata;

public final class MetadataUtil {

    @Nullable
    public static com.google.android.exoplayer2.d2 getFormat(MetadataSource.MetadataEntry metadataEntry) {
        return null;
    }

    public static void populateMetadata(MetadataSource.MetadataEntry metadataEntry, MediaMetadata.b builder) {

    }

    @Nullable
    public static byte[] getPictureBytes(MetadataSource.MetadataEntry metadataEntry) {

        return null;
    }
}
