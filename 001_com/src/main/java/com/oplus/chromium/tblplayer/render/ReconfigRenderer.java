/*
 * Lets a renderer receive a new EsConfig to reconfigure with.
 */
package com.oplus.chromium.tblplayer.render;

import com.oplus.chromium.exoplayer2.extractor.es.EsConfig;

public interface ReconfigRenderer {
    void setEsconfig(EsConfig esconfig);
}
