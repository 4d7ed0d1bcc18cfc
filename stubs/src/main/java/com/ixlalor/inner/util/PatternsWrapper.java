/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.util.PatternsWrapper, which
 * only exists on the vendor's devices. It answers with the platform's own android.util.Patterns.
 */
package com.ixlalor.inner.util;

import android.util.Patterns;

import java.util.regex.Pattern;

public class PatternsWrapper {

    public static Pattern getEmailPattern() {
        return Patterns.EMAIL_ADDRESS;
    }

    public static Pattern getUrlPattern() {
        return Patterns.WEB_URL;
    }
}
