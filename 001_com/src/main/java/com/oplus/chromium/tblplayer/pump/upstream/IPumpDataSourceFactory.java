/*
 * Abstract DataSource.Factory that also exposes a getDataSource accessor and a public, mutable
 * isVideoSourceOnly flag.
 */
package com.oplus.chromium.tblplayer.pump.upstream;

import com.oplus.chromium.exoplayer2.upstream.DataSource;

public abstract class IPumpDataSourceFactory implements DataSource.Factory {

    public boolean isVideoSourceOnly;

    /**
     * Get pump datasource.
     */
    public abstract DataSource getDataSource();
}
