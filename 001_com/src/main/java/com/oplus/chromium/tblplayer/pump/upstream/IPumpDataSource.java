package com.oplus.chromium.tblplayer.pump.upstream;

import com.oplus.chromium.exoplayer2.upstream.BaseDataSource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base for push-model sources. Producers push packets in and the consumer takes them out.
 */
public abstract class IPumpDataSource extends BaseDataSource {

    /** Datasource is idle and can accept media packet. */
    public static final int STATE_IDLE = 0;

    /** Datasource is pumping media packet to client. */
    public static final int STATE_PUMPING = 1;

    /** Datasource's all packet has been consumed by client. */
    public static final int STATE_ENDED = 2;

    /** Pump state.*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface PumpState {}

    protected PumpEventCallback eventCallback;
    /** Callback used when pump state changes. */
    public interface PumpEventCallback {
        /**
         * called when pump state changed.
         * @param state pump state to transform.
         */
        void onPumpStateChanged(@PumpState int state);
    }

    protected IPumpDataSource(boolean isNetwork) {
        super(isNetwork);
    }

    /**
     * Push a media packet to the datasource.
     */
    public abstract boolean pushMediaPacket(MediaPacket mediaPacket);

    /**
     * take a packet from datasource.
     */
    public abstract MediaPacket takeMediaPacket() throws InterruptedException;

    /**
     * Register a pump event callback.
     */
    public abstract void addPumpEventCallback(PumpEventCallback callback);

    /**
     * Unregister a pump event callback.
     */
    public abstract void removePumpEventCallback(PumpEventCallback callback);

}
