package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * The third codec {@link SniffingAudioExtractor} tries: Opus (an "OpusHead" identification header).
 */
final class OpusReader extends AudioStreamReader {

    static boolean canRead(ParsableByteArray data) {
        return data.bytesLeft() >= 8 && "OpusHead".equals(data.readString(8));
    }
}
