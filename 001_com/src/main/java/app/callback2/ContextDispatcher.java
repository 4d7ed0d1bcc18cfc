/*
 * Callback that receives a Context together with PushOptions to act on.
 */
package app.callback2;

import android.content.Context;

import v5.PushOptions;

public interface ContextDispatcher {
    void dispatch(Context context, PushOptions options);
}
