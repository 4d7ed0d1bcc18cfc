/*
 * Runs as a background intent service that sends an in-process broadcast carrying the fast-start
 * update action for each intent it receives, ignoring that intent's contents.
 */
package com.oplus.games.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FastStartGameUpdateService extends IntentService {
    private static final String TAG = "FastStartGameUpdateService";
    /**
     * Action string that receivers must filter on to get the update signal.
     */
    public static final String ACTION_FAST_START_UPDATE = "action_fast_start_update";

    public FastStartGameUpdateService() {
        super("FastStartGameUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread; only receivers registered through
        // LocalBroadcastManager in this process get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_FAST_START_UPDATE));
    }
}
