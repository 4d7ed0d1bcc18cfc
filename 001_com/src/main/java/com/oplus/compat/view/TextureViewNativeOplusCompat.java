/*
 * Forwards a TextureView and a boolean unchanged to
 * TextureViewWrapper.setCallBackSizeChangeWhenLayerUpdate, adding no checks of its own.
 */
package com.oplus.compat.view;

import android.view.TextureView;

import com.color.inner.view.TextureViewWrapper;

public class TextureViewNativeOplusCompat {
    public static void setCallBackSizeChangeWhenLayerUpdateCompat(TextureView textureView, boolean callback) {
        TextureViewWrapper.setCallBackSizeChangeWhenLayerUpdate(textureView, callback);
    }
}
