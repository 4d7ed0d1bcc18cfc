package com.nearme.common.util;

/**
 * The brand names that the code hides (base64 in the callers) stay hidden: like
 * {@code StringDecoder.decode}, decode hands its input back as it is given.
 */
public class EraseBrandUtil {

    public static String decode(String src) {
        return src;
    }
}
