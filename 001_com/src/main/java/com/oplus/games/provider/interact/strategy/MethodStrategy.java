/*
 * Handles one operation, turning a context and argument Bundle into a result Bundle or null.
 */
package com.oplus.games.provider.interact.strategy;

import android.content.Context;
import android.os.Bundle;

public interface MethodStrategy {

    public Bundle handle(Context context, Bundle extras);
}
