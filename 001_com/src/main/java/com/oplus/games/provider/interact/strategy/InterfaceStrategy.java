/*
 * Contract for routing a named method call with Bundle arguments to a Bundle result.
 */
package com.oplus.games.provider.interact.strategy;

import android.content.Context;
import android.os.Bundle;

public interface InterfaceStrategy {

    public Bundle dispatch(Context context, String method, Bundle extras);
}
