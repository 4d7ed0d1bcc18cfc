/*
 * Stand-in for the vendor's Epona response com.oplus.epona.Response (see Epona): whether a call
 * succeeded, its message and the values it answered.
 */
package com.oplus.epona;

import android.os.Bundle;

public class Response {
    private final boolean successful;
    private final String message;
    private final Bundle bundle;

    private Response(boolean successful, String message, Bundle bundle) {
        this.successful = successful;
        this.message = message;
        this.bundle = bundle;
    }

    public static Response failure(String message) {
        return new Response(false, message, new Bundle());
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
