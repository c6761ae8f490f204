package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

import java.io.IOException;

/**
 * Reads the samples of an Ogg audio stream into the given track. The stream's codec is told by the
 * subclass's canRead; ExoPlayer's {@link OggExtractor} does the reading and seeking.
 */
abstract class AudioStreamReader {
    /**
     * One extractor per reader, since the extractor keeps the state of one stream.
     */
    private final OggExtractor extractor = new OggExtractor();

    void init(ExtractorOutput output, TrackOutput trackOutput) {
        // Every track the extractor asks for, whatever its id, goes to the one given track output;
        // only the seek map is passed on to the caller's output.
        extractor.init(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                return trackOutput;
            }

            @Override
            public void endTracks() {
            }

            @Override
            public void seekMap(SeekMap seekMap) {
                output.seekMap(seekMap);
            }
        });
    }

    /**
     * Returns the extractor's result: continue, seek (with the position set in seekPosition) or
     * end of input.
     */
    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return extractor.read(input, seekPosition);
    }

    void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }
}
