package com.oplus.games.module.opap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the activities of the opap routes. A failed start is thrown to the caller, which turns
 * it into a false result.
 */
public class ActivityStarter {

    /**
     * A context that is not an activity has no task to start in, so the intent then gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
