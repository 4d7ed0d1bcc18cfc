package com.nearme.nativelib;

/**
 * Where the native libraries are loaded from: a full file path, or null to look a library up by
 * its name.
 */
public class NativeLibConfig {

    public static String libraryPath;
}
