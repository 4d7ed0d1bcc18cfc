package vsbox.sdk.lib.core.net;

import android.content.Context;

/**
 * Where the instant games' network errors are told to the user: init keeps the screen's
 * application context for the messages.
 */
public class NetErrorHandler {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
