package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * An {@link com.google.android.exoplayer2.extractor.Extractor} that sniffs the audio format.
 */
public class SniffingAudioExtractor implements Extractor {

  /**
   * A {@link ExtractorsFactory} that returns a new {@link SniffingAudioExtractor}.
   */
  public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new SniffingAudioExtractor()};

  private ExtractorOutput output;
  private AudioStreamReader reader;
  private boolean initialized;

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    try {
      return sniffFormat(input);
    } catch (ParserException e) {
      // Failed to parse stream for all candidate audio typers
    }
    return false;
  }

  @Override
  public void init(ExtractorOutput output) {
    this.output = output;
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    com.google.android.exoplayer2.util.Assertions.checkStateNotNull(output);
    if (reader == null) {
      if (!sniffFormat(input)) {
        throw ParserException.createForMalformedContainer(
            "Failed to determine bitstream type", /* cause= */ null);
      }
      input.resetPeekPosition();
    }
    if (!initialized) {
      TrackOutput trackOutput = output.track(0, C.TRACK_TYPE_AUDIO);
      output.endTracks();
      reader.init(output, trackOutput);
      initialized = true;
    }
    return reader.read(input, seekPosition);
  }

  @Override
  public void seek(long position, long timeUs) {
    if (reader != null) {
      reader.seek(position, timeUs);
    }
  }

  @Override
  public void release() {
    // do nothing
  }

  @EnsuresNonNullIf(expression = "reader", result = true)
  private boolean sniffFormat(ExtractorInput input) throws IOException {
    StreamHeader streamHeader = new StreamHeader();
    if (!streamHeader.parse(input, true) || (streamHeader.flags & 0x02) != 0x02) {
      return false;
    }
    int bytesToSearch = Math.min(streamHeader.dataSize, 8);
    ParsableByteArray scratch = new ParsableByteArray(bytesToSearch);
    input.peekFully(scratch.getData(), 0, bytesToSearch);
    if (FlacReader.canRead(resetPosition(scratch))) {
      reader = new FlacReader();
    } else if (VorbisReader.canRead(resetPosition(scratch))) {
      reader = new VorbisReader();
    } else if (OpusReader.canRead(resetPosition(scratch))) {
      reader = new OpusReader();
    } else {
      return false;
    }
    return true;
  }

  private static ParsableByteArray resetPosition(ParsableByteArray scratch) {
    scratch.setPosition(0);
    return scratch;
  }

}
