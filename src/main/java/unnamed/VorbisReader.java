package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.VorbisUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * The second codec {@link SniffingAudioExtractor} tries: Vorbis (an identification header).
 */
final class VorbisReader extends AudioStreamReader {

    static boolean canRead(ParsableByteArray data) throws ParserException {
        // Packet type 1 is the identification header. With quiet set, a mismatch gives false
        // instead of throwing.
        return VorbisUtil.verifyVorbisHeaderCapturePattern(0x01, data, true);
    }
}
