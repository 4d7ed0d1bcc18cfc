/*
 * Stand-in for the vendor's Epona framework entry com.oplus.epona.Epona (calls into the vendor's
 * system services), which is not served by a public registry and only works on the vendor's
 * devices. Here it keeps the application context it is started with; a call that it is asked to
 * make finds no vendor provider for its component and answers a failed Response.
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

    /** A call of the request's component and action; executing it answers a Response. */
    public static Call newCall(Request request) {
        return new Call(request);
    }

    public static class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        public Response execute() {
            return Response.failure("no provider for " + request.getComponentName() + "#" + request.getActionName());
        }
    }
}
