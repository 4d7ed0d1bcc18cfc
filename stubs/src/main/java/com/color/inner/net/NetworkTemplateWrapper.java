/*
 * Stand-in for the device vendor's framework class com.color.inner.net.NetworkTemplateWrapper,
 * which only exists on the vendor's devices. It holds the platform's NetworkTemplate.
 */
package com.color.inner.net;

import android.net.NetworkTemplate;

public class NetworkTemplateWrapper {
    private final NetworkTemplate template;

    private NetworkTemplateWrapper(NetworkTemplate template) {
        this.template = template;
    }

    public static NetworkTemplateWrapper buildTemplateMobileAll(String subscriberId) {
        return new NetworkTemplateWrapper(NetworkTemplate.buildTemplateMobileAll(subscriberId));
    }

    public NetworkTemplate getNetworkTemplate() {
        return template;
    }
}
