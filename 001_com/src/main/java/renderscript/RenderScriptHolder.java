/*
 * Keeps one RenderScript context for the process, created on first request from the application
 * context, with message and error handlers attached; release tears it down.
 */
package renderscript;

import annotation.NonNull;

import android.content.Context;
import android.os.Build;

import android.renderscript.RenderScript;

public class RenderScriptHolder {

    /**
     * Volatile so the unlocked null check in getRenderScript sees a fully published instance.
     */
    private volatile static RenderScript renderScript;

    /**
     * release RenderScript.
     */
    public static void release() {
        if (renderScript != null) {
            // From Android M on, releaseAllContexts destroys every RenderScript context in the
            // process, not only this one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RenderScript.releaseAllContexts();
            } else {
                renderScript.destroy();
            }
            renderScript = null;
        }
    }

    /**
     * Gets RenderScript by lazy.
     *
     * @param context Context
     * @return RenderScript
     */
    public static RenderScript getRenderScript(@NonNull Context context) {
        // The outer check skips locking once the context exists; the inner check stops two threads
        // from both creating one.
        if (renderScript == null) {
            synchronized (RenderScriptHolder.class) {
                if (renderScript == null) {
                    // The application context is used so the held context does not keep an
                    // activity alive.
                    renderScript = RenderScript.create(context.getApplicationContext());
                    renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
                    renderScript.setErrorHandler(new RenderScript.RSErrorHandler());
                }
            }
        }
        return renderScript;
    }
}
