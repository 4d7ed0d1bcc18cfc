package com.nearme.log.core;

import android.app.Activity;

/**
 * Told when an activity comes to the front and when it stops.
 */
public interface ActivityObserver {

    void onResumed(Activity activity);

    void onStopped(Activity activity);
}
