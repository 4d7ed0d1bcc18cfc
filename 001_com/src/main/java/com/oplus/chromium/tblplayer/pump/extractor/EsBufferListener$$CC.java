package com.oplus.chromium.tblplayer.pump.extractor;

// Bridge class for default implementations moved from EsBufferListener while desugaring Java 8
// interfaces.
public abstract class EsBufferListener$$CC {
    /**
     * Does nothing. Listeners that do not override the method ignore status changes.
     */
    public static void onBufferingStatusChanged(EsBufferListener _this, int oldStatus, int newStatus) {}
}
