/*
 * Callback for changes in the elementary-stream buffer level, reporting old and new status from
 * the NONE through EOS constants. The annotation has source retention, so any int is accepted at
 * runtime.
 */
package com.oplus.chromium.tblplayer.pump.extractor;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// buffer listener.
public interface EsBufferListener {

    @Retention(RetentionPolicy.SOURCE)
    @Documented
    @interface BufferChangeReason {
    }

    int BUFFER_NONE = 0;
    int BUFFER_UNDERRUN = 1;
    int BUFFER_MIN_THRESHOLD = 2;
    int BUFFER_NORMAL = 3;
    int BUFFER_MAX_THRESHOLD = 4;
    int BUFFER_OVERFLOW = 5;
    int BUFFER_EOS = 6;

    void onBufferingStatusChanged(@BufferChangeReason int oldStatus,
            @BufferChangeReason int newStatus);
}
