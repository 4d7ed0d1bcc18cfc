/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.config.ConfigGrabberWrapper
 * (reads a named remote ROM config), which only exists on the vendor's devices. Here no vendor OS
 * runs, so every config is empty.
 */
package com.ixlalor.inner.config;

import android.content.Context;

import org.json.JSONArray;

public class ConfigGrabberWrapper {

    private final String name;

    public ConfigGrabberWrapper(Context context, String name) {
        this.name = name;
    }

    /** The config's entries; none here. */
    public JSONArray grabConfig() {
        return new JSONArray();
    }
}
