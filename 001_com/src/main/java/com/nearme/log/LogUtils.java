package com.nearme.log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    public static class TimeUtils {

        public static String formatTime(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(millis));
        }
    }

    public static class FileUtils {

        /** The folder at path, made when missing; null when it can't be. */
        public static File getDirectory(String path) {
            if (path == null) {
                return null;
            }
            File dir = new File(path);
            return dir.isDirectory() || dir.mkdirs() ? dir : null;
        }

        /** A new empty file at path, its folders made first. */
        public static File createFile(String path) throws IOException {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
            return file;
        }
    }
}
