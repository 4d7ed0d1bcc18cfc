/*
 * Contract for handing an Intent to a dispatcher together with one of two type codes, typeStart or
 * typeReplace.
 */
package com.ixlalor.gamespace.modular.opap;

import android.content.Context;
import android.content.Intent;

public interface RouteHandler {

    static final int typeStart = 1;
    static final int typeReplace = 2;

    void dispatch(Context c, int type, Intent intent);
}
