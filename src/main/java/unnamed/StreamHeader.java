package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * The header of an Ogg page (RFC 3533): its type flags and the size of the data that follows it.
 */
final class StreamHeader {
    /**
     * 27 bytes: capture pattern 4, version 1, type 1, granule position 8, serial 4, sequence 4,
     * checksum 4, segment count 1.
     */
    private static final int FIXED_SIZE = 27;
    private static final long CAPTURE_PATTERN = 0x4F676753L; // "OggS"

    int flags;
    int dataSize;

    /**
     * Peeks the page header at the input's peek position.
     *
     * @param quiet whether an input that ends inside the header gives false instead of an exception
     * @return whether a version 0 Ogg page header was found
     */
    boolean parse(ExtractorInput input, boolean quiet) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(FIXED_SIZE);
        // Gives false on a short input (when quiet), on any other capture pattern, or on a version
        // other than 0.
        if (!ExtractorUtil.peekFullyQuietly(input, scratch.getData(), 0, FIXED_SIZE, quiet)
                || scratch.readUnsignedInt() != CAPTURE_PATTERN || scratch.readUnsignedByte() != 0) {
            return false;
        }
        flags = scratch.readUnsignedByte();
        // Skips the granule, serial, sequence and checksum fields to the segment count, the last
        // fixed byte.
        scratch.setPosition(FIXED_SIZE - 1);
        int segments = scratch.readUnsignedByte();
        // The same buffer is reused for the lacing table, which has one byte per segment (0 to
        // 255).
        scratch.reset(segments);
        if (!ExtractorUtil.peekFullyQuietly(input, scratch.getData(), 0, segments, quiet)) {
            return false;
        }
        // The data size is the sum of the lacing values. For example, segments of 255 and 100 give
        // 355 bytes.
        dataSize = 0;
        for (int i = 0; i < segments; i++) {
            dataSize += scratch.readUnsignedByte();
        }
        return true;
    }
}
