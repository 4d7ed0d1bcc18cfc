/*
 * Stand-in for the vendor's Epona framework entry com.oplus.epona.Epona (calls into the vendor's
 * system services), which is not served by a public registry and only works on the vendor's
 * devices. Here it only keeps the application context it is started with.
 */
package com.oplus.epona;

import android.content.Context;

public class Epona {

    private static Context context;

    public static void init(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
