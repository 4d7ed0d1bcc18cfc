package com.ixlalor.gamespace.feature.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file text reads and writes (UTF-8) for the feature caches.
 */
public class IoUtils {

    private static final String TAG = "IoUtils";

    /**
     * Reads the whole file as text; null when the file is missing or cannot be read.
     */
    public static String readFileText(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log2.error(TAG, "Read " + file + " failed: " + e);
            return null;
        }
    }

    /**
     * Replaces the file's content with the text; false when it cannot be written.
     */
    public static boolean writeFileText(File file, String text) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log2.error(TAG, "Write " + file + " failed: " + e);
            return false;
        }
    }
}
