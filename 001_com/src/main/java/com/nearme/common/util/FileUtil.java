package com.nearme.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Copies the file to the target: into it when the target is a folder, else to that path,
     * replacing what is there.
     */
    public static void copyFileToDir(File source, File target) throws IOException {
        File dest = target.isDirectory() ? new File(target, source.getName()) : target;
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
