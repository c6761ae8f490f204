package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * The first codec {@link SniffingAudioExtractor} tries: FLAC in Ogg (a 0x7F byte, then "FLAC").
 */
final class FlacReader extends AudioStreamReader {

    static boolean canRead(ParsableByteArray data) {
        // Consumes up to 5 bytes. Fewer than 5 left gives false without reading.
        return data.bytesLeft() >= 5 && data.readUnsignedByte() == 0x7F
                && data.readUnsignedInt() == 0x464C4143L;
    }
}
