package com.nearme.common.util;

import java.io.File;

public class FileUtil {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
