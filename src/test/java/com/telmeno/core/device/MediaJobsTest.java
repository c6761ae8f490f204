/*
 * Exercises the media helpers of the device layer under Robolectric, each test driving real
 * library objects against the app's helper classes: the image loader's disk cache and sample
 * sizing, Glide-style asset fetchers, a stream rewinder and an encoder registry, an Ogg Opus
 * extractor fed hand-built pages, a parcelable metadata frame, and a QR code decoded from a
 * cropped camera frame. The tests share no state beyond the Robolectric application held in a
 * field. The private builders `page` and `input` assemble the Ogg bytes and wrap them for the
 * extractor, and `Track` records what the extractor emits.
 */
package com.telmeno.core.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import unnamed.AssetParcelFetcher;
import unnamed.AssetStreamFetcher;
import unnamed.BufferedStreamFetcher;
import unnamed.CroppedYuvLuminanceSource;
import unnamed.EncoderRegistry;
import unnamed.FreeformFrame;
import unnamed.ImageSizeUtils;
import unnamed.MetadataUtil;
import unnamed.SniffingAudioExtractor;
import unnamed.UnitTranscoder;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * The first four bytes of any PNG file, compared against the start of the asset stream to show
     * the fetcher delivered the real file bytes.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G'};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void b13ImageLoaderCachesOnDiskUnderHashedNames() {
        // The default display options must cache both in memory and on disk, or the disk-cache
        // name checks further down would have nothing to check.
        DisplayImageOptions options = ImageOptionUtils.getDefaultOption();
        assertTrue(options.isCacheInMemory() && options.isCacheOnDisk());

        // Configuration must run before `getInstance()` is queried; `isInited()` confirms the
        // singleton took it, so the disk cache below is the configured one.
        ImageOptionUtils.initImageLoaderConfig(app);
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        File dir = loader.getDiskCache().getDirectory();
        assertEquals(BaseConstants.Path.IMAGE_CACHE_PATH, dir.getPath());
        // The `.nomedia` marker keeps cached images out of the device's media scanner, so its
        // presence shows the loader created the directory itself.
        assertTrue(new File(dir, ".nomedia").exists());
        // the separators of the name are hidden (empty): hash + last segment, or the hash alone
        String png = "http://img.test/a/b.png";
        assertEquals(png.hashCode() + "b.png", loader.getDiskCache().get(png).getName());
        String bare = "http://img.test/a/b";
        assertEquals(String.valueOf(bare.hashCode()), loader.getDiskCache().get(bare).getName());

        // The expected sizes fit halving by powers of two: for crop, 1000/8 = 125 still covers
        // both 80 and 50 while 1000/16 = 62 drops below 80, so 8; for fit-inside, 1000/8 = 125 is
        // still above 50, so halving goes on to 16, where 62 is still above 50 but the next step
        // would not be.
        assertEquals(8, ImageSizeUtils.computeImageSampleSize(new ImageSize(1000, 1000),
                new ImageSize(80, 50), ViewScaleType.CROP, true));
        assertEquals(16, ImageSizeUtils.computeImageSampleSize(new ImageSize(1000, 1000),
                new ImageSize(50, 50), ViewScaleType.FIT_INSIDE, true));
        // Width 120 is set in the layout params while height is 0, so the expected height 200 can
        // only come from the maximum size passed in.
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(120, 0));
        ImageSize target = ImageSizeUtils.defineImageSize(new ImageViewAware(view), new ImageSize(300, 200));
        assertEquals(120, target.getWidth());
        assertEquals(200, target.getHeight());
    }

    @Test
    public void b14GlidePartsLoadAssetsRewindStreamsAndFindEncoders() throws Exception {
        // A one-slot holder that the callback fills with either the delivered data or the failure,
        // so each load's outcome is read from the same place.
        Object[] got = new Object[1];
        DataFetcher.DataCallback<Object> callback = new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                got[0] = data;
            }

            @Override
            public void onLoadFailed(Exception e) {
                got[0] = e;
            }
        };
        AssetStreamFetcher stream = new AssetStreamFetcher(app.getAssets(), "images/android-logo-mask.png");
        stream.loadData(Priority.NORMAL, callback);
        assertArrayEquals(PNG_SIGNATURE, readN((InputStream) got[0], 4));
        assertEquals(DataSource.LOCAL, stream.getDataSource());
        stream.cleanup();
        // A missing asset is reported through `onLoadFailed`, which overwrites the slot with the
        // exception instead of throwing to the caller.
        new AssetStreamFetcher(app.getAssets(), "images/none.png").loadData(Priority.NORMAL, callback);
        assertTrue(got[0] instanceof IOException);
        // The parcel fetcher delivers a file descriptor for the same asset rather than a stream.
        AssetParcelFetcher parcel = new AssetParcelFetcher(app.getAssets(), "images/android-logo-mask.png");
        parcel.loadData(Priority.NORMAL, callback);
        assertTrue(got[0] instanceof ParcelFileDescriptor);

        // The factory wraps the stream in a rewinder backed by an array pool, so bytes already
        // read can be read again.
        DataRewinder<InputStream> rewinder = new BufferedStreamFetcher.Factory(new LruArrayPool())
                .build(new ByteArrayInputStream("hello world".getBytes(StandardCharsets.UTF_8)));
        assertEquals("hello", new String(readN(rewinder.rewindAndGet(), 5), StandardCharsets.UTF_8));
        // Reading "hello" a second time proves `rewindAndGet` returned to the start; without the
        // rewind the read would yield " worl".
        assertEquals("hello", new String(readN(rewinder.rewindAndGet(), 5), StandardCharsets.UTF_8));
        rewinder.cleanup();

        EncoderRegistry registry = new EncoderRegistry();
        Encoder<CharSequence> encoder = (data, file, options) -> true;
        registry.add(CharSequence.class, encoder);
        // The encoder is registered for `CharSequence` but found for `String`, so lookup matches
        // subtypes; an unrelated type such as `Integer` gets null.
        assertSame(encoder, registry.getEncoder(String.class));
        assertNull(registry.getEncoder(Integer.class));

        // The unit transcoder's transition reports false, meaning it never animates the result.
        assertFalse(UnitTranscoder.<String>getFactory().build(DataSource.REMOTE, true).transition("x", null));
    }

    /**
     * Asserts that a single `read` call fills all `n` bytes, so it is only used on in-memory or
     * small local streams where one read is enough.
     */
    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] bytes = new byte[n];
        assertEquals(n, in.read(bytes));
        return bytes;
    }

    @Test
    public void b15OggOpusStreamIsSniffedAndReadIntoATrack() throws Exception {
        ByteArrayOutputStream ogg = new ByteArrayOutputStream();
        // An OpusHead identification header laid out little-endian as the Opus-in-Ogg format
        // requires: version 1, two channels, a pre-skip of 312, an input rate of 48000, zero
        // output gain and channel mapping family 0, 19 bytes in all.
        ByteBuffer head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        head.put("OpusHead".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).put((byte) 2)
                .putShort((short) 312).putInt(48000).putShort((short) 0).put((byte) 0);
        // The first page carries the beginning-of-stream flag (0x02); the tags page follows with
        // sequence 1.
        ogg.write(page(0x02, 0, 0, head.array()));
        ByteBuffer tags = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        tags.put("OpusTags".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0);
        ogg.write(page(0, 0, 1, tags.array()));
        // The last page sets the end-of-stream flag (0x04) and a granule of 960 + 312, one
        // 960-sample frame past the pre-skip, and carries the single audio packet the track should
        // count.
        ogg.write(page(0x04, 960 + 312, 2, new byte[]{(byte) 0xFC, 1, 2, 3, 4, 5}));
        byte[] bytes = ogg.toByteArray();

        // This instance is sniffed and then read from, so its sniff runs on the real stream before
        // `init`; the two rejections below each use a fresh extractor.
        SniffingAudioExtractor extractor = new SniffingAudioExtractor();
        assertTrue(extractor.sniff(input(bytes)));
        // A WAVE header and a three-byte fragment too short for an Ogg capture pattern must both
        // be refused.
        assertFalse(new SniffingAudioExtractor().sniff(input("RIFF....WAVEfmt ".getBytes(StandardCharsets.US_ASCII))));
        assertFalse(new SniffingAudioExtractor().sniff(input(new byte[]{'O', 'g', 'g'})));

        // `init` must come before `read`; the output checks that the one track it is asked for is
        // audio.
        Track track = new Track();
        extractor.init(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                assertEquals(C.TRACK_TYPE_AUDIO, type);
                return track;
            }

            @Override
            public void endTracks() {
            }

            @Override
            public void seekMap(SeekMap seekMap) {
            }
        });
        // A fresh input over the same bytes, because the one given to `sniff` has already been
        // advanced.
        ExtractorInput input = input(bytes);
        int result;
        // Reads step by step until the extractor stops asking for more, which must be end of
        // input, not a seek or an error.
        do {
            result = extractor.read(input, new PositionHolder());
        } while (result == Extractor.RESULT_CONTINUE);
        assertEquals(Extractor.RESULT_END_OF_INPUT, result);
        assertEquals("audio/opus", track.format.sampleMimeType);
        assertEquals(2, track.format.channelCount);
        // Only the packet on the last page counts as a sample; the head and tags pages set the
        // format.
        assertEquals(1, track.samples);

        // A freeform metadata frame with a domain, a name and a text value, sent through a parcel
        // to check the round trip.
        FreeformFrame frame = new FreeformFrame("com.apple.iTunes", "iTunSMPB", "0 1 2");
        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        // Rewinding the parcel is required before reading, since writing leaves the position at
        // the end of the data.
        parcel.setDataPosition(0);
        FreeformFrame copy = FreeformFrame.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(frame, copy);
        assertEquals(frame.hashCode(), copy.hashCode());
        // The copy carries the id "----" no matter which domain and name were given.
        assertEquals("----", copy.id);
        assertFalse(frame.equals(new FreeformFrame("com.apple.iTunes", "iTunSMPB", "other")));
        // A freeform frame is neither a format tag nor a picture, so both lookups yield null.
        assertNull(MetadataUtil.getFormat(frame));
        assertNull(MetadataUtil.getPictureBytes(frame));
    }

    /**
     * Builds one Ogg page holding a single packet: capture pattern, version 0, header flags,
     * granule, serial number 7, sequence, a checksum field of zero, one segment and its lacing
     * value; 27 header bytes plus one lacing byte give the 28.
     */
    private static byte[] page(int flags, long granule, int sequence, byte[] packet) {
        ByteBuffer page = ByteBuffer.allocate(28 + packet.length).order(ByteOrder.LITTLE_ENDIAN);
        page.put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) flags)
                .putLong(granule).putInt(7).putInt(sequence).putInt(0).put((byte) 1)
                .put((byte) packet.length).put(packet);
        return page.array();
    }

    /**
     * Wraps bytes for the extractor starting at position 0 with unknown length, so the extractor
     * must detect the end itself.
     */
    private static ExtractorInput input(byte[] bytes) {
        InputStream in = new ByteArrayInputStream(bytes);
        DataReader reader = in::read;
        return new DefaultExtractorInput(reader, 0, C.LENGTH_UNSET);
    }

    /**
     * Keeps the last format and counts the sample metadata calls; the sample bytes themselves are
     * read or skipped and discarded.
     */
    private static final class Track implements TrackOutput {
        Format format;
        int samples;

        @Override
        public void format(Format format) {
            this.format = format;
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
            // Reading into a throwaway buffer consumes the bytes so the extractor's input advances
            // as if they had been stored.
            return input.read(new byte[length], 0, length);
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int part) {
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            samples++;
        }
    }

    @Test
    public void b16QrCodeIsReadFromACroppedCameraFrame() throws Exception {
        // A 60 by 60 matrix for the text "telmeno", which includes the writer's white quiet zone
        // around the modules.
        BitMatrix code = new QRCodeWriter().encode("telmeno", BarcodeFormat.QR_CODE, 60, 60);
        int width = 100;
        int height = 80;
        // A frame of 100 by 80 in a YUV 4:2:0 layout: 8000 luminance bytes followed by 4000 chroma
        // bytes, 12000 in all, filled with mid grey.
        byte[] yuv = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(yuv, (byte) 0x80);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) {
                // Draws the code into the luminance plane at column 20, row 10; for example module
                // (0, 0) lands at index 10 * 100 + 20 = 1020, dark modules as 0 and light ones as
                // 0xFF.
                yuv[(y + 10) * width + x + 20] = code.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        // The crop rectangle is exactly where the code was drawn, so the decoder sees only the
        // code and its quiet zone.
        CroppedYuvLuminanceSource source = new CroppedYuvLuminanceSource(yuv, width, height, 20, 10, 60, 60);
        assertEquals("telmeno", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        Bitmap bitmap = source.toBitmap();
        assertEquals(60, bitmap.getWidth());
        // Pixel (0, 0) of the crop is the quiet zone, so it must come out pure white.
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        try {
            // A left edge of 50 plus a width of 60 reaches 110, beyond the 100-pixel frame, so the
            // constructor must reject it.
            new CroppedYuvLuminanceSource(yuv, width, height, 50, 10, 60, 60);
            throw new AssertionError("a crop past the frame was taken");
        } catch (IllegalArgumentException expected) {
        }
    }
}
