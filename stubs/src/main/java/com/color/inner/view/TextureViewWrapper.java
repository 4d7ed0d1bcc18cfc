/*
 * Stand-in for the device vendor's framework class com.color.inner.view.TextureViewWrapper, which
 * only exists on the vendor's devices. The platform's TextureView has no such switch, so the
 * setting is kept per view and nothing else changes.
 */
package com.color.inner.view;

import android.view.TextureView;

import java.util.Map;
import java.util.WeakHashMap;

public class TextureViewWrapper {

    private static final Map<TextureView, Boolean> SIZE_CHANGE_CALLBACKS = new WeakHashMap<>();

    public static void setCallBackSizeChangeWhenLayerUpdate(TextureView textureView, boolean callback) {
        synchronized (SIZE_CHANGE_CALLBACKS) {
            SIZE_CHANGE_CALLBACKS.put(textureView, callback);
        }
    }
}
