/*
 * Builds fixed storage paths under a telmeno folder at the external storage root, for a test log
 * file and an image cache folder.
 */
package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

public class BaseConstants {
    public interface Path {
        String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "telmeno";
        String LOG_TEST_FILE = ROOT_PATH + File.separator + "log" + File.separator + "log_test.txt";
        String IMAGE_CACHE_PATH = ROOT_PATH + File.separator + "image_cache";
    }
}
