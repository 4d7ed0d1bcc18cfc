/*
 * Receives pushed data messages and, after the superclass has handled each one, forwards the same
 * context and message to PushProcessor.processMessage.
 */
package com.oplus.gams.push.service;

import android.content.Context;

import com.heytap.msp.push.service.DataMessageCallbackService;
import com.oplus.gams.push.PushProcessor;

import v5.PushOptions;

public class OPushService extends DataMessageCallbackService {

    @Override
    public void a(Context context, PushOptions message) {
        super.a(context, message);

        PushProcessor.processMessage(context,message);
    }
}
