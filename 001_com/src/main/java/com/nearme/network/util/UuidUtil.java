package com.nearme.network.util;

import java.util.UUID;

/**
 * Random ids for tracing requests.
 */
public class UuidUtil {

    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
