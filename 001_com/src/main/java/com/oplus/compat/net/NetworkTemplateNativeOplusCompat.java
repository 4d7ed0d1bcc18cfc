/*
 * Builds a mobile-all network template for a subscriber ID, returned as untyped Object.
 */
package com.oplus.compat.net;

import com.color.inner.net.NetworkTemplateWrapper;

public class NetworkTemplateNativeOplusCompat {
    public static Object getNetworkTemplateQCompat(String subscriberId) {
        return NetworkTemplateWrapper.buildTemplateMobileAll(subscriberId);
    }
}
