/*
 * Lets a renderer report and toggle whether it acts as fallback.
 */
package com.oplus.chromium.tblplayer.render;

public interface FallbackRenderer {
    boolean isFallback();

    void setFallbackRenderer(boolean fallbackRenderer);
}
