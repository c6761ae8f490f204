/*
 * Gathers standalone file and byte helpers that share no state. On bad input each one returns a
 * fallback, such as 0, false, null or the input itself, instead of throwing. The exception is
 * getUnZipString, which lets a corrupt gzip stream raise IOException. The background append hands
 * its write to ThreadUtils' global work thread, so the caller gets no result and cannot tell when
 * the write lands.
 */
package com.telmeno.core.base.utils;

import android.text.TextUtils;

import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtil {

    public static long getFileSize(File file) {
        // Directories, missing files and null all give 0 rather than an exception.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Only regular files are removed. Directories and missing paths return false.
        return file.isFile() && file.delete();
    }

    /** Appends the text to the file, off the calling thread. */
    public static void writeStringToSDInBackground(final String path, final String content) {
        // The true or false result of the write is dropped, so a failure shows only as a printed
        // stack trace.
        ThreadUtils.runInGlobalWorkThread(() -> writeString(path, content, true));
    }

    private static boolean writeString(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Creates missing parent folders first. If that fails, nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The part after the last dot, or the name itself when it has none. */
    public static String getExtensionName(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int dot = fileName.lastIndexOf('.');
            // A name with no dot, or a trailing dot as in "name.", comes back whole. "a.tar.gz"
            // gives "gz", and null or empty input is returned as it is.
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    /** Keeps the media scanner out of the folder. */
    public static void hideMedia(String dir) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        File noMedia = new File(folder, ".nomedia");
        try {
            // An existing marker is left as it is.
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the GZIP stream at the end of the try writes the gzip trailer. Reading the
        // output before the close would give incomplete data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the input comes back uncompressed, and the result alone does not show
            // which happened.
            return data;
        }
        return out.toByteArray();
    }

    /** Gunzips the bytes into text; bytes that are not gzip are read as they are. */
    public static String getUnZipString(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // Checks the two gzip magic bytes 0x1f 0x8b. Anything shorter than two bytes, or with
        // other leading bytes, is decoded as plain UTF-8.
        if (data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return new String(data, StandardCharsets.UTF_8);
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream. A read into a non-empty buffer never
            // returns 0, so the "> 0" test stops only at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
