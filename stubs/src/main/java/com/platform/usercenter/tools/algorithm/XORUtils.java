package com.platform.usercenter.tools.algorithm;

/**
 * Stand-in for the account SDK's string tool (not served by a public registry). It hands the
 * hidden text back as given and decodes nothing, so the account app it names is never found.
 */
public class XORUtils {
    public static String encrypt(String text, int key) {
        return text;
    }
}
