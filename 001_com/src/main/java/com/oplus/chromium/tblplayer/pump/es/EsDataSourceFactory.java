/*
 * Builds a single EsPumpDataSource when the factory is created and attaches the optional transfer
 * listener to it. Both createDataSource and getDataSource return that same instance. Every caller
 * therefore shares one source and its packet queues, so packets pushed through getDataSource reach
 * whatever the player opened via createDataSource.
 */
package com.oplus.chromium.tblplayer.pump.es;

import annotation.Nullable;

import com.oplus.chromium.exoplayer2.upstream.BaseDataSource;
import com.oplus.chromium.exoplayer2.upstream.DataSource;
import com.oplus.chromium.exoplayer2.upstream.TransferListener;
import com.oplus.chromium.tblplayer.pump.upstream.IPumpDataSourceFactory;

/**
 * create es media source
 */
public final class EsDataSourceFactory extends IPumpDataSourceFactory {
    @Nullable
    private final TransferListener listener;
    private final DataSource internalDataSource;

    public EsDataSourceFactory(){
        this((TransferListener) null);
    }

    public EsDataSourceFactory(@Nullable TransferListener listener) {
        this.listener = listener;
        this.internalDataSource = this.createInternalDataSource();
    }

    private synchronized DataSource createInternalDataSource() {
        BaseDataSource result = new EsPumpDataSource();
        // With the no-argument constructor the listener is null and no transfer listener is
        // attached.
        if (this.listener != null) {
            result.addTransferListener(this.listener);
        }
        return result;
    }

    @Override
    public DataSource createDataSource() {
        return this.internalDataSource;
    }

    @Override
    public DataSource getDataSource() {
        return this.internalDataSource;
    }
}
