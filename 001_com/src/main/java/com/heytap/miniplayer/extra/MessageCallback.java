package com.heytap.miniplayer.extra;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler callback that passes each message on to its target while the target lives. It holds
 * the target weakly, so a handler with messages still queued does not keep a closed view alive;
 * once the target is gone, messages are dropped.
 */
public class MessageCallback implements Handler.Callback {
    private final WeakReference<Handler.Callback> target;

    public MessageCallback(Handler.Callback target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Handler.Callback callback = target.get();
        if (callback == null) {
            return true;
        }
        return callback.handleMessage(msg);
    }
}
