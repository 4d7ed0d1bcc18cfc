/*
 * Wraps a Context so that requests for the audio service go to the application context, while
 * every other system service lookup goes to the wrapped context as usual. getContext is a shortcut
 * that returns a new wrapper around the Context it is given.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioServiceContext extends ContextWrapper {

    public AudioServiceContext(Context base) {
        super(base);
    }

    public static ContextWrapper getContext(Context context) {
        return new AudioServiceContext(context);
    }

    @Override
    public Object getSystemService(String name) {
        // Only the exact AUDIO_SERVICE name takes this path. Any other name, and null, goes to the
        // wrapped base context.
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
