/*
 * Applies a binary patch through a native routine. The static initializer loads the native
 * library, preferring a copy in the app's private plugin directory and falling back to the system
 * library by name. patchWithRetry then calls the native entry point repeatedly for one file path,
 * and callNativePatch turns exceptions into -1.
 */
package com.nearme.patchtool;

import android.content.Context;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.FileUtil;

import java.io.File;

public class Patch {
    public static final int RESULT_0 = 0;
    public static final int RESULT_1 = 1;
    public static final int RESULT_2 = 2;
    public static final int RESULT_3 = 3;
    public static final int RESULT_4 = 4;
    public static final int RESULT_5 = 5;
    public static final int RESULT_6 = 6;
    public static final int RESULT_7 = 7;
    public static final int RESULT_8 = 8;
    public static final int RESULT_9 = 9;
    public static final int RESULT_10 = 10;
    public static final int RESULT_11 = 11;
    public static final int RESULT_12 = 12;
    public static final String PATCH_TAG = "PATCH";
    public static final String LIB_FILE_NAME = "libbspatch.so";

    static {
        // Any Throwable from the preferred load, including from a corrupt file, falls back to
        // loading by library name, and a second failure is swallowed.
        try {
            if (FileUtil.isFileExists(getLibraryPath())) {
                Runtime.getRuntime().load(getLibraryPath());
            } else {
                System.loadLibrary("bspatch");
            }
        } catch (Throwable throwable) {
            try {
                System.loadLibrary("bspatch");
            } catch (Throwable e) {

            }
        }
    }

    private static int callNativePatch(String filePath) {
        int result = -1;
        try {
            result = JNImain(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * The loop starts from -1, so at least one call always happens, and -1 from an exception is
     * not a stopping code. Example: results 2, 2, 2 return 2 after three calls, while -1 followed
     * by 0 returns 0 after two calls.
     */
    public static int patchWithRetry(String filePath) {
        int time = 0;
        int result = -1;
        // retry at most 3 times until the native patch returns one of the final codes
        while ((time < 3) && 0 != result && 1 != result && 3 != result && 6 != result && 8 != result && 7 != result) {
            result = callNativePatch(filePath);
            time++;
        }
        return result;
    }

    public static String getLibraryPath() {
        return getPatchDir() + File.separator + LIB_FILE_NAME;
    }

    /**
     * getDir creates the plugin directory if needed; the returned path names a subdirectory inside
     * it that is not created here.
     */
    public static String getPatchDir() {
        Context appContext = AppUtil.getAppContext();
        File dir = appContext.getDir("plugin", Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String privDir = dir.getAbsolutePath() + File.separator + "com.nearme.download";
        return privDir;
    }

    /**
     * 通过jni调用.
     */
    private native static int JNImain(String filepath);
}
