package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel a packaging tool wrote into the installed APK's zip comment.
 */
public class ChannelLibrary {

    /**
     * @return the channel, or null when the APK has no comment or cannot be read
     */
    public static String readChannel(Context context) {
        // sourceDir is the installed APK's path. The zip is closed on every path.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            // Whitespace around the comment is dropped. A blank comment gives an empty string, not
            // null.
            return comment != null ? comment.trim() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
