/*
 * Stand-in for the device vendor's framework class com.color.inner.net.WebAddressWrapper, which
 * only exists on the vendor's devices. It holds the platform's WebAddress.
 */
package com.color.inner.net;

import android.net.WebAddress;

public class WebAddressWrapper {

    private final WebAddress address;

    public WebAddressWrapper(String url) {
        address = new WebAddress(url);
    }

    public String getPath() {
        return address.getPath();
    }

    public String getHost() {
        return address.getHost();
    }

    public String getScheme() {
        return address.getScheme();
    }

    public void setPath(String path) {
        address.setPath(path);
    }

    @Override
    public String toString() {
        return address.toString();
    }
}
