/*
 * Shared constants: a list of the three known brand names, with UNKNOW left out, and the JVM's
 * processor count, read once when the class loads.
 */
package com.heytap.global.community.domain.commons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityConstants {

    /**
     * The list is a mutable ArrayList copy, so any caller could add or remove names from this
     * shared list.
     */
    public static final List<String> BRAND_LIST = new ArrayList<String>(Arrays.asList(
            BrandEnum.OPPO.name(),
            BrandEnum.REALME.name(),
            BrandEnum.ONEPLUS.name()));

    public static final int PROCESS_SIZE = Runtime.getRuntime().availableProcessors();
}
