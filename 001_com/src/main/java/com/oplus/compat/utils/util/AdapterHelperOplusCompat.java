/*
 * Passes the context to Epona.init; AdapterHelper.init calls this before its own Epona.init call.
 */
package com.oplus.compat.utils.util;

import android.content.Context;

import com.oplus.epona.Epona;

public class AdapterHelperOplusCompat {
    public static void initCompat(Context appContext) {
        Epona.init(appContext);
    }
}
