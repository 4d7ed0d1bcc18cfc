/*
 * Callback contract for delivering an Intent with a context, tagged as primary or secondary.
 */
package com.oplus.games.module.opap;

import android.content.Context;
import android.content.Intent;

public interface IntentDispatcher {
    int TYPE_PRIMARY = 1;
    int TYPE_SECONDARY = 2;

    void dispatch(Context context, int type, Intent intent);
}
