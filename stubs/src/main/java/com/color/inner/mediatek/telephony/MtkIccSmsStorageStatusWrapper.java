/*
 * Stand-in for the MediaTek-device framework class
 * com.color.inner.mediatek.telephony.MtkIccSmsStorageStatusWrapper, which only exists on the
 * vendor's MediaTek devices: it holds the SIM's SMS storage status that MtkSmsManagerWrapper
 * gives (none here).
 */
package com.color.inner.mediatek.telephony;

public class MtkIccSmsStorageStatusWrapper {
    private final Object status;

    public MtkIccSmsStorageStatusWrapper(Object status) {
        this.status = status;
    }

    public Object getStatus() {
        return status;
    }
}
