package com.ixlalor.custom.utils;

/**
 * The id of the operator customization the build carries.
 */
public class CustomIdUtils {

    /** No operator customization: 0. */
    public static int getCustomId() {
        return 0;
    }
}
